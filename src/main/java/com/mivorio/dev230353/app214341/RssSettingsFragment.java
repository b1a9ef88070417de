/*
 * Adds no members; all behavior comes from BaseContactItem.
 */
package com.mivorio.dev230353.app214341;

public final class RssSettingsFragment extends BaseContactItem {
}
