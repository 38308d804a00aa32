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
public class GAUsage {

	public enum Field {
		EASY_TRACKER_ACTIVITY_START,
		EASY_TRACKER_ACTIVITY_STOP
	}

	private static GAUsage instance;

	private final EnumSet<Field> used = EnumSet.noneOf(Field.class);

	private boolean disabled;

	private GAUsage() {
	}

	public static synchronized GAUsage getInstance() {
		if (instance == null) {
			instance = new GAUsage();
		}
		return instance;
	}

	public synchronized void setUsage(Field usage) {
		if (!disabled) {
			used.add(usage);
		}
	}

	/**
	 * While true, uses made by the library itself are not recorded.
	 */
	public synchronized void setDisableUsage(boolean disable) {
		disabled = disable;
	}
}
