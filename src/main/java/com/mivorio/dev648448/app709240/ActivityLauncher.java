package com.mivorio.dev648448.app709240;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity through the interstitial helper, which runs the start at the point its
 * timing picks.
 */
final class ActivityLauncher {

    private ActivityLauncher() {
    }

    static void launch(final Activity activity, final Intent intent) {
        AdManager.getInterstitialHelper().show(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
