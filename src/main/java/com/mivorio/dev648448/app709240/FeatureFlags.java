package com.mivorio.dev648448.app709240;

/**
 * The app's feature switches.
 */
final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * Setting a photo as wallpaper is on in this app.
     */
    static boolean isWallpaperDisabled() {
        return false;
    }
}
