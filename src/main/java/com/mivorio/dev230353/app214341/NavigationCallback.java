/*
 * Handles a choice in the action bar's drop-down list. It starts the activity whose class name
 * sits at the same position in the activity_classes array, then selects this screen's own entry
 * again.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

/**
 * Starts the section chosen in the action bar's list, then puts the list back on the current
 * section, so that returning to this screen shows its own entry.
 */
final class NavigationCallback implements ActionBar.OnNavigationListener {
    final Context context;
    final int selectedPos;
    final ActionBar actionBar;

    NavigationCallback(Context context, int selectedPos, ActionBar actionBar) {
        this.context = context;
        this.selectedPos = selectedPos;
        this.actionBar = actionBar;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Choosing the current entry does nothing but return true. So if the re-selection below
        // calls back here, it starts nothing.
        if (itemPosition != selectedPos) {
            String[] classNames = context.getResources().getStringArray(R.array.activity_classes);
            // A position outside the array starts nothing, but the list is still put back on the
            // current entry.
            if (itemPosition >= 0 && itemPosition < classNames.length) {
                Intent intent = new Intent();
                // Class names are relative to the package: entry "Foo" becomes the package name
                // plus ".Foo".
                intent.setClassName(context.getPackageName(), context.getPackageName() + "." + classNames[itemPosition]);
                context.startActivity(intent);
            }
            ActivityNavigationHelper.selectNavigationItem(actionBar, selectedPos);
        }
        return true;
    }
}
