package com.mivorio.dev648448.app709240;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GAUsage;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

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
			EasyTracker tracker = EasyTracker.getInstance(act);
			GAUsage.getInstance()
					.setUsage(GAUsage.Field.EASY_TRACKER_ACTIVITY_START);
			tracker.clearExistingTimer();
			
			// Flag a restart if no timeout is set or the last stop is past the timeout
			if(!tracker.inForeground && tracker.activitiesActive == 0
					&& (tracker.sessionTimeout == 0L || (tracker.sessionTimeout > 0L
							&& tracker.clock.currentTimeMillis() > tracker.lastOnStopTime + tracker.sessionTimeout))) {
				// The flag is set only on a start while the app is not in the foreground and no
				// activity is active. It also needs no timeout, or the time to be past the last stop
				// plus the timeout. For example, with a last stop at 1000 and a timeout of 500, the
				// flag is set once the clock exceeds 1500.
				tracker.sessionStartRequested = true;
			}
			tracker.inForeground = true;
			// activitiesActive goes up once per start and down once per stop in trackActivityStop.
			// The two calls must stay paired.
			tracker.activitiesActive++;
			
			if(tracker.autoActivityTracking) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("&t", "appview");
				// setDisableUsage(true) and setDisableUsage(false) bracket the appview send. The second
				// call must stay after tracker.send(params).
				GAUsage.getInstance().setDisableUsage(true);
				
				String canonicalName = act.getClass().getCanonicalName();
				String screenName;
				// Screen names are cached per canonical class name in activityNameMap. screenNames is
				// asked only on a miss, and a null answer falls back to the class name. That fallback
				// is cached as well, so the lookup is not repeated.
				if(tracker.activityNameMap.containsKey(canonicalName)) {
					screenName = tracker.activityNameMap.get(canonicalName);
				} else {
					screenName = tracker.screenNames.get(canonicalName);
					if(screenName == null) {
						screenName = canonicalName;
					}
					tracker.activityNameMap.put(canonicalName, screenName);
				}
				
				// The screen name is set on the tracker before params are sent, so the appview
				// carries it.
				tracker.set("&cd", screenName);
				tracker.send(params);
				GAUsage.getInstance().setDisableUsage(false);
			}
		}
		
		if(managerEnabled) {
			AnalyticsManager am = AnalyticsManager.getInstance();
			if(!AnalyticsManager.isEnabled() && am.tracker != null && AnalyticsManager.isStarted()
					&& !AnalyticsManager.isEnabled()) {
				am.tracker.set("&cd", className);
				am.tracker.send(MapBuilder.createAppView().build());
			}
		}
		
		if(settingsEnabled) {
			SettingsSingleton settings = SettingsSingleton.InstanceHolder.instance;
		}
	}
	
	static void trackActivityStop(Activity act) {
		if(analyticsEnabled) {
			EasyTracker tracker = EasyTracker.getInstance(act);
			GAUsage.getInstance()
					.setUsage(GAUsage.Field.EASY_TRACKER_ACTIVITY_STOP);
			tracker.activitiesActive--;
			// The clamp keeps a stop without a matching start from pushing the count below zero.
			tracker.activitiesActive = Math.max(0, tracker.activitiesActive);
			// The stop time that the restart check in trackActivityStart compares against.
			tracker.lastOnStopTime = tracker.clock.currentTimeMillis();
			
			// Once the last activity stops, schedule a delayed check for a restart
			if(tracker.activitiesActive == 0) {
				tracker.clearExistingTimer();
				// A new task and Timer are made on every final stop, because a TimerTask cannot be
				// scheduled twice.
				tracker.timerTask = tracker.new NotInForegroundTimerTask();
				tracker.timer = new Timer("waitForActivityStart");
				tracker.timer.schedule(tracker.timerTask, 1000L);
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
			Tracker tracker = EasyTracker.getInstance(appContext);
			tracker.set("&cd", categoryRes);
			tracker.send(MapBuilder.createAppView().build());
		}
	}
	
	static void initSettings() {
		if(settingsEnabled) {
			SettingsSingleton settings = SettingsSingleton.InstanceHolder.instance;
		}
	}
	
	static void trackEvent(String category, String action) {
		if(managerEnabled) {
			if(!AnalyticsManager.isEnabled()) {
				AnalyticsManager.getInstance().sendEvent(category, action, null, null);
			}
		}
	}
	
	static void trackEventWithLabel(String category, String action, String label) {
		if(analyticsEnabled && appContext != null) {
			EasyTracker.getInstance(appContext)
					.send(MapBuilder.createEvent(category, action, label, null).build());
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
		
		// In both branches below, the Disabled event is sent before dispatchLocalHits(). The Enabled
		// event is sent only after the new opt-out value is applied.
		GoogleAnalytics.getInstance(context).setAppOptOut(optOut);
		
		if(managerEnabled) {
			if(optOut) {
				trackAdEvent("Analytics", "Disabled in Prefs");
				GAServiceManager.getInstance().dispatchLocalHits();
			}
			
			AnalyticsManager am = AnalyticsManager.getInstance();
			if(am.analytics != null) {
				am.analytics.setAppOptOut(optOut);
			}
			
			if(!optOut) {
				trackAdEvent("Analytics", "Enabled in Prefs");
			}
		} else if(settingsEnabled) {
			if(optOut) {
				trackAdEvent("Analytics", "Disabled in Prefs");
				GAServiceManager.getInstance().dispatchLocalHits();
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
			GoogleAnalytics.getInstance(context).setAppOptOut(!enabled);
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
