package com.mivorio.dev648448.app709240;

import android.support.v7.preference.Preference;

/**
 * Hands a new value of the analytics checkbox on to the tracker: a cleared box opts out.
 */
final class AnalyticsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    private final MivorioPreferencesFragment fragment;

    AnalyticsPreferenceChangeListener(MivorioPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AnalyticsTracker.handlePreferenceChange(fragment.getActivity(), !Boolean.TRUE.equals(newValue));
        // The change is stored as well.
        return true;
    }
}
