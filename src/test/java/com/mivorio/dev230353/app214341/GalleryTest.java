/*
 * Runs both photo galleries under Robolectric. Each page shows a photo 160 px wide with its
 * caption, and a tap on the photo hides and then shows the caption panel. The panel's hidden state
 * survives a trip through a Parcel, and the set-wallpaper menu item hands the current photo to
 * WallpaperManager. WallpaperShadow replaces WallpaperManager.setBitmap so the bitmap can be read
 * back. The wallpaper flow is checked through the receiver it registers and the toast it shows.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryTest.WallpaperShadow.class)
public class GalleryTest {

    /** Robolectric 4.18.1's own wallpaper shadow needs SDK 36 classes; this one keeps what is set. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so it holds across shadow instances and must be reset before each check.
         */
        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }

    static PhotoViewerFragment page(SherlockFragmentActivity a, ViewPager pager) {
        // Asks the adapter for the item at the current position and uses it as that page's
        // fragment.
        return (PhotoViewerFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    static void showsPhoto(PhotoViewerFragment f, String caption) throws Exception {
        // The photo decodes asynchronously, so the drawable is polled until it becomes a
        // BitmapDrawable.
        TestSupport.waitFor(() -> f.imageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(160, ((BitmapDrawable) f.imageView.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, f.imageView.getVisibility());
        assertEquals(caption, ((TextView) f.getView().findViewById(R.id.photo_caption)).getText().toString());
    }

    static int wallpaperReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_WALLPAPER_CHANGED)).size();
    }

    void setsSecondPhotoAsWallpaper(SherlockFragmentActivity a, ViewPager pager, String secondCaption) throws Exception {
        pager.setCurrentItem(1);
        showsPhoto(page(a, pager), secondCaption);
        WallpaperShadow.wallpaper = null;
        a.onOptionsItemSelected(new ActionMenuItem(a, 0, R.id.set_wallpaper, 0, 0, "wallpaper"));
        // Setting the wallpaper registers one receiver for the change broadcast. After the
        // broadcast shows the success toast the count is back to 0, so that receiver unregisters
        // itself.
        assertEquals(1, wallpaperReceivers());
        assertEquals(160, WallpaperShadow.wallpaper.getWidth());
        a.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        TestSupport.waitFor(() -> "Wallpaper set successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, wallpaperReceivers());
    }

    @Test
    public void firstGalleryShowsPhotosHidesCaptionOnTapAndSetsWallpaper() throws Exception {
        Gallery12621 g = Robolectric.buildActivity(Gallery12621.class).setup().get();
        assertEquals(2, g.adapter.getCount());
        PhotoViewerFragment first = page(g, g.pager);
        showsPhoto(first, "Our office at Alexanderplatz.");
        first.imageView.performClick();
        // The panel ends GONE only after its slide finishes, hence the wait; the activity's
        // visible flag follows it.
        TestSupport.waitFor(() -> first.panel.getVisibility() == View.GONE);
        assertFalse(g.visible);
        // the hidden panel stays hidden across a state save, through its parcel
        SparseArray<Parcelable> saved = new SparseArray<>();
        first.panel.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        saved.get(R.id.photo_panel).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writes the panel's saved state to a Parcel, rewinds it and rebuilds it through CREATOR,
        // so both writeToParcel and the Parcel constructor are run.
        saved.put(R.id.photo_panel, (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        // The panel is shown first, so only the restore can make it GONE again.
        first.panel.show();
        first.panel.restoreHierarchyState(saved);
        assertEquals(View.GONE, first.panel.getVisibility());
        first.imageView.performClick();
        assertEquals(View.VISIBLE, first.panel.getVisibility());
        assertTrue(g.visible);
        setsSecondPhotoAsWallpaper(g, g.pager, "The team on its summer outing.");
    }

    @Test
    public void secondGalleryShowsPhotosAndSetsWallpaper() throws Exception {
        Gallery15175 g = Robolectric.buildActivity(Gallery15175.class).setup().get();
        showsPhoto(page(g, g.pager), "Our store at Marienplatz.");
        setsSecondPhotoAsWallpaper(g, g.pager, "Where orders are picked up.");
    }
}
