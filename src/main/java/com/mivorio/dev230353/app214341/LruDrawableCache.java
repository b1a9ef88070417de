/*
 * Stores drawables as bitmaps in a Picasso LruCache sized from the context, keyed by the decimal
 * string of the position, so position 7 uses key "7". getDrawable wraps a stored bitmap in a new
 * BitmapDrawable built with the context's resources. Once the weakly held context is gone, it
 * returns null even while the bitmap is still cached, and IconLoadTask then treats the entry as
 * missing and loads it again.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {

    private WeakReference<Context> contextRef = null;
    private final LruCache cache;

    public LruDrawableCache(Context context) {
        cache = new LruCache(context);
        contextRef = new WeakReference<Context>(context);
    }


    @Override
    public final Drawable getDrawable(int pos) {
        final String key = Integer.toString(pos);
        Drawable result = null;
        Bitmap bitmap = cache.get(key);
        Resources resources = null;
        if (contextRef != null) {
            final Context context = contextRef.get();
            if (context != null) {
                resources = context.getResources();
            }
        }
        if (bitmap != null && resources != null) {
            result = new BitmapDrawable(resources, bitmap);
        }
        return result;
    }

    @Override
    public final void putDrawable(int pos, Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size report -1. They are drawn into a 1 by 1 bitmap
            // instead, because bitmap creation fails with a zero or negative dimension.
            int width = drawable.getIntrinsicWidth();
            if (width <= 0) {
                width = 1;
            }
            int height = drawable.getIntrinsicHeight();
            if (height <= 0) {
                height = 1;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bitmap != null) {
            final String key = Integer.toString(pos);
            cache.set(key, bitmap);
        }
    }

    @Override
    public final boolean containsDrawable(int pos) {
        final String key = Integer.toString(pos);
        // A lookup through get, which in an LRU cache also marks the entry as recently used.
        Object bitmap = cache.get(key);
        return bitmap != null;
    }
}
