/*
 * Offers share targets as a sub-menu of the action bar item. Each time the sub-menu opens, it is
 * rebuilt from the ShareTargetModel named by shareHistoryFileName, whose intent setShareIntent
 * replaces. Each item gets the target's index as its id and order, so the click listener can map
 * it back to the model's list.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share action: its sub-menu lists the apps that take the share intent, most chosen first.
 */
public final class ShareActionProvider extends ActionProvider {
    final Context context;
    String shareHistoryFileName = "share_history.xml";
    ShareVisibility shareVisibility;
    final VisibilityCheck visibilityCheck = new ShareVisibilityListener(this);

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    void setShareIntent(Intent intent) {
        ShareTargetModel.get(context, shareHistoryFileName).setIntent(intent);
    }

    @Override
    public View onCreateActionView() {
        // There is no custom action view; the item works only through its sub-menu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first because the same sub-menu is prepared again every time it opens.
        subMenu.clear();
        PackageManager pm = context.getPackageManager();
        List<WeightedResolveInfo> targets = ShareTargetModel.get(context, shareHistoryFileName).getTargets();
        for (int i = 0; i < targets.size(); i++) {
            WeightedResolveInfo target = targets.get(i);
            subMenu.add(0, i, i, target.resolveInfo.loadLabel(pm))
                    .setIcon(target.resolveInfo.loadIcon(pm))
                    .setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
        }
    }
}
