/*
 * Posted by BitmapLoadTask to the loader's handler, it hands a freshly decoded drawable to the
 * request's callback on the handler's thread. It does nothing when no callback was given.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.drawable.BitmapDrawable;

final class DeliverBitmapRunnable implements Runnable {

    final BitmapLoadTask task;
    final BitmapRequest request;
    final BitmapDrawable drawable;

    DeliverBitmapRunnable(BitmapLoadTask task, BitmapRequest req, BitmapDrawable drawable) {
        super();
        this.task = task;
        request = req;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (request.callback != null) {
                request.callback.onBitmapLoaded(drawable);
        }
    }
}
