/*
 * A gallery screen whose pager shows Gallery15175PagerAdapter's pages. The options menu adds a
 * wallpaper item. Choosing it sets the current page's photo as wallpaper and registers
 * Gallery15175WallpaperReceiver for the system's wallpaper-changed broadcast.
 * unregisterWallpaperReceiver ends that wait on failure, on a new request and in onDestroy.
 */
package com.mivorio.dev230353.app214341;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * A photo gallery section: the photos of Gallery15175_photo_files, one a page, with title and
 * caption; the shown photo can be set as wallpaper.
 */
public final class Gallery15175 extends BaseListActivity {
    /** Whether the title and caption panels show; new pages follow it. */
    boolean visible = true;
    boolean viewerMode = false;
    /**
     * True from a wallpaper request until the receiver is unregistered.
     */
    boolean wallpaperPending = false;
    PhotoViewPager pager;
    Gallery15175PagerAdapter adapter;
    private Gallery15175WallpaperReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        pager = (PhotoViewPager) findViewById(R.id.gallery_pager);
        adapter = new Gallery15175PagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.gallery_options_menu, menu);
        // The superclass adds the shared menu after the gallery's own items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.set_wallpaper) {
            setWallpaper();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sets the shown photo as wallpaper; the receiver reports when the wallpaper has changed. */
    void setWallpaper() {
        PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getFragmentAt(pager.getCurrentItem());
        // With no fragment for the current page, the request is dropped without any message.
        if (fragment == null) {
            return;
        }
        // Drops any receiver left from an earlier request, so only one stays registered.
        unregisterWallpaperReceiver();
        wallpaperReceiver = new Gallery15175WallpaperReceiver(this);
        // Registered before setAsWallpaper runs, so a change that happens at once is not missed.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        wallpaperPending = true;
        if (!fragment.setAsWallpaper()) {
            unregisterWallpaperReceiver();
            showMessage(getString(R.string.wallpaper_failed));
        }
    }

    void unregisterWallpaperReceiver() {
        wallpaperPending = false;
        if (wallpaperReceiver != null) {
            // Clearing the field afterwards stops a second call from unregistering again, which
            // would throw IllegalArgumentException.
            unregisterReceiver(wallpaperReceiver);
            wallpaperReceiver = null;
        }
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity goes; otherwise the registration would outlive it.
        unregisterWallpaperReceiver();
        super.onDestroy();
    }
}
