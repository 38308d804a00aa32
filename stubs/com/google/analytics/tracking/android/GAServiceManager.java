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
public class GAServiceManager {

	private static GAServiceManager instance;

	private int dispatchPeriod = 1800;

	private GAServiceManager() {
	}

	public static synchronized GAServiceManager getInstance() {
		if (instance == null) {
			instance = new GAServiceManager();
		}
		return instance;
	}

	/**
	 * Sets the dispatch period in seconds.
	 */
	public void setLocalDispatchPeriod(int seconds) {
		dispatchPeriod = seconds;
	}

	/**
	 * Dispatches now; there is no network to send to.
	 */
	public void dispatchLocalHits() {
		Log.i("GAv3", "dispatch (period " + dispatchPeriod + " s)");
	}
}
