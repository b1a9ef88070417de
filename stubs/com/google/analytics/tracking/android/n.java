// Stand-in for the analytics library's activity tracker (not the real library): an activity start is a
// screen view on its tracker, written to the log like every hit of this stand-in.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class n {
    private static final n instance = new n();
    private Context context;
    private int activeActivities;

    public static n a() {
        return instance;
    }

    public static bn b() {
        return ap.a(instance.context).a("activity-tracker");
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public void a(Activity activity) {
        if (context == null) {
            a((Context) activity);
        }
        activeActivities++;
        b().c(activity.getClass().getName());
    }

    public void b(Activity activity) {
        if (activeActivities > 0) {
            activeActivities--;
        }
    }
}
