/*
 * Keeps bitmaps behind soft references in an unsynchronized HashMap, so the collector may clear an
 * entry while its key stays present.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MapBitmapCache implements BitmapCache {

    private final HashMap<String, SoftReference<Bitmap>> bitmapMap = new HashMap<String, SoftReference<Bitmap>>();

    @Override
    public final Bitmap getBitmap(String key) {
        SoftReference<Bitmap> sr = bitmapMap.get(key);
        // An absent key makes sr null, and this line then throws NullPointerException, so callers
        // check containsBitmap first.
        return sr.get();
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        SoftReference<Bitmap> sr = new SoftReference<Bitmap>(bitmap);
        bitmapMap.put(key, sr);
    }

    @Override
    public final boolean containsBitmap(String key) {
        return bitmapMap.containsKey(key);
    }
}
