/*
 * Holds the view weakly, so a pending download does not keep the view, and through it its screen,
 * alive.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Sets a downloaded image, unless the view has since been reused for another url.
 */
final class ImageLoadCallback implements DrawableCallback {
    private final WeakReference<ImageView> viewRef;
    private final String url;

    ImageLoadCallback(ImageView view, String url) {
        this.viewRef = new WeakReference<ImageView>(view);
        this.url = url;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        ImageView view = viewRef.get();
        // Example: a row tagged with url A is reused and retagged B. When A's result arrives, it
        // fails this check and is dropped.
        if (view != null && url.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
