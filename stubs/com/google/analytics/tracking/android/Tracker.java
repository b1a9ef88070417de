// Stand-in for the analytics library's tracker (not the real library): each hit is written to the log
// under the tag "Analytics" instead of being sent, and none is taken while the user has opted out.
package com.google.analytics.tracking.android;

import android.util.Log;

public final class Tracker {
    static final String TAG = "Analytics";
    private final GoogleAnalytics owner;
    private final String trackingId;
    private boolean anonymizeIp;
    private String appVersion;

    Tracker(GoogleAnalytics owner, String trackingId) {
        this.owner = owner;
        this.trackingId = trackingId;
    }

    public void setAnonymizeIp(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /** A screen view. */
    public void sendView(String screenName) {
        hit("appview", "screen=" + screenName);
    }

    /** An event. */
    public void sendEvent(String category, String action, String label, Long value) {
        hit("event", "category=" + category + " action=" + action + " label=" + label + " value=" + value);
    }

    void hit(String type, String fields) {
        if (!owner.isOptedOut()) {
            // Written to the log only; the library would send the hit to Google Analytics.
            Log.i(TAG, "hit " + type + " tid=" + trackingId + " av=" + appVersion + " aip=" + anonymizeIp + " " + fields);
        }
    }
}
