// Stand-in for the analytics library's activity tracker (not the real library): an activity start is a
// screen view on its tracker, written to the log like every hit of this stand-in.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class EasyTracker {
    private static final EasyTracker instance = new EasyTracker();
    private Context context;
    private int activeActivities;

    public static EasyTracker getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        // In this stub, this is always the tracker under the fixed id "activity-tracker". The
        // library's EasyTracker takes the tracking id from the app's resources.
        return GoogleAnalytics.getInstance(instance.context).getTracker("activity-tracker");
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void activityStart(Activity activity) {
        if (context == null) {
            setContext(activity);
        }
        activeActivities++;
        getTracker().sendView(activity.getClass().getName());
    }

    public void activityStop(Activity activity) {
        if (activeActivities > 0) {
            activeActivities--;
        }
    }
}
