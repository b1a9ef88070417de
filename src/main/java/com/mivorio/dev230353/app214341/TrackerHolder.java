/*
 * Class initialization creates the single AnalyticsTracker on first access to instance.
 */
package com.mivorio.dev230353.app214341;

final class TrackerHolder {

    public static final AnalyticsTracker instance = new AnalyticsTracker();
}
