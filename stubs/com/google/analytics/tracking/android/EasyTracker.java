/*
 * Stand-in for the Google Analytics v3 service, which no package registry serves: only the
 * members this app calls, under the names it calls. Hits are kept on the tracker and logged;
 * nothing is sent over the network.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The app's own tracker, which the activity start and stop reports drive.
 */
public class EasyTracker extends Tracker {

	private static EasyTracker instance;

	/** Automatic activity tracking: each start sends an appview. */
	public boolean autoActivityTracking = true;
	/** Activities started and not yet stopped. */
	public int activitiesActive;
	/** Session timeout in milliseconds; 0 is none. */
	public long sessionTimeout;
	/** Time of the last stop. */
	public long lastOnStopTime;
	/** Screen names by activity class name. */
	public final Map<String, String> activityNameMap = new HashMap<String, String>();
	public final ScreenNames screenNames = new ScreenNames();
	public final Clock clock = new Clock();
	public Timer timer;
	public TimerTask timerTask;
	/** The app is in the foreground. */
	public volatile boolean inForeground;
	/** The next hit starts a new session. */
	public boolean sessionStartRequested;

	private EasyTracker(Context context) {
		super(GoogleAnalytics.getInstance(context));
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker(context);
		}
		return instance;
	}

	/**
	 * Cancels a pending check for the app having left the foreground.
	 */
	public void clearExistingTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void send(Map<String, String> hit) {
		if (sessionStartRequested) {
			hit = new HashMap<String, String>(hit);
			hit.put("&sc", "start");
			sessionStartRequested = false;
		}
		super.send(hit);
	}

	/**
	 * Marks the app as having left the foreground.
	 */
	public class NotInForegroundTimerTask extends TimerTask {
		@Override
		public void run() {
			inForeground = false;
		}
	}

	/**
	 * Screen names configured for activities: none are.
	 */
	public static final class ScreenNames {
		public String get(String className) {
			return null;
		}
	}

	public static final class Clock {
		public long currentTimeMillis() {
			return System.currentTimeMillis();
		}
	}
}
