package com.mivorio.dev648448.app709240;

import android.app.Application;

/**
 * The application: keeps the running instance and starts analytics and the Flurry session.
 */
public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsTracker.init(this);
        // Applies the stored "enable_analytics" choice before the first screen reports.
        AnalyticsTracker.syncOptOut(this);
        FlurryLogger.startSession(this);
    }
}
