/*
 * One method with no arguments; check returns true when the action should show.
 */
package com.mivorio.dev230353.app214341;

/**
 * Decides whether an action shows.
 */
interface VisibilityCheck {
    boolean check();
}
