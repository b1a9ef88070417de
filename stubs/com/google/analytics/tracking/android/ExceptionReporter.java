// Stand-in for the analytics library's exception reporter (not the real library): an uncaught exception
// becomes an exception hit on the tracker, then goes on to the previous handler.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final GAServiceManager dispatcher;
    private final Thread.UncaughtExceptionHandler previous;
    private final Context context;

    public ExceptionReporter(Tracker tracker, GAServiceManager dispatcher, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.dispatcher = dispatcher;
        this.previous = previous;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Only logs the hit. Unlike the library's reporter, it forces no dispatch before passing
        // the exception to the previous handler.
        tracker.hit("exception", "thread=" + thread.getName() + " fatal=true description=" + e
                + " package=" + (context != null ? context.getPackageName() : "") + " dispatch=" + dispatcher.getDispatchPeriod());
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
