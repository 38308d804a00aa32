/*
 * Builds a plain-text send intent whose subject is the app name and whose text is that name
 * followed by the store page address for this package. It wraps the intent in a chooser titled
 * with share_using.
 */
package com.mivorio.dev648448.app709240;

import android.app.Activity;
import android.content.Intent;

/**
 * The intent that tells others about this app.
 */
final class ShareIntents {

    private ShareIntents() {
    }

    static Intent createShareIntent(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                appName + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(sendIntent, activity.getString(R.string.share_using));
    }
}
