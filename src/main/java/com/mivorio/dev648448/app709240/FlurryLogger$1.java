/*
 * Acts as the Flurry session listener: when a session starts, it tags the session with the package
 * name and logs an app_launch event carrying the same name.
 */
package com.mivorio.dev648448.app709240;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class FlurryLogger$1 implements FlurryAgentListener {
	@Override
	public final void onSessionStarted() {
		FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev648448.app709240");
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("package_name", "com.mivorio.dev648448.app709240");
		FlurryAgent.logEvent("app_launch", params);
	}
}
