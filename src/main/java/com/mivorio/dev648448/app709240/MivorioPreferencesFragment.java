package com.mivorio.dev648448.app709240;

import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {

    // Loads the preference screen and attaches a change listener to the analytics checkbox.
    @Override
    public final void a() {
        // When analytics is unavailable, no screen is loaded here and no listener is attached.
        if (AnalyticsTracker.isAvailable()) {
            if (this.a_4 == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen screen = this.a_4.a(d_3, this.a_4.c);
            android.support.v7.preference.d manager = this.a_4;
            int changed;
            // Only a different screen counts as a change. The previous screen gets k() before it
            // is replaced.
            if (screen != manager.c) {
                if (manager.c != null) {
                    manager.c.k();
                }
                manager.c = screen;
                changed = 1;
            } else {
                changed = 0;
            }
            if (changed != 0 && screen != null) {
                b = true;
                // The message is posted only if none is already queued, so repeated changes do not
                // stack.
                if (c_3 && !e.hasMessages(1)) {
                    e.obtainMessage(1).sendToTarget();
                }
            }
            Preference preference = (CheckBoxPreference) a("enable_analytics");
            // The listener is attached only when the checkbox exists in the loaded screen.
            if (preference != null && android.support.v7.preference.d.a(getActivity()) != null) {
                preference.m = new AnalyticsPreferenceChangeListener(this);
            }
        }
    }
}
