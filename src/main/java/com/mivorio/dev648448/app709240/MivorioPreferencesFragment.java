/*
 * Preference screen whose content loads only when AnalyticsTracker reports some tracking enabled;
 * otherwise it stays empty.
 */
package com.mivorio.dev648448.app709240;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {

    // Loads the preference screen and attaches a change listener to the analytics checkbox.
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        if (AnalyticsTracker.isAnyTrackingEnabled()) {
            addPreferencesFromResource(R.xml.preferences);
            Preference preference = findPreference("enable_analytics");
            // The listener is attached only when the XML defines enable_analytics and default
            // shared preferences are available for the activity.
            if (preference != null && PreferenceManager.getDefaultSharedPreferences(getActivity()) != null) {
                preference.setOnPreferenceChangeListener(new AnalyticsPreferenceChangeListener(this));
            }
        }
    }
}
