package com.mivorio.dev230353.app214341;

/**
 * Activity with no behaviour beyond BaseListActivity.
 */
public final class RssFeedListActivity extends BaseListActivity {
    public RssFeedListActivity() {
        super();
    }
}
