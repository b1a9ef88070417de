/*
 * Every section activity extends this to share its action bar, options menu, About dialog and
 * analytics. onCreate and onStart each look up the activity's index through
 * ActivityNavigationHelper. A non-negative index marks one of the listed sections, which gets the
 * navigation list; a negative index gets a plain title instead. onStart and onStop bracket
 * analytics tracking, and menu items go to the helper before the superclass sees them.
 */
package com.mivorio.dev230353.app214341;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of every screen: the action bar's list navigation for the sections in activity_classes, the
 * title for the others, the options menu, the About dialog and analytics reporting.
 */
public abstract class BaseListActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed again in onStart rather than stored; a negative value selects both the
        // title-only bar here and the plain title used for tracking.
        int index = ActivityNavigationHelper.getCurrentActivityIndex(this);
        ActivityNavigationHelper.configureActionBar(getSupportActionBar(), index < 0);
        if (index >= 0) {
            ActivityNavigationHelper.setupNavigationSpinner(getSupportActionBar(), index);
            // Without this the list shows its first entry, and that first selection would start it.
            ActivityNavigationHelper.selectNavigationItem(getSupportActionBar(), index);
        } else {
            ActivityNavigationHelper.setActionBarTitle(getSupportActionBar(), getTitle().toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        int index = ActivityNavigationHelper.getCurrentActivityIndex(this);
        String title = index >= 0 ? ActivityNavigationHelper.getActivityTitle(this, index) : getTitle().toString();
        Analytics.startActivityTracking(this, title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the tracking that onStart began, so the two calls pair up once per visible period.
        Analytics.stopActivityTracking(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActivityNavigationHelper.inflateOptionsMenu(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper gets the first chance; any item it does not handle falls through to the
        // superclass.
        return ActivityNavigationHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 0 builds the About dialog; every other id is left to the superclass.
        if (id != 0) {
            return super.onCreateDialog(id);
        }
        // Stays empty if the package lookup fails, so the message then shows no version.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
