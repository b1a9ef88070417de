/*
 * Receives the current opt-out state, where true means analytics is turned off.
 */
package com.mivorio.dev230353.app214341;

public interface OptOutCallback {

    public void onOptOutChanged(boolean optOut);
}
