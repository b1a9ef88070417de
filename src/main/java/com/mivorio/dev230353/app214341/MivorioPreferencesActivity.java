/*
 * Builds the preferences screen, then lets Analytics fill it once the base activity has been
 * created.
 */
package com.mivorio.dev230353.app214341;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The preferences screen: the analytics opt-out.
 */
public final class MivorioPreferencesActivity extends SherlockPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.setupPreferences(this);
    }
}
