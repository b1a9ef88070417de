/*
 * Single-method callback: implementers react to completion in onComplete.
 */
package com.mivorio.dev230353.app214341;

public interface RefreshCompleteListener {
    
    void onComplete();
}
