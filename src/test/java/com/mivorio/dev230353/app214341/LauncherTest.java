package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherListsSectionsWithIconsAndStartsTheTappedOne() throws Exception {
        MivorioHomeActivity home = Robolectric.buildActivity(MivorioHomeActivity.class).setup().get();
        final GridView grid = (GridView) home.findViewById(R.id.home_grid);
        assertEquals(7, grid.getAdapter().getCount());
        ShadowLooper.idleMainLooper();
        final View first = grid.getChildAt(0);
        assertEquals("News", ((TextView) first.findViewById(R.id.home_item_title)).getText().toString());
        TestSupport.waitFor(() -> ((ImageView) first.findViewById(R.id.home_item_icon)).getDrawable() != null);

        shadowOf(grid).performItemClick(2);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Gallery12621.class.getName(), started.getComponent().getClassName());
        assertNotNull(home.getSupportActionBar());
    }
}
