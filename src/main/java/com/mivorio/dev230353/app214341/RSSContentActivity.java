/*
 * Opens the stored feed entries in a pager sorted by ORDER. RssContentPagerAdapter builds one page
 * per cursor row, and the pager starts at the intent's EXTRA_POSITION. The share action uses the
 * current row's title and link. Each page change rebuilds the share intent and invalidates the
 * menu, so the share item's visibility is checked again through isVisible.
 */
package com.mivorio.dev230353.app214341;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The reader: one stored entry a page, in the list's order, opened at the tapped entry. The shown
 * entry's title and link can be shared.
 */
public final class RSSContentActivity extends BaseListActivity implements ShareVisibility, ViewPager.OnPageChangeListener {
    static final String EXTRA_POSITION = "position";
    /** Newest first, as the list shows them. */
    static final String ORDER = "pubdate DESC, _id DESC";
    /** Put in the head of each entry's page. */
    String displayOptions = "<style>body{font-family:sans-serif}img{max-width:100%;height:auto}</style>";
    Cursor cursor;
    ViewPager pager;
    ShareActionProvider shareProvider;

    /** The entry's content, or its summary when it has none. */
    static String getEntryContent(Cursor cursor) {
        // Empty or null content falls back to the summary, and a null summary gives the empty
        // string, so callers never receive null.
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (content == null || content.equals("")) {
            content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content == null ? "" : content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content_pager);
        cursor = getContentResolver().query(RssContentProvider.ENTRIES_URI, null, null, null, ORDER);
        shareProvider = new ShareActionProvider(this);
        // A history file of its own keeps the reader's share counts apart from other share
        // actions, since ShareTargetModel keeps one model per file name.
        shareProvider.shareHistoryFileName = "rss_share_history.xml";
        shareProvider.shareVisibility = this;
        pager = (ViewPager) findViewById(R.id.rss_pager);
        pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        pager.setOnPageChangeListener(this);
        // Defaults to 0, the newest entry.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        // Builds the share intent for the page shown first.
        updateShareIntent();
    }

    @Override
    protected void onDestroy() {
        // The cursor feeds the pager adapter for the activity's whole life and is closed only
        // here.
        cursor.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.rss_content_options_menu, menu);
        MenuItem share = menu.findItem(R.id.share);
        share.setActionProvider(shareProvider);
        // The item is hidden from the start when the opening entry has an empty link.
        share.setVisible(shareProvider.visibilityCheck.check());
        return super.onCreateOptionsMenu(menu);
    }

    /** Shown while the current entry has a link. */
    @Override
    public boolean isVisible() {
        // Moves the cursor to the current page's row. A null link still counts as present; only an
        // empty string hides the item.
        return cursor.moveToPosition(pager.getCurrentItem()) && !"".equals(cursor.getString(cursor.getColumnIndexOrThrow("link")));
    }

    private void updateShareIntent() {
        // When the position has no row, nothing happens and the previous intent stays in place.
        if (cursor.moveToPosition(pager.getCurrentItem())) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")))
                    .putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("link")));
            shareProvider.setShareIntent(intent);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateShareIntent();
        // Invalidating the menu makes onCreateOptionsMenu run again and recheck visibility for the
        // new entry.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
