/*
 * Adds no members; all behavior comes from BaseListFragment.
 */
package com.mivorio.dev230353.app214341;

public final class RssListFragment extends BaseListFragment {
}
