/*
 * Shows one web page in a WebView. Map16449WebClient calls back into it to show the progress bar
 * while a page loads and to reveal the web view once the page finishes.
 */
package com.mivorio.dev230353.app214341;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A map section: the place at map16449_url in a web view, with a progress indicator while it loads.
 */
public final class Map16449 extends BaseListActivity {
    /**
     * Set by Map16449WebClient when a page has finished; progressVisible tracks whether the bar is
     * showing.
     */
    boolean firstFix = false;
    boolean progressVisible = false;
    WebView webView;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        progress = (ProgressBar) findViewById(R.id.map_progress);
        webView = (WebView) findViewById(R.id.map_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is attached before loadUrl, so the first page's start and finish events reach
        // it.
        webView.setWebViewClient(new Map16449WebClient(this));
        webView.loadUrl(getString(R.string.map16449_url));
    }

    void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /** The map stays hidden behind the progress until its page has loaded. */
    void onPageLoaded() {
        webView.setVisibility(View.VISIBLE);
    }
}
