/*
 * Applies an opt-out report to the settings screen. It stores the inverse under ENABLE_ANALYTICS,
 * the key Analytics reads, and sets the checkbox to match, so an opt-out of true unchecks it.
 */
package com.mivorio.dev230353.app214341;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class PrefSyncListener implements OptOutCallback {

    final SharedPreferences preferences;
    final CheckBoxPreference checkBox;

    PrefSyncListener(SharedPreferences prefs, CheckBoxPreference checkPref) {
        this.preferences = prefs;
        this.checkBox = checkPref;
    }

    @Override
    public final void onOptOutChanged(boolean optOut) {
        SharedPreferences.Editor editor = preferences.edit();
        boolean value = !optOut;
        editor.putBoolean("ENABLE_ANALYTICS", value);
        editor.commit();
        checkBox.setChecked(value);
    }
}
