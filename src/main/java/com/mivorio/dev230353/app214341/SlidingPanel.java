/*
 * A LinearLayout that hides by sliding itself down by its own height over 200 ms and shows again
 * at once, with no animation. hide acts only while the panel is VISIBLE and leaves the end of the
 * slide to SlidingPanelHideListener, and show cancels any slide still running. Whether the panel
 * shows is saved as one flag in SavedState and restored as VISIBLE or GONE, so a panel that was
 * hidden comes back hidden.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The photo's title and caption. It slides down out of sight to hide and keeps whether it shows
 * across a state save.
 */
public final class SlidingPanel extends LinearLayout {

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void hide() {
        if (getVisibility() == View.VISIBLE) {
            // Only the Y end is 1 relative to the panel itself, so a panel 120 px tall moves 120
            // px down, out of its own bounds, while X stays put.
            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
            slide.setDuration(200);
            slide.setAnimationListener(new SlidingPanelHideListener(this));
            startAnimation(slide);
        }
    }

    void show() {
        clearAnimation();
        setVisibility(View.VISIBLE);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only VISIBLE counts as shown, so an INVISIBLE panel is saved as hidden and comes back
        // GONE.
        state.visible = getVisibility() == View.VISIBLE;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds only for a state made by onSaveInstanceState above; any other Parcelable
        // throws ClassCastException here.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setVisibility(saved.visible ? View.VISIBLE : View.GONE);
    }

    static final class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SlidingPanelSavedStateCreator();
        boolean visible;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The flag is written after the superclass's data, as an int 1 or 0, and read back in
            // the same order, so writeToParcel and this constructor must change together.
            visible = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visible ? 1 : 0);
        }
    }
}
