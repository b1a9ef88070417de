/*
 * Covers the launcher grid and the section navigation the activities share. The grid lists seven
 * sections, loads their icons off the main thread and starts the section at the tapped position.
 * IconLoader still delivers icons after its TypedArray is recycled. A section screen uses list
 * navigation with itself selected and puts the selection back after starting another section. The
 * options menu's Home, Preferences and About items start the launcher with CLEAR_TOP, start the
 * preferences and show a version dialog. On the launcher itself, Home is not handled.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherListsSectionsWithIconsAndStartsTheTappedOne() throws Exception {
        MivorioHomeActivity home = Robolectric.buildActivity(MivorioHomeActivity.class).setup().get();
        final GridView grid = (GridView) home.findViewById(R.id.home_grid);
        assertEquals(7, grid.getAdapter().getCount());
        // Runs pending main-thread work before the grid's first child is read.
        ShadowLooper.idleMainLooper();
        final View first = grid.getChildAt(0);
        assertEquals("News", ((TextView) first.findViewById(R.id.home_item_title)).getText().toString());
        TestSupport.waitFor(() -> ((ImageView) first.findViewById(R.id.home_item_icon)).getDrawable() != null);

        shadowOf(grid).performItemClick(2);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Gallery12621.class.getName(), started.getComponent().getClassName());
        assertNotNull(home.getSupportActionBar());
    }

    @Test
    public void iconsStillLoadAfterTheIconArrayIsRecycled() throws Exception {
        IconLoader loader = new IconLoader(new LruDrawableCache(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        loader.recycleTypedArray();
        android.graphics.drawable.Drawable[] got = {null};
        // Null means the icon was not ready yet; it comes later through the callback, which the
        // wait polls for.
        assertNull(loader.load(3, d -> got[0] = d));
        TestSupport.waitFor(() -> got[0] != null);
    }

    static MenuItem item(android.content.Context c, int id) {
        // A bare menu item carrying only the id, which is enough for onOptionsItemSelected to
        // choose a branch.
        return new ActionMenuItem(c, 0, id, 0, 0, "");
    }

    @Test
    public void sectionNavigationStartsTheChosenSectionAndPutsTheListBack() {
        Contact5665 c = Robolectric.buildActivity(Contact5665.class).setup().get();
        ActionBar bar = c.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        // Index 6 of 7: the contact screen selects its own entry, the last one, and that selection
        // starts nothing, as the null below shows.
        assertEquals(6, bar.getSelectedNavigationIndex());
        assertEquals(7, bar.getNavigationItemCount());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(c).getNextStartedActivity());
        bar.setSelectedNavigationItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(Twitter12521.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        // After starting Twitter12521, the list returns to the contact screen's own entry.
        assertEquals(6, bar.getSelectedNavigationIndex());

        // the options menu: Home, Preferences, About
        assertTrue(c.onOptionsItemSelected(item(c, android.R.id.home)));
        Intent home = shadowOf(c).getNextStartedActivity();
        assertEquals(MivorioHomeActivity.class.getName(), home.getComponent().getClassName());
        // With CLEAR_TOP, a launcher already in the task is reused and the screens above it are
        // closed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(c.onOptionsItemSelected(item(c, R.id.preferences)));
        assertEquals(MivorioPreferencesActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertTrue(c.onOptionsItemSelected(item(c, R.id.about)));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0", shadowOf(about).getMessage().toString());
    }

    @Test
    public void screensOutsideTheSectionsShowTheirTitle() {
        MivorioHomeActivity home = Robolectric.buildActivity(MivorioHomeActivity.class).setup().get();
        ActionBar bar = home.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, bar.getNavigationMode());
        assertEquals("Mivorio", bar.getTitle().toString());
        // Home on the launcher itself does not start it again
        assertFalse(home.onOptionsItemSelected(item(home, android.R.id.home)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
