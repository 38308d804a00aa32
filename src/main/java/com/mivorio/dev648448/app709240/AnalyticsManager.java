/*
 * Wraps one Google Analytics tracker in a lazily created singleton: start() builds the tracker
 * once from the application context, and sendEvent() sends event hits through it only after that.
 * AnalyticsTracker.init calls start, and other AnalyticsTracker methods read the tracker and
 * analytics fields directly.
 */
package com.mivorio.dev648448.app709240;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsManager {

	private static boolean started = false;
	private static boolean enabled = true;
	
	private Context context;
	Tracker tracker;
	GoogleAnalytics analytics;
	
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
		// True only while no context has been stored, so the setup below runs on the first start
		// that has a non-null context, and not again.
		boolean isReconnect = (context == null);
		
		if(ctx != null && !AnalyticsManager.isStarted()) {
			started = true;
			context = ctx.getApplicationContext();
			analytics = GoogleAnalytics.getInstance(ctx);
			tracker = analytics.getTracker("", "");
			tracker.set("&aip", "1");
			tracker.set("&av", "5.0.10");
		}
		
		if(isReconnect && tracker != null) {
			boolean enable = !GoogleAnalytics.getInstance(context).getAppOptOut();
			AnalyticsTracker.setOptOutPreference(context, enable);
			
			GAServiceManager.getInstance().setLocalDispatchPeriod(300);
			
			// Chains to the handler that was default before, so uncaught exceptions are reported
			// and still reach it.
			Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(tracker,
					GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), context);
			Thread.setDefaultUncaughtExceptionHandler(myHandler);
		}
	}
	
	public void sendEvent(String category, String action, String label, Long value) {
		if(tracker != null && AnalyticsManager.isStarted()) {
			String s = label;
			// A null label is sent as the package name.
			if(s == null) s = "com.mivorio.dev648448.app709240";
			tracker.send(MapBuilder.createEvent(category, action, s, value).build());
		}
	}
}
