/*
 * Persists an opt-out report as the inverse enabled flag, so opting out stores false in
 * preferences.
 */
package com.mivorio.dev230353.app214341;

final class TrackerSyncListener implements OptOutCallback {

    final AnalyticsTracker tracker;

    TrackerSyncListener(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onOptOutChanged(boolean optOut) {
        AnalyticsTracker.getInstance().persistOptOut(!optOut);
    }
}
