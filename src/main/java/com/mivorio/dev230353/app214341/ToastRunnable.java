/*
 * run shows a short toast of the stored message with the service as its context. As a Runnable, it
 * can be posted to whichever thread should show it.
 */
package com.mivorio.dev230353.app214341;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService parent;
    String message;

    public ToastRunnable(RssService service, String message) {
        super();
        this.parent = service;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent, this.message, Toast.LENGTH_SHORT).show();
    }
}
