package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BitmapLoader {

    private final BitmapLoadTask loadTask;
    final ArrayList<BitmapRequest> pendingRequests;
    final BitmapCache cache;
    final Handler handler = new Handler();
    WeakReference<Context> contextRef = null;
    Thread loadThread;

    private BitmapLoader(BitmapCache cache,Context context) {
        loadThread = null;
        loadTask = new BitmapLoadTask(this);
        contextRef = null;
        this.cache = cache;
        pendingRequests = new ArrayList<BitmapRequest>();
        contextRef = new WeakReference<Context>(context);
        loadThread = new Thread(loadTask);
    }

    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new MapBitmapCache(),context);
    }

    /**
     * On a cache hit, returns the drawable at once and never calls the callback. Otherwise queues
     * the request and returns null, and the result arrives later through the callback.
     */
    public final BitmapDrawable load(String assetPath, BitmapCallback callback) {
        if(cache.containsBitmap(assetPath)) {
            Bitmap b = cache.getBitmap(assetPath);
            if(b != null) {
                return new BitmapDrawable(b);
            }
        }
        BitmapRequest br = new BitmapRequest(this);
        br.key = assetPath;
        br.callback = callback;
        // A Thread can be started only once, so a finished thread is replaced with a new one
        // running the same task. A thread that is still running is left alone: it takes this
        // request, or has left a new thread here under the same lock before it ends.
        synchronized (pendingRequests) {
            pendingRequests.add(br);
            if(loadThread.getState() == Thread.State.NEW)
                loadThread.start();
            else
            if(loadThread.getState() == Thread.State.TERMINATED) {
                loadThread = new Thread(loadTask);
                loadThread.start();
            }
        }
        return null;
    }

}
