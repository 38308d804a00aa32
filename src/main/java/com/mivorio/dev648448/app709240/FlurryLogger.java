/*
 * Sends Flurry analytics events for this app. startSession opens a session with FlurryLogger$1 as
 * its listener, the track methods log page_view and banner_ad events tagged with the package name,
 * and endSession closes the session.
 */
package com.mivorio.dev648448.app709240;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call does nothing while FlurryAgent.isSessionActive() returns false.
 */
public final class FlurryLogger {
	
	/**
	 * Starts the Flurry session; FlurryLogger$1 logs the launch once it runs.
	 */
	public static void startSession(Context context) {
		FlurryAgent.onStartSession(context, new FlurryLogger$1());
	}
	
	public static void trackPageView(String name) {
		if(FlurryAgent.isSessionActive()) {
			String pkgName = "com.mivorio.dev648448.app709240";
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", pkgName);
			
			// An activity_type entry is added only for a non-null, non-empty name, so an empty
			// name gives an event with just the package name.
			if(name != null && !name.equals("")) {
				params.put("activity_type", name);
			}
			
			FlurryAgent.logEvent("page_view", params);
		}
	}
	
	public static void trackBannerAd() {
		if(FlurryAgent.isSessionActive()) {
			String pkgName = "com.mivorio.dev648448.app709240";
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", pkgName);
			FlurryAgent.logEvent("banner_ad", params);
		}
	}
	
	public static boolean isFlurryAvailable() {
		return FlurryAgent.isSessionActive();
	}
	
	public static void endSession() {
		// The guard means a call without an active session does not reach onEndSession.
		if(FlurryAgent.isSessionActive()) {
			FlurryAgent.onEndSession();
		}
	}
}
