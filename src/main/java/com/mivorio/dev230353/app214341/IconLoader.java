package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {

    final IconLoadTask loadTask = new IconLoadTask(this, (byte) 0);
    final ArrayList pendingRequests;
    final DrawableCache cache;
    final Handler handler = new Handler();
    WeakReference contextRef = null;
    /**
     * Weak reference, so the TypedArray may be collected. IconLoadTask then obtains it again
     * through reloadTypedArray.
     */
    WeakReference typedArrayRef = null;
    private int iconArrayId = 0;
    Thread loadThread = new Thread(loadTask);

    IconLoader(DrawableCache drawablecache, Context context) {
        this.cache = drawablecache;
        pendingRequests = new ArrayList();
        // Kept so that reloadTypedArray can obtain the same array again later.
        iconArrayId = R.array.activity_icons;
        contextRef = new WeakReference(context);
        Resources resources = context.getResources();
        if(resources != null)
            typedArrayRef = new WeakReference(resources.obtainTypedArray(R.array.activity_icons));
    }

    /**
     * Does nothing when the array was never obtained or has already been collected.
     */
    public final void recycleTypedArray() {
        if(typedArrayRef != null) {
            TypedArray typedarray = (TypedArray) typedArrayRef.get();
            if(typedarray != null)
                typedarray.recycle();
        }
    }

    /**
     * Recycles the current array before a new one replaces it.
     */
    public final void reloadTypedArray(Resources resources) {
        recycleTypedArray();
        if(resources != null)
            typedArrayRef = new WeakReference(resources.obtainTypedArray(iconArrayId));
    }
}
