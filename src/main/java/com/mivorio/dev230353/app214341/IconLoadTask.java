/*
 * Drains IconLoader's request queue on a background thread, oldest request first. Each result is
 * posted to the loader's handler, so callbacks run on the thread that built the loader. A request
 * is served from the drawable cache when the cache still yields a drawable; otherwise the icon is
 * read from the icon TypedArray at its position and cached. If the weakly held array has been
 * collected, it is obtained again from the context's resources before the lookup.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadTask implements Runnable {


    final IconLoader loader;

    IconLoadTask(IconLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        synchronized (this) {
            while (true) {
                IconRequest req;
                // An empty queue ends the run, leaving a new thread for the next load to start.
                synchronized (loader.pendingRequests) {
                    if (loader.pendingRequests.size() <= 0) {
                        loader.loadThread = new Thread(this);
                        break;
                    }
                    req = loader.pendingRequests.remove(0);
                }
                if (req == null) {
                    continue;
                }
                boolean cached = loader.cache.containsDrawable(req.position);
                if (cached) {
                    Drawable cachedDrawableObject = loader.cache.getDrawable(req.position);
                    if (cachedDrawableObject == null) {
                        cached = false;
                    } else {
                        loader.handler.post(new DeliverCachedIconRunnable(this, req));
                    }
                }
                if (!cached) {
                    Context context = null;
                    if (loader.contextRef != null) {
                        context = loader.contextRef.get();
                    }
                    TypedArray icons = null;
                    if (loader.typedArrayRef != null) {
                        icons = loader.typedArrayRef.get();
                    }
                    // Reloading needs a live context; without one the request ends with no
                    // callback.
                    if (icons == null && context != null) {
                        loader.reloadTypedArray(context.getResources());
                        if (loader.typedArrayRef != null) {
                            icons = loader.typedArrayRef.get();
                        }
                    }
                    // Out-of-range positions are skipped silently. With 10 icons, positions 0 to 9
                    // load, while 10 or -1 gets no callback.
                    if (context != null && icons != null && req.position >= 0 && req.position < icons.length()) {
                        Drawable drawable = icons.getDrawable(req.position);
                        if (drawable != null) {
                            loader.cache.putDrawable(req.position, drawable);
                            loader.handler.post(new DeliverIconRunnable(this, req, drawable));
                        }
                    }
                }
            }
        }
    }
}
