/*
 * Hides a SlidingPanel when its animation ends and ignores start and repeat events. The panel
 * stays visible while the animation plays and becomes GONE only when it ends.
 */
package com.mivorio.dev230353.app214341;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    SlidingPanelHideListener(SlidingPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE, so the hidden panel also gives up its layout space.
        this.panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
