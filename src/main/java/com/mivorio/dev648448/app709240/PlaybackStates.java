/*
 * Declares a nested enum of four playback states.
 */
package com.mivorio.dev648448.app709240;

public final class PlaybackStates {
	enum PlaybackState {
		Stopped,
		Preparing,
		Playing,
		Paused
	}
}
