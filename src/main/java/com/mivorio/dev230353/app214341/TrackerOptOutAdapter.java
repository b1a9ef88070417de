/*
 * Passes the opt-out state reported by Google Analytics to an app-level OptOutCallback. This lets
 * AnalyticsTracker hand its own listener types to requestAppOptOut.
 */
package com.mivorio.dev230353.app214341;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class TrackerOptOutAdapter implements GoogleAnalytics.AppOptOutCallback {

    final AnalyticsTracker tracker;
    final OptOutCallback listener;

    TrackerOptOutAdapter(AnalyticsTracker tracker, OptOutCallback listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public final void reportAppOptOut(boolean result) {
        listener.onOptOutChanged(result);
    }
}
