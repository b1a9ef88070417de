package com.mivorio.dev230353.app214341;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * A class that represents a callback for loading a bitmap
 * 
 */
public final class PhotoImageCallback
implements BitmapCallback {
    /**
     * The tag of the view used to detect if recycled
     */
    private final String expectedTag;
    /**
     * A soft reference to the image view being set
     */
    private final SoftReference<PhotoPagerImageView> imageRef;

    /**
     * The constructor for this class
     * 
     * @param imageView The image view that should be set
     * @param tag The tag of the view that should match the expected tag
     */
    public PhotoImageCallback(final PhotoPagerImageView imageView, final String tag) {
        imageRef = new SoftReference<PhotoPagerImageView>(imageView);
        expectedTag = tag;
    }

    @Override
    public final void onBitmapLoaded(final BitmapDrawable bitmap) {
        // The soft reference may have been cleared, and then the bitmap is dropped.
        final PhotoPagerImageView imageView = imageRef.get();

        if (imageView != null) {
            final Object tag = imageView.getTag();
            boolean matches = false;

            // A tag that is not a String never matches, so the bitmap is not applied.
            if ((tag != null) && (tag instanceof String)) {
                String imageTag = (String) tag;
                // The match ignores case. A different tag means the view now shows another page,
                // so the late bitmap is ignored.
                matches = imageTag != null ? imageTag.equalsIgnoreCase(expectedTag) : true;
            }

            if (matches) {
                imageView.setImageBitmapReset(bitmap.getBitmap());
                // Clearing the tag means a second delivery for the same tag no longer matches.
                imageView.setTag(null);
            }
        }
    }
}
