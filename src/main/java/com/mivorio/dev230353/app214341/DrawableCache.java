/*
 * Drawable store keyed by icon position; a null getDrawable counts as a miss.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.drawable.Drawable;

public interface DrawableCache {

    Drawable getDrawable(int pos);
    void putDrawable(int pos, Drawable drawable);
    boolean containsDrawable(int pos);
}
