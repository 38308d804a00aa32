package com.mivorio.dev648448.app709240;

import android.content.Context;

/**
 * Lazily created singleton. The JVM initialises the holder class on the first getInstance() call.
 */
public final class AnalyticsManager {

	private static boolean started = false;
	private static boolean enabled = true;
	
	private Context context;
	com.google.analytics.tracking.android.ak tracker;
	com.google.analytics.tracking.android.u analytics;
	
	private AnalyticsManager() {}
	
	private static final class InstanceHolder {
		public static final AnalyticsManager instance = new AnalyticsManager();
	}
	
	public static AnalyticsManager getInstance() {
		return InstanceHolder.instance;
	}
	
	public static boolean isStarted() {
		return started;
	}
	
	public static boolean isEnabled() {
		return enabled;
	}

	public void start(Context ctx) {
		// Read before context is assigned below, so it records whether an earlier start had
		// already set one.
		boolean isReconnect = (context == null);
		
		if(ctx != null && !AnalyticsManager.isStarted()) {
			started = true;
			context = ctx.getApplicationContext();
			analytics = com.google.analytics.tracking.android.u.a(ctx);
			tracker = analytics.a("", "");
			// Both values are set once and go with every later send from this tracker.
			tracker.a("&aip", "1");
			tracker.a("&av", "5.0.10");
		}
		
		if(isReconnect && tracker != null) {
			boolean enable = !com.google.analytics.tracking.android.u.a(context).c();
			AnalyticsTracker.setOptOutPreference(context, enable);
			
			com.google.analytics.tracking.android.q.a().a(300);
			
			// The handler wraps the previous default handler. isReconnect limits this to the call
			// where context was still unset.
			Thread.UncaughtExceptionHandler myHandler = new com.google.analytics.tracking.android.n(tracker,
					com.google.analytics.tracking.android.q.a(), Thread.getDefaultUncaughtExceptionHandler(), context);
			Thread.setDefaultUncaughtExceptionHandler(myHandler);
		}
	}
	
	public void sendEvent(String category, String action, String label, Long value) {
		if(tracker != null && AnalyticsManager.isStarted()) {
			String s = label;
			// A null label is replaced with the package name.
			if(s == null) s = "com.mivorio.dev648448.app709240";
			tracker.a(com.google.analytics.tracking.android.z.a(category, action, s, value).a());
		}
	}
}
