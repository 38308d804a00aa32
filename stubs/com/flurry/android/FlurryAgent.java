/*
 * Stand-in for the Flurry analytics SDK, which no package registry serves: only the members this
 * app calls, under the names it calls. Events are kept in memory and logged; nothing is sent
 * over the network.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The session and the events logged in it.
 */
public final class FlurryAgent {

	private static boolean sessionRunning;

	private static final Map<String, String> sessionProperties = new HashMap<String, String>();

	/**
	 * The events logged, oldest first: name and parameters.
	 */
	public static final List<Map.Entry<String, Map<String, String>>> events =
			new ArrayList<Map.Entry<String, Map<String, String>>>();

	private FlurryAgent() {
	}

	/**
	 * Starts a session, unless one runs, and tells the listener.
	 */
	public static void onStartSession(Context context, FlurryAgentListener listener) {
		synchronized (FlurryAgent.class) {
			if (sessionRunning) {
				return;
			}
			sessionRunning = true;
		}
		if (listener != null) {
			listener.onSessionStarted();
		}
	}

	/**
	 * Whether a session runs.
	 */
	public static synchronized boolean isSessionActive() {
		return sessionRunning;
	}

	public static synchronized void addSessionProperty(String key, String value) {
		sessionProperties.put(key, value);
	}

	/**
	 * Logs an event; nothing is logged while no session runs.
	 */
	public static synchronized void logEvent(String name, Map<String, String> params) {
		if (!sessionRunning) {
			return;
		}
		Map<String, String> copy = new HashMap<String, String>(params);
		events.add(new AbstractMap.SimpleEntry<String, Map<String, String>>(name, copy));
		Log.i("Flurry", name + " " + copy);
	}

	public static synchronized void onEndSession() {
		sessionRunning = false;
		sessionProperties.clear();
	}
}
