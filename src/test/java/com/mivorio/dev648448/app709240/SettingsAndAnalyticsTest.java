package com.mivorio.dev648448.app709240;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

/**
 * The settings screen's analytics opt-out, the screens' analytics reports and the Flurry session.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAnalyticsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clearingTheCheckboxOptsOutAndCheckingItOptsBackIn() {
        MivorioPreferencesActivity settings = Robolectric.buildActivity(MivorioPreferencesActivity.class).setup().get();
        // Idling lets the preference fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.pref_content);
        CheckBoxPreference box = (CheckBoxPreference) fragment.findPreference("enable_analytics");
        assertTrue(box.isChecked());
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app);

        // Clearing the box must store false and set the opt-out, after which Tracker.send drops
        // hits; the unchanged hit count shows this.
        box.performClick();
        assertFalse(stored.getBoolean("enable_analytics", true));
        assertTrue(GoogleAnalytics.getInstance(app).getAppOptOut());
        int kept = EasyTracker.getInstance(app).hits.size();
        AnalyticsTracker.trackEventWithLabel("Photo", "Share", "x");
        assertEquals(kept, EasyTracker.getInstance(app).hits.size());

        // Checking the box again must store true and lift the opt-out.
        box.performClick();
        assertTrue(stored.getBoolean("enable_analytics", false));
        assertFalse(GoogleAnalytics.getInstance(app).getAppOptOut());

        // The action bar's home item must finish the screen.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theNextStartAppliesTheStoredChoice() {
        // commit writes synchronously, so the value is stored before onCreate runs again and reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_analytics", false).commit();
        app.onCreate();
        assertTrue(GoogleAnalytics.getInstance(app).getAppOptOut());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_analytics", true).commit();
        app.onCreate();
        assertFalse(GoogleAnalytics.getInstance(app).getAppOptOut());
    }

    @Test
    public void aScreenReportsItsStartAndStop() {
        EasyTracker tracker = EasyTracker.getInstance(app);
        // Read first because the tracker is a singleton that earlier tests may already have moved.
        int started = tracker.activitiesActive;
        ActivityController<Gallery115542> grid = Robolectric.buildActivity(Gallery115542.class).setup();

        assertEquals(started + 1, tracker.activitiesActive);
        Map<String, String> hit = GridTest.lastHit();
        assertEquals("appview", hit.get("&t"));
        // The appview must carry the activity's canonical class name under "&cd".
        assertEquals(Gallery115542.class.getCanonicalName(), hit.get("&cd"));
        // The newest Flurry event must be the page_view, with "Photo Index" as its activity type
        // and the app's package name.
        Map<String, String> pageView = FlurryAgent.events.get(FlurryAgent.events.size() - 1).getValue();
        assertEquals("page_view", FlurryAgent.events.get(FlurryAgent.events.size() - 1).getKey());
        assertEquals("Photo Index", pageView.get("activity_type"));
        assertEquals("com.mivorio.dev648448.app709240", pageView.get("package_name"));

        // Pausing and stopping must take the active count back to its value before the start.
        grid.pause().stop();
        assertEquals(started, tracker.activitiesActive);
    }

    @Test
    public void flurrySessionStartLogsTheLaunchAndNothingIsLoggedWithoutASession() {
        // Ending the session makes FlurryAgent.logEvent drop events, so a page view logged now
        // must leave the list length unchanged.
        FlurryAgent.onEndSession();
        int logged = FlurryAgent.events.size();
        FlurryLogger.trackPageView("Photo");
        assertEquals(logged, FlurryAgent.events.size());

        FlurryLogger.startSession(app);
        // Starting the session must log app_launch as the next event, at the index the list had
        // before.
        assertEquals("app_launch", FlurryAgent.events.get(logged).getKey());
        assertEquals("com.mivorio.dev648448.app709240", FlurryAgent.events.get(logged).getValue().get("package_name"));
    }
}
