/*
 * Tests, under Robolectric, what DashboardActivity adds by using a minimal subclass: where the
 * activity finds itself in its class list, and how its options menu handles the share and
 * preferences items. Each test builds the activity through setup, inflates the menu into a
 * RoboMenu, selects items and reads the next started intent from the activity's shadow.
 */
package com.mivorio.dev648448.app709240;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The options menu that DashboardActivity gives its subclasses.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * A minimal concrete screen with no toolbar, no ads and an empty content view, so only the
     * inherited behaviour is under test.
     */
    public static class SampleDashboard extends DashboardActivity {
        @Override
        protected boolean isToolbarEnabled() {
            return false;
        }

        @Override
        public String[] getActivityClasses() {
            // This class's name is second in the list, which the first test expects to give
            // currentIndex the value 1.
            return new String[]{"Gallery115542", "DashboardTest$SampleDashboard"};
        }

        @Override
        protected String getPageName() {
            return "Sample";
        }

        @Override
        protected String getTitleText() {
            return "Sample";
        }

        @Override
        protected boolean showAds() {
            return false;
        }

        @Override
        protected void setupContentView() {
        }

        @Override
        protected boolean hasNoActionBar() {
            return false;
        }

        @Override
        protected boolean showsAds() {
            return false;
        }
    }

    private final SampleDashboard dashboard = Robolectric.buildActivity(SampleDashboard.class).setup().get();

    @Test
    public void findsItsPlaceAmongTheAppsActivities() {
        assertEquals(1, dashboard.currentIndex);
    }

    @Test
    public void shareItemTellsAboutTheApp() {
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        assertEquals("Share", menu.findItem(R.id.share).getTitle().toString());

        assertTrue(dashboard.onOptionsItemSelected(menu.findItem(R.id.share)));
        // Share goes through a chooser; chosen checks that and unwraps the send intent inside it.
        Intent send = GridTest.chosen(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("text/plain", send.getType());
        assertEquals("Photo Gallery", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo Gallery "));
        // The text ends with the package id, which ties the store address to this app.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.mivorio.dev648448.app709240"));
    }

    @Test
    public void preferencesItemOpensSettingsAndOtherItemsAreNotHandled() {
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);

        assertTrue(dashboard.onOptionsItemSelected(menu.findItem(R.id.preferences)));
        assertEquals(MivorioPreferencesActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Called directly with an item that is not preferences: MenuActions handles only
        // preferences, so it returns false and starts nothing.
        assertFalse(MenuActions.handleOptionsItem(dashboard, new RoboMenuItem(R.id.captions)));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
