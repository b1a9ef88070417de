package com.mivorio.dev230353.app214341;

import android.graphics.drawable.Drawable;

final class DeliverCachedIconRunnable implements Runnable {

    final IconLoadTask task;
    final IconRequest request;

    DeliverCachedIconRunnable(IconLoadTask task, IconRequest req) {
        this.task = task;
        request = req;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            // Reads the cache at delivery time. If the entry has vanished by then, the request is
            // loaded again.
            Drawable result = task.loader.cache.getDrawable(request.position);
            if (result == null) {
                result = task.loader.load(request.position, request.callback);
            }
            if (result != null) {
                request.callback.onDrawableLoaded(result);
            }
        }
    }
}
