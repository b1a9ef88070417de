/*
 * Receives an icon that IconLoader loaded in the background, on the handler's thread.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    void onDrawableLoaded(Drawable drawable);
}
