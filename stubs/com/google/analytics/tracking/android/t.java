/*
 * Stand-in for the Google Analytics v3 service, which no package registry serves: only the
 * members this app calls, under the names it calls. Hits are kept on the tracker and logged;
 * nothing is sent over the network.
 */
package com.google.analytics.tracking.android;

import java.util.EnumSet;

/**
 * Records which parts of the library the app used.
 */
public class t {

	public enum a {
		EASY_TRACKER_ACTIVITY_START,
		EASY_TRACKER_ACTIVITY_STOP
	}

	private static t instance;

	private final EnumSet<a> used = EnumSet.noneOf(a.class);

	private boolean disabled;

	private t() {
	}

	public static synchronized t a() {
		if (instance == null) {
			instance = new t();
		}
		return instance;
	}

	public synchronized void a(a usage) {
		if (!disabled) {
			used.add(usage);
		}
	}

	/**
	 * While true, uses made by the library itself are not recorded.
	 */
	public synchronized void a(boolean disable) {
		disabled = disable;
	}
}
