/*
 * Stand-in for the Google Analytics v3 service, which no package registry serves: only the
 * members this app calls, under the names it calls. Hits are kept on the tracker and logged;
 * nothing is sent over the network.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tracker: values set on it go with every later hit.
 */
public class Tracker {

	private final GoogleAnalytics analytics;

	private final Map<String, String> values = new HashMap<String, String>();

	/**
	 * The hits kept, oldest first.
	 */
	public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	Tracker(GoogleAnalytics analytics) {
		this.analytics = analytics;
	}

	public void set(String key, String value) {
		values.put(key, value);
	}

	/**
	 * Sends a hit: unless the app opted out, the set values merged with the given ones are kept.
	 */
	public void send(Map<String, String> hit) {
		if (analytics.getAppOptOut()) {
			return;
		}
		Map<String, String> merged = new HashMap<String, String>(values);
		merged.putAll(hit);
		hits.add(merged);
		Log.i("GAv3", "hit " + merged);
	}
}
