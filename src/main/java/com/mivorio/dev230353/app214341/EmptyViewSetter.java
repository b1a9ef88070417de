/*
 * A one-method callback; the implementer receives the view and installs it directly.
 */
package com.mivorio.dev230353.app214341;

import android.view.View;

/**
 * Sets a list's empty view without routing it back through its owner.
 */
interface EmptyViewSetter {
    void setEmptyViewDirect(View emptyView);
}
