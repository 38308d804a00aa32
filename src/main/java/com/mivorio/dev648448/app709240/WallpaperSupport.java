package com.mivorio.dev648448.app709240;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

/**
 * What the device offers for setting a wallpaper.
 */
final class WallpaperSupport {

    private WallpaperSupport() {
    }

    /**
     * Whether a photo can be copied to shared storage and handed on as a stream to set.
     */
    static boolean isStreamSetSupported() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Whether any activity handles the system wallpaper picker.
     */
    static boolean canOpenPicker() {
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    static void openPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
