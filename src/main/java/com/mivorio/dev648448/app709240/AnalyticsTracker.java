package com.mivorio.dev648448.app709240;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Static entry points that pass app events to the tracker, the manager and the settings holder.
 * Each branch runs only when its flag is set. As written, analytics is on and the manager and
 * settings paths are off.
 */
public final class AnalyticsTracker {

	private static boolean analyticsEnabled = true;
	private static boolean managerEnabled = false;
	private static boolean settingsEnabled = false;
	
	private static Context appContext;
	
	static void trackActivityStart(Activity act, String className) {
		
		
		if(analyticsEnabled) {
			com.google.analytics.tracking.android.l tracker = com.google.analytics.tracking.android.l.a(act);
			com.google.analytics.tracking.android.t.a()
					.a(com.google.analytics.tracking.android.t.a.EASY_TRACKER_ACTIVITY_START);
			tracker.a();
			
			// Flag a restart if no timeout is set or the last stop is past the timeout
			if(!tracker.j && tracker.b == 0
					&& (tracker.c == 0L || (tracker.c > 0L && tracker.g.a() > tracker.d + tracker.c))) {
				// k is set only on a start where j is false and b is zero. It also needs c to be
				// zero, or g.a() to be past d plus c. For example, with d=1000 and c=500, the flag
				// is set once g.a() exceeds 1500.
				tracker.k = true;
			}
			tracker.j = true;
			// b goes up once per start and down once per stop in trackActivityStop. The two calls
			// must stay paired.
			tracker.b++;
			
			if(tracker.a) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("&t", "appview");
				// a(true) and a(false) bracket the appview send. The second call must stay after
				// tracker.a(params).
				com.google.analytics.tracking.android.t.a().a(true);
				
				String canonicalName = act.getClass().getCanonicalName();
				String screenName;
				// Screen names are cached per canonical class name in e. f.a is asked only on a
				// miss, and a null answer falls back to the class name. That fallback is cached as
				// well, so the lookup is not repeated.
				if(tracker.e.containsKey(canonicalName)) {
					screenName = tracker.e.get(canonicalName);
				} else {
					screenName = tracker.f.a(canonicalName);
					if(screenName == null) {
						screenName = canonicalName;
					}
					tracker.e.put(canonicalName, screenName);
				}
				
				// The screen name is set on the tracker before params are sent, so the appview
				// carries it.
				tracker.a("&cd", screenName);
				tracker.a(params);
				com.google.analytics.tracking.android.t.a().a(false);
			}
		}
		
		if(managerEnabled) {
			AnalyticsManager am = AnalyticsManager.getInstance();
			if(!AnalyticsManager.isEnabled() && am.tracker != null && AnalyticsManager.isStarted()
					&& !AnalyticsManager.isEnabled()) {
				am.tracker.a("&cd", className);
				am.tracker.a(com.google.analytics.tracking.android.z.b().a());
			}
		}
		
