/*
 * Rebuilds SlidingPanel.SavedState objects from a parcel and makes arrays of that type, as
 * Parcelable needs when restoring state.
 */
package com.mivorio.dev230353.app214341;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel input) {
        return new SlidingPanel.SavedState(input);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
