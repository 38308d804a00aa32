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
public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private volatile boolean appOptOut;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * A new tracker for the given name and tracking id.
	 */
	public Tracker getTracker(String name, String trackingId) {
		return new Tracker(this);
	}

	/**
	 * Whether the app has opted out: its trackers then keep no hits.
	 */
	public boolean getAppOptOut() {
		return appOptOut;
	}

	public void setAppOptOut(boolean optOut) {
		appOptOut = optOut;
	}
}
