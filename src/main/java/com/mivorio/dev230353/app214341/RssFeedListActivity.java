/*
 * Queries the stored entries once in onCreate, sorted by RSSContentActivity.ORDER, and hands the
 * cursor to an adapter. A boolean resource picks whether that adapter is built with thumbnails.
 * While resumed, the activity registers itself as RssService's static refresh listener, so the
 * service can call onComplete to end the pull-to-refresh indicator. A tap passes only the row
 * position to RSSContentActivity.
 */
package com.mivorio.dev230353.app214341;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The RSS section: the stored entries, newest first, in a pull-to-refresh list. Pulling starts
 * RssService; a tap opens the entry in RSSContentActivity.
 */
public final class RssFeedListActivity extends BaseListActivity implements PullToRefreshBase.OnRefreshListener,
        RefreshCompleteListener, AdapterView.OnItemClickListener {
    PullToRefreshListView pullToRefresh;
    RssEntryAdapter adapter;

    public RssFeedListActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_list);
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.rss_list);
        ListView list = pullToRefresh.refreshableView;
        list.setEmptyView(findViewById(R.id.rss_empty));
        Cursor cursor = getContentResolver().query(RssContentProvider.ENTRIES_URI, null, null, null, RSSContentActivity.ORDER);
        if (getResources().getBoolean(R.bool.rss_show_thumbnails)) {
            adapter = new RssEntryAdapter(this, cursor, list, (byte) 0);
        } else {
            adapter = new RssEntryAdapter(this, cursor, list);
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        pullToRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RssService.refreshListener = this;
    }

    @Override
    protected void onPause() {
        // The listener is cleared only if it is still this activity, so a newer instance that
        // registered in its own onResume stays registered.
        if (RssService.refreshListener == this) {
            RssService.refreshListener = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adapter.changeCursor(null);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Each pull starts the service. The refresh indicator stays until onComplete is called on
        // this listener.
        startService(new Intent(this, RssService.class));
    }

    @Override
    public void onComplete() {
        pullToRefresh.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, RSSContentActivity.class).putExtra(RSSContentActivity.EXTRA_POSITION, position));
    }
}
