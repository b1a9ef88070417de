/*
 * Stacks a header and a subclass-made scrolling view in a vertical LinearLayout, with the header
 * hidden above the top by negative padding. Once the subclass reports that it is at its top, a
 * downward drag scrolls the whole layout by half the finger's distance. The state moves from
 * PULL_TO_REFRESH to RELEASE_TO_REFRESH when more than the header's height shows. Releasing in
 * that state enters REFRESHING, scrolls so the header alone shows, and calls the listener. Every
 * touch is then swallowed until onRefreshComplete scrolls back to 0.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a scrolling view. Pulling the view down past the header's height and letting go
 * starts a refresh; onRefreshComplete scrolls the header away again.
 */
abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * REFRESHING is left only through onRefreshComplete; a release in PULL_TO_REFRESH just scrolls
     * back.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    /** The content moves by half the finger's distance. */
    private static final float FRICTION = 2.0f;

    /** Told when a pull has been released into a refresh. */
    interface OnRefreshListener {
        void onRefresh();
    }

    final T refreshableView;
    final PullToRefreshHeader header;
    private final Handler handler = new Handler();
    private final int touchSlop;
    private int headerHeight;
    int state = PULL_TO_REFRESH;
    private float initialY;
    private float lastY;
    private boolean beingDragged;
    private HeaderScrollRunnable scrollRunnable;
    private OnRefreshListener onRefreshListener;

    PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The distance a finger must move before it counts as a drag, scaled to the screen.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullLabel();
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The header is measured unconstrained because it has not been laid out yet; its natural
        // height is both the hidden offset and the pull threshold.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The header sits above the top edge until the view is pulled down.
        setPadding(0, -headerHeight, 0, 0);
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the view fill whatever space the header leaves below it.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Called from the constructor, before the subclass's field initialisers have run, so
     * implementations should rely only on their arguments.
     */
    abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row at the top, so a pull down may start. */
    abstract boolean isReadyForPull();

    final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    final int getHeaderHeight() {
        return headerHeight;
    }

    /** A negative value shows that much of the header. */
    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    final void onRefreshComplete() {
        // Does nothing while already in PULL_TO_REFRESH, so extra calls are harmless.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            header.showPullLabel();
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int y) {
        // Any earlier animation is stopped before a new one starts, so two runnables never move
        // the scroll together.
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        // No animation is posted when the scroll is already at the target.
        if (getScrollY() != y) {
            scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, every event is taken from the child, so the list can be neither
        // scrolled nor pulled again.
        if (state == REFRESHING) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move of more than the touch slop, made while the view is at its
                // top, starts intercepting; upward moves stay with the list.
                if (isReadyForPull() && event.getY() - lastY > touchSlop) {
                    lastY = event.getY();
                    beingDragged = true;
                }
                break;
            default:
                // Up, cancel and any other action end a drag.
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // Claims the gesture only when a pull could start, as on an empty list.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && isReadyForPull() && event.getY() - lastY > touchSlop) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    lastY = event.getY();
                    // initialY - lastY is negative when pulling down; min with 0 ignores moves
                    // above the start, and FRICTION halves the rest. For example, initialY 100 and
                    // lastY 300 give -200 / 2 = -100.
                    int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
                    setHeaderScroll(scroll);
                    // With headerHeight 60, the release label appears once more than 60px shows,
                    // which means the finger has gone more than 120px down.
                    if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
                        state = RELEASE_TO_REFRESH;
                        header.showReleaseLabel();
                    } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
                        state = PULL_TO_REFRESH;
                        header.resetToPull();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        header.showRefreshing();
                        // Leaves exactly the header showing while the refresh runs.
                        smoothScrollTo(-headerHeight);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        // A release short of the threshold hides the header again.
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
