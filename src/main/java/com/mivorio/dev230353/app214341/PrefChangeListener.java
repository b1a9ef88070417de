/*
 * Turns a change of the analytics checkbox into the opposite opt-out setting on the shared
 * tracker. It returns true so the change is saved.
 */
package com.mivorio.dev230353.app214341;

import android.preference.Preference;

final class PrefChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean value = !(Boolean) newValue;
        AnalyticsTracker.getInstance().setOptOut(value);
        return true;
    }
}
