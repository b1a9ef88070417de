/*
 * One shared loader. loadDrawable answers from a soft-reference cache or queues a download on a
 * two-thread pool. A decoded image is cached and passed to the callback on the main thread, while
 * a failed download never calls the callback.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images by url: at once from the cache, else downloaded in the background and handed to the
 * callback on the main thread.
 */
final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Concurrent because worker threads add entries while the main thread reads them. Soft
     * references let the collector free images under memory pressure, after which the url is
     * downloaded again.
     */
    private final Map<String, SoftReference<Drawable>> cache = new ConcurrentHashMap<String, SoftReference<Drawable>>();
    /**
     * At most two downloads run at once; later requests wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper, so callbacks may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Returns the cached drawable, or null when it is being downloaded for the callback. */
    Drawable loadDrawable(final String url, final DrawableCallback callback) {
        SoftReference<Drawable> ref = cache.get(url);
        Drawable cached = ref != null ? ref.get() : null;
        if (cached != null) {
            return cached;
        }
        // An empty url is never downloaded; the caller gets null and no callback follows.
        if (url.equals("")) {
            return null;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(new SkipBytesStream(in));
                    } finally {
                        in.close();
                    }
                    // decodeStream returns null for data it cannot decode, and then no callback
                    // follows.
                    if (bitmap != null) {
                        final Drawable drawable = new BitmapDrawable(bitmap);
                        cache.put(url, new SoftReference<Drawable>(drawable));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDrawableLoaded(drawable);
                            }
                        });
                    }
                } catch (Exception e) {
                    // No image: the row keeps its empty image.
                }
            }
        });
        return null;
    }
}
