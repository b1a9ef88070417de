/*
 * The header of a pull-to-refresh list. It inflates a layout holding a text label, an arrow image
 * and a progress bar, then switches among pull, release and refreshing states. showReleaseLabel
 * and resetToPull turn the arrow with 150 ms rotations, showRefreshing swaps the arrow for the
 * progress bar, and showPullLabel brings the arrow back and hides the progress bar. The label
 * setters only store text, which appears at the next state change.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {

    private final TextView titleText;
    private final ImageView arrowImage;
    private final ProgressBar progressBar;

    /**
     * Both rotations pivot on the arrow's centre, and fillAfter keeps the final angle, so the
     * arrow stays flipped after an animation ends.
     */
    private final Animation rotateUp;
    private final Animation rotateDown;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public PullToRefreshHeader(final Context context, final int mode, final String releaseLabel, final String pullLabel, final String refreshingLabel) {
        super(context);

        final ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        titleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator linearInterpolator = new LinearInterpolator();

        // Turns the arrow from 0 to -180 degrees; rotateDown below runs the same path backwards.
        rotateUp = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(linearInterpolator);
        rotateUp.setDuration(150);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(linearInterpolator);
        rotateDown.setDuration(150);
        rotateDown.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 shows the up arrow; any other mode value falls through to the down arrow.
        switch (mode) {
            case 2:
                arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Starts no animation, so the arrow keeps whatever angle the last fillAfter rotation left;
     * this method also hides the progress bar again after refreshing.
     */
    public final void showPullLabel() {
        titleText.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public final void showReleaseLabel() {
        titleText.setText(releaseLabel);
        // Clearing first cancels a rotation still in progress, so the new one starts from its own
        // start angle.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUp);
    }

    public final void showRefreshing() {
        titleText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE instead of GONE keeps the arrow's layout space while the progress bar shows.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void resetToPull() {
        titleText.setText(pullLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateDown);
    }

    /**
     * These setters do not refresh titleText; the new text appears only at the next show or reset
     * call.
     */
    public final void setPullLabel(final String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(final String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(final String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Changes the label colour only; the arrow and progress bar keep their own look.
     */
    public final void setTextColor(final int color) {
        titleText.setTextColor(color);
    }
}
