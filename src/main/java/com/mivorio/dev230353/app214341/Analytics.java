package com.mivorio.dev230353.app214341;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Analytics wrapper that forwards to Google Analytics and to the app's AnalyticsTracker
 */
public final class Analytics {

    /**
     * Both flags start true and nothing here changes them. Each one gates its own backend, so
     * either can be switched off alone.
     */
    private static boolean googleAnalyticsEnabled = true;
    private static boolean trackerEnabled = true;

    /**
     * Analytics reporting for the specified activity has started
     *
     * @param activity the Activity
     * @param name the view name sent to the tracker
     */
    static void startActivityTracking(Activity activity, String name) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getInstance().activityStart(activity);
        }
        if(trackerEnabled) {
            AnalyticsTracker.getInstance().sendView(name);
        }
    }

    /**
     * Analytics reporting for the specified activity has ended
     *
     * @param activity the Activity
     */

    static void stopActivityTracking(Activity activity) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getInstance().activityStop(activity);
        }
        if(trackerEnabled) {
            // The end of an activity reaches the app's tracker as an event with empty name, action
            // and label and a value of 0.
            AnalyticsTracker.getInstance().sendEmptyEvent();
        }
    }

    /**
     * Initializes tracking with the given context
     *
     * @param context the context
     */
    static void initTracking(Context context) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getInstance().setContext(context);
        }
        if(trackerEnabled) {
            // AnalyticsTracker drops views and events until this call gives it a tracker.
            AnalyticsTracker.getInstance().initialize(context);
        }
    }

    /**
     * Send a hit to track a screen view
     *
     * @param screenName the name of the screen
     */
    static void sendScreenView(final String screenName) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getTracker().sendView(screenName);
        }
    }

    /**
     * Send an event hit to Google Analytics
     *
     * @param eventName the event name
     * @param eventValue the event value
     * @param eventLabel the event label
     */
    static void sendEvent(final String eventName, final String eventValue, final String eventLabel) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getTracker().sendEvent(eventName, eventValue, eventLabel, null);
        }
    }

    /**
     * True if either backend is on. setupPreferences uses this to decide whether to show the
     * opt-out checkbox.
     */
    static boolean isTrackingEnabled() {
        return  googleAnalyticsEnabled || trackerEnabled;
    }

    /**
     * Send an event hit to the app's own tracker
     */
    static void sendAdEvent(final String eventName, final String eventValue, final String eventLabel) {
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().sendEvent(eventName, eventValue, eventLabel, null);
        }
    }

    /**
     * Returns false when the context or the preferences are null. Returns true when the key has
     * never been written.
     */
    static boolean isAnalyticsEnabled(Context context) {
        boolean enabled = false;
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                enabled = prefs.getBoolean("ENABLE_ANALYTICS", true);
            }
        }
        return enabled;
    }

    /**
     * commit() writes synchronously. A null context skips the write without any error.
     */
    static void setAnalyticsEnabled(Context context, boolean val) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("ENABLE_ANALYTICS", val);
                editor.commit();
            }
        }
    }

    /**
     * Binds the checkbox both ways. Tracker opt-out changes update the stored flag and the
     * checkbox through PrefSyncListener. User toggles push opt-out to the tracker through
     * PrefChangeListener.
     */
    static void setupPreferences(SherlockPreferenceActivity activity) {
        if (isTrackingEnabled()) {
            activity.addPreferencesFromResource(R.xml.analytics_prefs);
            CheckBoxPreference checkPref = (CheckBoxPreference) activity.findPreference("ENABLE_ANALYTICS");
            if (checkPref != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                if (prefs != null) {
                    AnalyticsTracker.getInstance().setOptOutListener(new PrefSyncListener(prefs, checkPref));
                }
                checkPref.setOnPreferenceChangeListener(new PrefChangeListener());
            }
        }
    }

    /**
     * Sends the same three values through both paths, and each path checks only its own flag.
     */
    static void trackEvent(String category, String activity, String callType) {
        Analytics.sendEvent(category, activity, callType);
        Analytics.sendAdEvent(category, activity, callType);
    }

}
