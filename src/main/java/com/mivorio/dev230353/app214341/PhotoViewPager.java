/*
 * Pager for gallery pages that shows or hides a page's image view according to whether its photo
 * has loaded.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The gallery's pager. A page's photo shows once it has been loaded.
 */
public final class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoaded(ImageView imageView, boolean loaded) {
        // INVISIBLE keeps the view in layout with its size, unlike GONE, so the image view can
        // still be fitted while hidden.
        imageView.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
    }
}
