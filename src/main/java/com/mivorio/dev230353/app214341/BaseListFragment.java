/*
 * Declares an abstract class with no members, so it adds no state or behaviour to subclasses.
 */
package com.mivorio.dev230353.app214341;

public abstract class BaseListFragment {
}
