package com.mivorio.dev648448.app709240;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call does nothing while com.flurry.android.a.a() returns false.
 */
public final class FlurryLogger {
	
	/**
	 * Starts the Flurry session; FlurryLogger$1 logs the launch once it runs.
	 */
	public static void startSession(Context context) {
		com.flurry.android.a.a(context, new FlurryLogger$1());
	}
	
	public static void trackPageView(String name) {
		if(com.flurry.android.a.a()) {
			String pkgName = "com.mivorio.dev648448.app709240";
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", pkgName);
			
			// activity_type is left out for null or empty names.
			if(name != null && !name.equals("")) {
				params.put("activity_type", name);
			}
			
			com.flurry.android.a.a("page_view", params);
		}
	}
	
	public static void trackBannerAd() {
		if(com.flurry.android.a.a()) {
			String pkgName = "com.mivorio.dev648448.app709240";
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", pkgName);
			com.flurry.android.a.a("banner_ad", params);
		}
	}
	
	public static boolean isFlurryAvailable() {
		return com.flurry.android.a.a();
	}
	
	public static void endSession() {
		if(com.flurry.android.a.a()) {
			com.flurry.android.a.b();
		}
	}
}
