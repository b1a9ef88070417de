/*
 * One queued bitmap load: the asset path to open and the callback for its result.
 */
package com.mivorio.dev230353.app214341;

final class BitmapRequest {

    public String key;
    public BitmapCallback callback;
    final BitmapLoader loader;

    BitmapRequest(BitmapLoader loader) {
        this.loader = loader;
    }
}
