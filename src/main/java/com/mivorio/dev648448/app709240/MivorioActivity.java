package com.mivorio.dev648448.app709240;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: theme, layout, title and the analytics start and stop reports.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Decides whether a screen shows ads for the given ad network.
     */
    public static class ActivityHelper {
        public boolean shouldShowAds(Context context, String adNetwork) {
            return !"none".equals(adNetwork);
        }
    }

    protected abstract boolean isToolbarEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getPageName();

    protected abstract String getTitleText();

    protected abstract boolean showAds();

    protected abstract void setupContentView();

    protected int getStyleId() {
        return MenuActions.getStyleId(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so the window is built with the style that getStyleId picks.
        setTheme(getStyleId());
        super.onCreate(savedInstanceState);
    }

    protected void setupLayout() {
        setupContentView();
        if (isToolbarEnabled()) {
            setSupportActionBar(findViewById(R.id.toolbar));
        }
        setTitle(getTitleText());
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.trackActivityStart(this, getPageName());
        FlurryLogger.trackPageView(getPageName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.trackActivityStop(this);
    }
}
