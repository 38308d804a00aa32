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
public class l extends ak {

	private static l instance;

	/** Automatic activity tracking: each start sends an appview. */
	public boolean a = true;
	/** Activities started and not yet stopped. */
	public int b;
	/** Session timeout in milliseconds; 0 is none. */
	public long c;
	/** Time of the last stop. */
	public long d;
	/** Screen names by activity class name. */
	public final Map<String, String> e = new HashMap<String, String>();
	public final ScreenNames f = new ScreenNames();
	public final Clock g = new Clock();
	public Timer h;
	public TimerTask i;
	/** The app is in the foreground. */
	public volatile boolean j;
	/** The next hit starts a new session. */
	public boolean k;

	private l(Context context) {
		super(u.a(context));
	}

	public static synchronized l a(Context context) {
		if (instance == null) {
			instance = new l(context);
		}
		return instance;
	}

	/**
	 * Cancels a pending check for the app having left the foreground.
	 */
	public void a() {
		if (h != null) {
			h.cancel();
			h = null;
		}
	}

	@Override
	public void a(Map<String, String> hit) {
		if (k) {
			hit = new HashMap<String, String>(hit);
			hit.put("&sc", "start");
			k = false;
		}
		super.a(hit);
	}

	/**
	 * Marks the app as having left the foreground.
	 */
	public class a extends TimerTask {
		public a(byte unused) {
		}

		@Override
		public void run() {
			j = false;
		}
	}

	/**
	 * Screen names configured for activities: none are.
	 */
	public static final class ScreenNames {
		public String a(String className) {
			return null;
		}
	}

	public static final class Clock {
		public long a() {
			return System.currentTimeMillis();
		}
	}
}
