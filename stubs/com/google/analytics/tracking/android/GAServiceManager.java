// Stand-in for the analytics library's dispatcher (not the real library): it keeps the dispatch period;
// there is nothing to send.
package com.google.analytics.tracking.android;

public final class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();
    private int dispatchPeriod = 1800;

    public static GAServiceManager getInstance() {
        return instance;
    }

    public void setDispatchPeriod(int seconds) {
        // Only stored here; nothing is scheduled, unlike the library.
        dispatchPeriod = seconds;
    }

    int getDispatchPeriod() {
        return dispatchPeriod;
    }
}
