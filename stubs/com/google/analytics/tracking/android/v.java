// Stand-in for the analytics library's dispatcher (not the real library): it keeps the dispatch period;
// there is nothing to send.
package com.google.analytics.tracking.android;

public final class v {
    private static final v instance = new v();
    private int dispatchPeriod = 1800;

    public static v a() {
        return instance;
    }

    public void a(int seconds) {
        dispatchPeriod = seconds;
    }

    int b() {
        return dispatchPeriod;
    }
}
