/*
 * Holds static references to a Logger, SessionManager, TrackerRegistry, DispatchHandler,
 * RequestQueue and EventBuffer, along with integer settings and an opt-out flag. resetState,
 * clearState and releaseResources have the same body. Each checks the six references for null in
 * the same order and copies the non-null ones into locals. None of them assigns a field or calls a
 * method on the references.
 */
package com.mivorio.dev230353.app214341;

public final class ConfigHolder {

    private static Logger logger;
    private static SessionManager sessionManager;
    private static TrackerRegistry trackerRegistry;
    private static DispatchHandler dispatchHandler;
    private static RequestQueue requestQueue;
    private static EventBuffer eventBuffer;

    /**
     * Compile-time false, so minimumBatchSize below takes the non-debug branch.
     */
    private static final boolean debugEnabled = false;
    private static final boolean verboseEnabled = false;

    private static int dispatchInterval = -1;
    private static int sessionTimeout = -1;
    private static int maxHits = -1;
    private static int minHits = 0;
    private static int sampleRate = -1;
    private static int sampleCount = -1;
    private static int siteSpeedRate = -1;
    private static int exceptionRate = -1;
    private static int exceptionSampleCount = -1;
    private static int userTimingRate = -1;
    private static int userTimingCount = -1;
    private static int batchCount = -1;
    private static boolean optedOut = false;

    /**
     * With debugEnabled false this is max(0, 5) = 5; with it true, max(1, 5) is still 5, so the
     * value is 5 either way.
     */
    private static final int minimumBatchSize = Math.max(debugEnabled ? 1 : 0, 5);

    /**
     * Leaves every static field as it was; only local copies are made.
     */
    static void resetState() {
        if (logger != null) {
            Logger currentLogger = logger;
        }
        if (sessionManager != null) {
            SessionManager currentSessionManager = sessionManager;
        }
        if (trackerRegistry != null) {
            TrackerRegistry currentTrackerRegistry = trackerRegistry;
        }
        if (dispatchHandler != null) {
            DispatchHandler currentDispatchHandler = dispatchHandler;
        }
        if (requestQueue != null) {
            RequestQueue currentRequestQueue = requestQueue;
        }
        if (eventBuffer != null) {
            EventBuffer currentEventBuffer = eventBuffer;
        }
    }

    static void clearState() {
        if (logger != null) {
            Logger currentLogger = logger;
        }
        if (sessionManager != null) {
            SessionManager currentSessionManager = sessionManager;
        }
        if (trackerRegistry != null) {
            TrackerRegistry currentTrackerRegistry = trackerRegistry;
        }
        if (dispatchHandler != null) {
            DispatchHandler currentDispatchHandler = dispatchHandler;
        }
        if (requestQueue != null) {
            RequestQueue currentRequestQueue = requestQueue;
        }
        if (eventBuffer != null) {
            EventBuffer currentEventBuffer = eventBuffer;
        }
    }

    static void releaseResources() {
        if (logger != null) {
            Logger currentLogger = logger;
        }
        if (sessionManager != null) {
            SessionManager currentSessionManager = sessionManager;
        }
        if (trackerRegistry != null) {
            TrackerRegistry currentTrackerRegistry = trackerRegistry;
        }
        if (dispatchHandler != null) {
            DispatchHandler currentDispatchHandler = dispatchHandler;
        }
        if (requestQueue != null) {
            RequestQueue currentRequestQueue = requestQueue;
        }
        if (eventBuffer != null) {
            EventBuffer currentEventBuffer = eventBuffer;
        }
    }
}
