/*
 * String-keyed bitmap store; BitmapLoader uses asset paths as its keys.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.Bitmap;

public interface BitmapCache {

    Bitmap getBitmap(String key);
    void putBitmap(String key, Bitmap bitmap);
    boolean containsBitmap(String key);
}
