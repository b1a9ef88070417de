/*
 * Forwards the check to the provider's ShareVisibility, read at each call, and answers false when
 * none is set.
 */
package com.mivorio.dev230353.app214341;

final class ShareVisibilityListener implements VisibilityCheck {
    final ShareActionProvider parent;

    ShareVisibilityListener(ShareActionProvider provider) {
        super();
        this.parent = provider;
    }

    @Override
    public final boolean check() {
        return this.parent.shareVisibility != null ? this.parent.shareVisibility.isVisible() : false;
    }
}
