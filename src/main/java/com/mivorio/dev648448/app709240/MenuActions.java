package com.mivorio.dev648448.app709240;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.MenuItem;

/**
 * The theme an activity is given and the options menu items that every screen shares.
 */
final class MenuActions {

    private MenuActions() {
    }

    /**
     * The theme the manifest gives the activity, else the application's.
     */
    static int getStyleId(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            if (info.theme != 0) {
                return info.theme;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not in the manifest: the application's theme applies.
        }
        return activity.getApplicationInfo().theme;
    }

    static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.preferences) {
            activity.startActivity(new Intent(activity, MivorioPreferencesActivity.class));
            return true;
        }
        return false;
    }
}
