/*
 * Tests the analytics opt-out end to end under Robolectric and counts hits by the log lines
 * written under the Analytics tag. Starting the launcher sets the tracker up. The test then checks
 * that a section's start and stop reach the tracker and unchecks the preference. Finally it checks
 * that nothing more is sent and that a later start carries the opt-out into the stored preference.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.google.analytics.tracking.android.ExceptionReporter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    static int hits() {
        // The count keeps growing over the whole test, so each check compares against a count
        // taken just before it.
        return ShadowLog.getLogsForTag("Analytics").size();
    }

    /** As after a new start of the app's process: the tracker has not been set up. */
    static void newProcess() throws Exception {
        Field appContext = AnalyticsTracker.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        // Clears the singleton's private appContext by reflection, so the next launcher start sets
        // the tracker up again.
        appContext.set(AnalyticsTracker.getInstance(), null);
    }

    @Test
    public void optingOutStopsHitsAndTheNextStartStoresIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        newProcess();
        Robolectric.buildActivity(MivorioHomeActivity.class).setup();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter);
        int before = hits();
        Robolectric.buildActivity(Contact5665.class).setup().stop();
        assertTrue("a view and the empty event reach the tracker", hits() >= before + 2);

        MivorioPreferencesActivity prefs = Robolectric.buildActivity(MivorioPreferencesActivity.class).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) prefs.findPreference("ENABLE_ANALYTICS");
        assertTrue(box.isChecked());
        // unchecking it, as a tap does
        assertTrue(box.getOnPreferenceChangeListener().onPreferenceChange(box, false));
        box.setChecked(false);
        before = hits();
        Robolectric.buildActivity(Contact5665.class).setup().stop();
        assertEquals(before, hits());

        // the stored flag is stale; the next start takes the tracker's opt-out into it
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ENABLE_ANALYTICS", true).commit();
        newProcess();
        Robolectric.buildActivity(MivorioHomeActivity.class).setup();
        assertFalse(Analytics.isAnalyticsEnabled(app));
        // and opening the preferences again shows the box unchecked through PrefSyncListener
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ENABLE_ANALYTICS", true).commit();
        prefs = Robolectric.buildActivity(MivorioPreferencesActivity.class).setup().get();
        assertFalse(((CheckBoxPreference) prefs.findPreference("ENABLE_ANALYTICS")).isChecked());
        // Puts the shared tracker back to opted in, the state it had at the start of the test.
        AnalyticsTracker.getInstance().setOptOut(false);
    }
}
