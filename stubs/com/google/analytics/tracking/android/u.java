/*
 * Stand-in for the Google Analytics v3 service, which no package registry serves: only the
 * members this app calls, under the names it calls. Hits are kept on the tracker and logged;
 * nothing is sent over the network.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * The analytics instance: gives trackers and holds the app-wide opt-out.
 */
public class u {

	private static u instance;

	private volatile boolean appOptOut;

	private u() {
	}

	public static synchronized u a(Context context) {
		if (instance == null) {
			instance = new u();
		}
		return instance;
	}

	/**
	 * A new tracker for the given name and tracking id.
	 */
	public ak a(String name, String trackingId) {
		return new ak(this);
	}

	/**
	 * Whether the app has opted out: its trackers then keep no hits.
	 */
	public boolean c() {
		return appOptOut;
	}

	public void a(boolean optOut) {
		appOptOut = optOut;
	}
}
