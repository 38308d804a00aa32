package com.mivorio.dev648448.app709240;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The ad layer. The network is "none": the banner slot is hidden and the interstitial never has
 * an ad.
 */
final class AdManager {

    private static final InterstitialHelperBase interstitialHelper = new InterstitialHelper();

    private AdManager() {
    }

    static InterstitialHelperBase getInterstitialHelper() {
        return interstitialHelper;
    }

    static void attachBanner(MivorioActivity activity, LinearLayout layout) {
        if (layout == null) {
            return;
        }
        if (!activity.showAds()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        FlurryLogger.trackBannerAd();
    }

    static void notifyActivityCreated() {
    }

    static void refresh() {
    }
}
