/*
 * An activity that adds nothing of its own; its behaviour comes from BaseContactItem.
 */
package com.mivorio.dev230353.app214341;

public final class RssFeedActivity extends BaseContactItem {
    public RssFeedActivity() {
        super();
    }
}
