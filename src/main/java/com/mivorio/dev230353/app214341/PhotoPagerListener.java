/*
 * Marker interface with no methods, so it defines no behavior.
 */
package com.mivorio.dev230353.app214341;

public interface PhotoPagerListener {
}
