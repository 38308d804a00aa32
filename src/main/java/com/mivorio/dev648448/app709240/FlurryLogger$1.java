package com.mivorio.dev648448.app709240;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback that records the package name and logs an app_launch event carrying it.
 */
final class FlurryLogger$1 implements com.flurry.android.b {
	@Override
	public final void a() {
		com.flurry.android.a.a("package_name", "com.mivorio.dev648448.app709240");
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("package_name", "com.mivorio.dev648448.app709240");
		com.flurry.android.a.a("app_launch", params);
	}
}
