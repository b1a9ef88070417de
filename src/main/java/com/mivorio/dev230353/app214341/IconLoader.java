package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {

    final IconLoadTask loadTask = new IconLoadTask(this);
    final ArrayList<IconRequest> pendingRequests;
    final DrawableCache cache;
    final Handler handler = new Handler();
    WeakReference<Context> contextRef = null;
    /**
     * Weak reference, so the TypedArray may be collected. Once it is collected or recycled,
     * IconLoadTask obtains it again through reloadTypedArray.
     */
    WeakReference<TypedArray> typedArrayRef = null;
    private int iconArrayId = 0;
    Thread loadThread = new Thread(loadTask);

    IconLoader(DrawableCache drawablecache, Context context) {
        this.cache = drawablecache;
        pendingRequests = new ArrayList<IconRequest>();
        // Kept so that reloadTypedArray can obtain the same array again later.
        iconArrayId = R.array.activity_icons;
        contextRef = new WeakReference<Context>(context);
        Resources resources = context.getResources();
        if(resources != null)
            typedArrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(R.array.activity_icons));
    }

    /**
     * On a cache hit, returns the drawable at once and never calls the callback. Otherwise queues
     * the request and returns null, and the icon arrives later through the callback.
     */
    public final Drawable load(int position, DrawableCallback callback) {
        if(cache.containsDrawable(position)) {
            Drawable d = cache.getDrawable(position);
            if(d != null)
                return d;
        }
        IconRequest req = new IconRequest(this);
        req.position = position;
        req.callback = callback;
        // A Thread can be started only once, so a finished thread is replaced with a new one
        // running the same task. A thread that is still running is left alone: it takes this
        // request, or has left a new thread here under the same lock before it ends.
        synchronized (pendingRequests) {
            pendingRequests.add(req);
            if(loadThread.getState() == Thread.State.NEW)
                loadThread.start();
            else if(loadThread.getState() == Thread.State.TERMINATED) {
                loadThread = new Thread(loadTask);
                loadThread.start();
            }
        }
        return null;
    }

    /**
     * Does nothing when the array was never obtained or has already been collected.
     */
    public final void recycleTypedArray() {
        if(typedArrayRef != null) {
            TypedArray typedarray = typedArrayRef.get();
            if(typedarray != null)
                typedarray.recycle();
            typedArrayRef.clear();
        }
    }

    /**
     * Recycles the current array before a new one replaces it.
     */
    public final void reloadTypedArray(Resources resources) {
        recycleTypedArray();
        if(resources != null)
            typedArrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(iconArrayId));
    }
}
