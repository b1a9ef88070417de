// Stand-in for the analytics library's entry point (not the real library). It sends nothing: trackers
// write each hit to the log. The opt-out flag is kept in the app's preferences, so a later start reports it.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
    private Context context;
    private boolean optOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
            instance.optOut = instance.prefs().getBoolean("optOut", false);
        }
        return instance;
    }

    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(this, trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    /** Reports the current opt-out flag to the callback. */
    public void requestAppOptOut(AppOptOutCallback callback) {
        callback.reportAppOptOut(optOut);
    }

    /** Sets the opt-out flag and keeps it for the next start. */
    public void setAppOptOut(boolean optOut) {
        this.optOut = optOut;
        if (context != null) {
            prefs().edit().putBoolean("optOut", optOut).commit();
        }
    }

    boolean isOptedOut() {
        return optOut;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("analytics_stub", Context.MODE_PRIVATE);
    }

    /** Told the opt-out flag. */
    public interface AppOptOutCallback {
        void reportAppOptOut(boolean optOut);
    }
}
