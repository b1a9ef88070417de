/*
 * One query answering whether the share action is visible.
 */
package com.mivorio.dev230353.app214341;

public interface ShareVisibility {
    boolean isVisible();
}
