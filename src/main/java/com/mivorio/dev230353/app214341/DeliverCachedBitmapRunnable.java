package com.mivorio.dev230353.app214341;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverCachedBitmapRunnable implements Runnable {

    final BitmapLoadTask task;
    final BitmapRequest request;

    DeliverCachedBitmapRunnable(BitmapLoadTask task, BitmapRequest req) {
        super();
        this.task = task;
        request = req;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            // Re-reads the cache at delivery time. If the soft reference has been cleared, the
            // request is loaded again.
            Bitmap result = task.loader.cache.getBitmap(request.key);
            BitmapDrawable drawable = result != null ? new BitmapDrawable(result)
                    : task.loader.load(request.key, request.callback);
            if (drawable != null) {
                request.callback.onBitmapLoaded(drawable);
            }
        }
    }
}
