/*
 * Wraps one Google Analytics tracker in a single shared instance created by TrackerHolder.
 * initialize must run first: until it sets googleAnalytics and tracker, the send and opt-out
 * methods do nothing. Its first effective run also registers a TrackerSyncListener, which saves
 * each reported opt-out state to preferences through persistOptOut. It also wraps the default
 * uncaught-exception handler, so crashes are reported before they reach that handler.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsTracker {

    private static boolean enabled = true;
    private Context appContext;
    private GoogleAnalytics googleAnalytics;
    private Tracker tracker;

    /**
     * Default constructor
     */
    AnalyticsTracker() {
    }

    /**
     * Get the shared instance
     *
     * @return the instance
     */
    public static AnalyticsTracker getInstance() {
        return TrackerHolder.instance;
    }

    /**
     * Initialize the tracking objects - this must be called first
     *
     * @param context the context
     */
    public final void initialize(Context context) {
        // Taken before appContext is set, so the one-time setup below runs on the first call that
        // yields a tracker. Repeat calls therefore do not wrap the exception handler again.
        final boolean init = appContext == null;
        if (context != null && enabled) {
            appContext = context.getApplicationContext();
            googleAnalytics = GoogleAnalytics.getInstance(context);
            tracker = googleAnalytics.getTracker("UA-XXXXXXXX-X");
            tracker.setAnonymizeIp(true);
            tracker.setAppVersion("3.1.3");
        }
        if (init && tracker != null) {
            setOptOutListener(new TrackerSyncListener(this));
            GAServiceManager.getInstance().setDispatchPeriod(300);
            Thread.UncaughtExceptionHandler ueh = new ExceptionReporter(tracker,GAServiceManager.getInstance(),Thread.getDefaultUncaughtExceptionHandler(),appContext);
            Thread.setDefaultUncaughtExceptionHandler(ueh);
        }
    }

    public final void setOptOutListener(OptOutCallback callback) {
        if (googleAnalytics != null) {
            // The adapter forwards the opt-out state that Google Analytics reports to the given
            // callback.
            googleAnalytics.requestAppOptOut(new TrackerOptOutAdapter(this, callback));
        }
    }

    public final void sendView(String name) {
        if (tracker != null && enabled) {
            tracker.sendView(name);
        }
    }

    public final void sendEvent(String name, String action, String label, Long value) {
        if (tracker != null && enabled) {
            // A null label becomes the package name string, while an empty one is sent as is, so
            // sendEmptyEvent keeps its empty label.
            tracker.sendEvent(name, action, label != null ? label : "com.mivorio.dev230353.app214341", value);
        }
    }

    public final void setOptOut(boolean val) {
        if (googleAnalytics != null) {
            googleAnalytics.setAppOptOut(val);
        }
    }

    public final void sendEmptyEvent() {
        sendEvent("", "", "", 0L);
    }

    public final void persistOptOut(boolean analyticsEnabled) {
        // With no appContext yet, Analytics.setAnalyticsEnabled writes nothing.
        Analytics.setAnalyticsEnabled(appContext, analyticsEnabled);
    }
}
