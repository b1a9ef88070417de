/*
 * Forwards WebView page events to Map16411. A page start shows the progress bar; a page finish
 * sets the flags, shows the web view and hides the bar.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the progress state of Map16411 in step with page loads in its web view.
 */
final class Map16411WebClient extends WebViewClient {

    final Map16411 map;

    Map16411WebClient(final Map16411 map16411) {
        map = map16411;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The flags are set before the calls below so those calls see the finished state.
        map.firstFix = true;
        map.progressVisible = false;
        map.onPageLoaded();
        map.hideProgress();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // Runs for every page load in the view, so the bar comes back on each new page.
        map.progressVisible = true;
        map.showProgress();
    }
}
