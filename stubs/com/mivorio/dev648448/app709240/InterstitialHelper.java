package com.mivorio.dev648448.app709240;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial: the network is "none", so no ad is ever loaded or
 * available and InterstitialHelperBase.show runs the caller's action at once.
 */
final class InterstitialHelper extends InterstitialHelperBase {

    @Override
    protected int getState() {
        return ActionTiming.ON_DISMISS;
    }

    @Override
    protected boolean canShow(Activity activity) {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }
}
