/*
 * Reads screen facts from the context's resources. isLargeScreen masks the size bits of
 * screenLayout and accepts the large bucket and every bigger one. getScreenWidth returns the
 * current width in pixels.
 */
package com.mivorio.dev648448.app709240;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about the screen the app runs on.
 */
final class ScreenUtils {

    private ScreenUtils() {
    }

    static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
