/*
 * Stand-in for the Flurry analytics SDK, which no package registry serves: only the members this
 * app calls, under the names it calls. Events are kept in memory and logged; nothing is sent
 * over the network.
 */
package com.flurry.android;

/**
 * Told when a session has started.
 */
public interface FlurryAgentListener {
	void onSessionStarted();
}
