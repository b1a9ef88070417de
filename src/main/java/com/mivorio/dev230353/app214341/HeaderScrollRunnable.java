/*
 * Animates a header scroll from fromOffset to toOffset over about 190 ms by re-posting itself on
 * the given Handler every 16 ms and passing each eased value to target.setHeaderScroll. The first
 * run only records the start time, and later runs compute progress from the elapsed time. The
 * animation ends when the target offset is reached or when stop() clears the running flag and
 * removes any pending post.
 */
package com.mivorio.dev230353.app214341;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {

    private final Interpolator interpolator;
    final PullToRefreshBase target;
    private final int toOffset;
    private final int fromOffset;

    private final Handler handler;

    private boolean running;
    /**
     * -1 marks "not started yet"; currentScroll also starts at -1, so the first run still re-posts
     * unless toOffset happens to be -1.
     */
    private long startTime = -1;
    private int currentScroll = -1;

    public HeaderScrollRunnable(final PullToRefreshBase view, final Handler handler, final int fromY, final int toY) {
        this.target = view;
        this.running = true;
        this.handler = handler;
        this.fromOffset = fromY;
        this.toOffset = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {

            // Maps elapsed milliseconds onto 0..1000 over 190 ms, so 95 ms gives 500; the clamp
            // keeps a late frame from overshooting past 1000.
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            // Example: from 0 to -100 at 95 ms, the accelerate-decelerate curve gives 0.5, so
            // deltaY = round(100 * 0.5) = 50 and currentScroll becomes -50.
            final int deltaY = Math.round((fromOffset - toOffset) * interpolator.getInterpolation(normalizedTime / 1000f));
            currentScroll = fromOffset - deltaY;
            target.setHeaderScroll(currentScroll);
        }

        // Without the equality check the runnable would keep posting forever after reaching the
        // end offset.
        if (running && (toOffset != currentScroll)) {
            handler.postDelayed(this, 16);
        }
    }
}
