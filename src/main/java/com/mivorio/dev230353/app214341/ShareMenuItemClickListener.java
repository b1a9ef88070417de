/*
 * Launches the share target picked from a menu. The item id goes to the ShareTargetModel loaded
 * for the provider's context and history file, and the intent it returns, if any, is started. The
 * method returns true even when no intent comes back, so every click counts as handled.
 */
package com.mivorio.dev230353.app214341;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider parent;

    ShareMenuItemClickListener(ShareActionProvider provider) {
        super();
        this.parent = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent launchIntent = ShareTargetModel.get(this.parent.context, this.parent.shareHistoryFileName).createIntent(item.getItemId());
        if(launchIntent != null) {
            this.parent.context.startActivity(launchIntent);
        }

        return true;
    }
}
