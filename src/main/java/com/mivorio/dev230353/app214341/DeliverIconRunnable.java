/*
 * Posted by IconLoadTask to the loader's handler, it passes a newly read icon to the request's
 * callback on that handler's thread. Without a callback it does nothing.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.drawable.Drawable;

final class DeliverIconRunnable implements Runnable {

    final IconLoadTask task;
    final IconRequest request;
    final Drawable drawable;

    DeliverIconRunnable(IconLoadTask task, IconRequest req, Drawable drawable) {
        this.task = task;
        request = req;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            request.callback.onDrawableLoaded(drawable);
        }
    }
}
