/*
 * Runs on BitmapLoader's background thread and drains its request queue, oldest request first. A
 * request is answered from the cache when its soft reference still holds a bitmap. Otherwise the
 * asset named by the request key is decoded and stored in the cache. Either way, delivery is
 * posted to the loader's handler, so callbacks run on the thread that created the loader. Requests
 * whose context is gone or whose asset fails to open are dropped without a callback.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class BitmapLoadTask implements Runnable {

    final BitmapLoader loader;

    BitmapLoadTask(BitmapLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        synchronized (this) {
            do {
                BitmapRequest req;
                // An empty queue ends the run, leaving a new thread for the next load to start.
                synchronized (loader.pendingRequests) {
                    if (loader.pendingRequests.size() <= 0) {
                        loader.loadThread = new Thread(this);
                        break;
                    }
                    req = loader.pendingRequests.remove(0);
                }
                // containsBitmap must come before getBitmap, which throws in MapBitmapCache for an
                // absent key. A present key whose reference was cleared returns null and falls
                // through to a reload from the asset.
                boolean cached = loader.cache.containsBitmap(req.key);
                if (cached) {
                    Bitmap cachedBitmapObject = loader.cache.getBitmap(req.key);
                    if (cachedBitmapObject == null) {
                        cached = false;
                    } else {
                        loader.handler.post(new DeliverCachedBitmapRunnable(this, req));
                    }
                }
                if (!cached) {
                    Context context = null;
                    if (loader.contextRef != null) {
                        context = loader.contextRef.get();
                    }
                    if (context != null) {
                        try {
                            AssetManager assetManager = context.getResources().getAssets();
                            InputStream inputStream = assetManager.open(req.key);
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), inputStream);
                            inputStream.close();
                            loader.cache.putBitmap(req.key, drawable.getBitmap());
                            loader.handler.post(new DeliverBitmapRunnable(this, req, drawable));
                        } catch (IOException e) {
                            // The failed request is skipped without any callback, and the loop
                            // moves on to the next queued request.
                            continue;
                        }
                    }
                }
            } while (true);
        }
    }
}
