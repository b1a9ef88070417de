/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.mivorio.dev230353.app214341;

public final class RssEmptyHolder {
}