		if(settingsEnabled) {
			SettingsSingleton settings = SettingsSingleton.InstanceHolder.instance;
		}
	}
	
	static void trackActivityStop(Activity act) {
		if(analyticsEnabled) {
			com.google.analytics.tracking.android.l tracker = com.google.analytics.tracking.android.l.a(act);
			com.google.analytics.tracking.android.t.a()
					.a(com.google.analytics.tracking.android.t.a.EASY_TRACKER_ACTIVITY_STOP);
			tracker.b--;
			// The clamp keeps a stop without a matching start from pushing b below zero.
			tracker.b = Math.max(0, tracker.b);
			// d holds the stop time that the restart check in trackActivityStart compares against.
			tracker.d = tracker.g.a();
			
			// Once the last activity stops, schedule a delayed check for a restart
			if(tracker.b == 0) {
				tracker.a();
				// A new task and Timer are made on every final stop, because a TimerTask cannot be
				// scheduled twice.
				tracker.i = tracker.new a((byte) 0);
				tracker.h = new Timer("waitForActivityStart");
				tracker.h.schedule(tracker.i, 1000L);
			}
		}
		
		if(managerEnabled) {
			AnalyticsManager am = AnalyticsManager.getInstance();
			if(!AnalyticsManager.isEnabled()) {
				am.sendEvent("", "", "", Long.valueOf(0L));
			}
		}
		
		if(settingsEnabled) {
			SettingsSingleton settings = SettingsSingleton.InstanceHolder.instance;
		}
	}
	
	static void trackScreen(String categoryRes) {
		// This does nothing until init() has set appContext.
		if(analyticsEnabled && appContext != null) {
			com.google.analytics.tracking.android.ak tracker = com.google.analytics.tracking.android.l.a(appContext);
			tracker.a("&cd", categoryRes);
			tracker.a(com.google.analytics.tracking.android.z.b().a());
		}
	}
	
	static void initSettings() {
		if(settingsEnabled) {
			SettingsSingleton settings = SettingsSingleton.InstanceHolder.instance;
		}
	}
	
	static void trackEvent(String category, String action) {
		if(managerEnabled) {
			AnalyticsManager.getInstance();
			if(!AnalyticsManager.isEnabled()) {
				AnalyticsManager.getInstance().sendEvent(category, action, null, null);
			}
		}
	}
	
	static void trackEventWithLabel(String category, String action, String label) {
		if(analyticsEnabled && appContext != null) {
			com.google.analytics.tracking.android.l.a(appContext)
					.a(com.google.analytics.tracking.android.z.a(category, action, label, null).a());
		}
	}
	
	/**
	 * commit() writes synchronously. A null context leaves the stored value unchanged.
	 */
	static void setOptOutPreference(Context context, boolean enableAnalytics) {
		
		if(context != null) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			if(settings != null) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("enable_analytics", enableAnalytics);
				editor.commit();
			}
		}
		
	}
	
	/**
	 * Returns true when the key was never stored, and false when the context is null.
	 */
	static boolean isAnalyticsPreferenceEnabled(Context context) {
		boolean enabled = false;
		if(context != null) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			if(settings != null) {
				enabled = settings.getBoolean("enable_analytics", true);
			}
		}
		return enabled;
	}
	
	static void handlePreferenceChange(Context context, boolean optOut) {
		
		new StringBuilder().append("handlePreferenceChange - calling GoogleAnalytics.setAppOptOut(").append(optOut).append(")");
		// In both branches below, the Disabled event is sent before q.a().c(). The Enabled event
		// is sent only after the new opt-out value is applied.
		com.google.analytics.tracking.android.u.a(context).a(optOut);
		
		if(managerEnabled) {
			if(optOut) {
				trackAdEvent("Analytics", "Disabled in Prefs");
				com.google.analytics.tracking.android.q.a().c();
			}
			
			AnalyticsManager am = AnalyticsManager.getInstance();
			if(am.analytics != null) {
				am.analytics.a(optOut);
			}
			
			if(!optOut) {
				trackAdEvent("Analytics", "Enabled in Prefs");
			}
		} else if(settingsEnabled) {
			if(optOut) {
				trackAdEvent("Analytics", "Disabled in Prefs");
				com.google.analytics.tracking.android.q.a().c();
			}
			SettingsSingleton settings = SettingsSingleton.InstanceHolder.instance;
			if(!optOut) {
				trackAdEvent("Analytics", "Enabled in Prefs");
			}
		}
	}
	
	static void syncOptOut(Context context) {
		if(isAnyTrackingEnabled()) {
			boolean enabled = isAnalyticsPreferenceEnabled(context);
			// The stored preference means "enabled", so it is inverted for the opt-out call.
			com.google.analytics.tracking.android.u.a(context).a(!enabled);
		}
	}
	
	static boolean isAnyTrackingEnabled() {
		return analyticsEnabled || managerEnabled || settingsEnabled;
	}
	
	/**
	 * Each event goes to both the label path, with a null label, and the manager path.
	 */
	private static void trackAdEvent(String category, String action) {
		AnalyticsTracker.trackEventWithLabel(category, action, null);
		AnalyticsTracker.trackEvent(category, action);
		AnalyticsTracker.initSettings();
	}
	
	static void onAdClicked() {
		AnalyticsTracker.trackAdEvent("AdMob", "Clicked");
	}
	
	static void onAdReceived() {
		AnalyticsTracker.trackAdEvent("AdMob", "Received");
	}
	
	static void onAdFailed() {
		AnalyticsTracker.trackAdEvent("AdMob", "Failed (Nothing Received)");
	}
	
	/**
	 * Call this before trackScreen or trackEventWithLabel, which are skipped while appContext is
	 * null.
	 */
	static void init(Context context) {
		appContext = context;
		
		if(managerEnabled) {
			AnalyticsManager.getInstance().start(context);
		}
		
		if(settingsEnabled) {
			SettingsSingleton settings = SettingsSingleton.InstanceHolder.instance;
		}
	}
}
