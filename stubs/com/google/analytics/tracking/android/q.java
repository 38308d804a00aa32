/*
 * Stand-in for the Google Analytics v3 service, which no package registry serves: only the
 * members this app calls, under the names it calls. Hits are kept on the tracker and logged;
 * nothing is sent over the network.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * The dispatcher that would send the kept hits.
 */
public class q {

	private static q instance;

	private int dispatchPeriod = 1800;

	private q() {
	}

	public static synchronized q a() {
		if (instance == null) {
			instance = new q();
		}
		return instance;
	}

	/**
	 * Sets the dispatch period in seconds.
	 */
	public void a(int seconds) {
		dispatchPeriod = seconds;
	}

	/**
	 * Dispatches now; there is no network to send to.
	 */
	public void c() {
		Log.i("GAv3", "dispatch (period " + dispatchPeriod + " s)");
	}
}
