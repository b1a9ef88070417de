/*
 * One queued icon load: the index into the icon array and the callback for its result.
 */
package com.mivorio.dev230353.app214341;

final class IconRequest {

    public int position;
    public DrawableCallback callback;
    final IconLoader loader;

    IconRequest(IconLoader loader) {
        this.loader = loader;
    }
}
