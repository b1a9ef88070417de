/*
 * Tells a PhotoViewPager whether the image in a given ImageView is loaded or unloaded.
 * setImageView chooses the view, and both notify methods do nothing when that view has been
 * garbage collected or the pager is null.
 */
package com.mivorio.dev230353.app214341;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPageLoader {
    // The PhotoViewPager that is notified about the image view
    PhotoViewPager pager = null;
    /**
     * A weak reference, so this loader does not keep the image view reachable by itself.
     */
    private WeakReference<ImageView> imageViewRef = null;

    public PhotoPageLoader(final PhotoViewPager photoPager) {
        pager = photoPager;
        // Starts with a weak reference to null, so getImageView returns null until a real view is
        // set.
        this.setImageView(null);
    }

    private ImageView getImageView() {
        return imageViewRef != null ? imageViewRef.get() : null;
    }

    public final void notifyLoaded() {
        final ImageView imageView = getImageView();
        if ((imageView != null) && (pager != null)) {
            pager.setImageLoaded(imageView, true);
        }
    }

    public final void setImageView(final ImageView imageView) {
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    public final void notifyUnloaded() {
        final ImageView imageView = getImageView();
        if ((imageView != null) && (pager != null)) {
            pager.setImageLoaded(imageView, false);
        }
    }
}
