/*
 * Forwards WebView page events to Map16449, showing its progress bar when a page starts and
 * revealing the map and hiding the bar when one finishes.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Handles page loads the same way as Map16411WebClient, but for Map16449.
 */
final class Map16449WebClient extends WebViewClient {

    /** Instance of {@link Map16449} */
    final Map16449 map;

    /**
     * @param map16449 An instance of {@code Map16449} that this class will interact with
     */
    Map16449WebClient(final Map16449 map16449) {
        map = map16449;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // firstFix and progressVisible change before onPageLoaded and hideProgress run, so both
        // calls see the loaded state.
        map.firstFix = true;
        map.progressVisible = false;
        map.onPageLoaded();
        map.hideProgress();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // Runs for every page load in the view, including pages reached by links, so the bar shows
        // again each time.
        map.progressVisible = true;
        map.showProgress();
    }
}
