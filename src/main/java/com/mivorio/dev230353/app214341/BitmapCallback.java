/*
 * Receives a bitmap drawable loaded by BitmapLoader, called on its handler's thread.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {

	void onBitmapLoaded(BitmapDrawable bd);
}
