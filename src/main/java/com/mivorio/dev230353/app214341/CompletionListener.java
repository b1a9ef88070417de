/*
 * A single callback without arguments, so the listener is never told the outcome.
 */
package com.mivorio.dev230353.app214341;

/**
 * Called when the Twitter sign-in has ended, whether or not it succeeded.
 */
interface CompletionListener {
    void onComplete();
}
