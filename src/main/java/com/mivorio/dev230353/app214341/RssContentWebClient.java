package com.mivorio.dev230353.app214341;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A custom web client to handle content within the web view
 * 
 */
final class RssContentWebClient extends WebViewClient {
    /**
     * The fragment whose web view is handled
     */
    final RSSContentFragment fragment;

    /**
     * @param fragment The current fragment
     */
    RssContentWebClient(final RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The flag is updated before the indicator changes; onPageStarted below sets it back to
        // true.
        fragment.progressVisible = false;
        fragment.hideProgress();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        fragment.progressVisible = true;
        fragment.showProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        boolean handled = false;

        // If no activity can take the dial intent, startActivity throws and the URL is loaded in
        // the web view instead.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
                handled = true;
            } catch (final Exception e) {
                view.loadUrl(url);
                handled = true;
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
                handled = true;
            } catch (final Exception e) {
                view.loadUrl(url);
                handled = true;
            }
        } else {
            // A hit-test type other than UNKNOWN_TYPE means the last touch hit a recognized page
            // element; a null result or UNKNOWN_TYPE sends the URL straight to loadUrl.
            final WebView.HitTestResult hitTest = view.getHitTestResult();
            final boolean hitTestResult = (hitTest != null) ? (hitTest.getType() != WebView.HitTestResult.UNKNOWN_TYPE) : false;

            if (hitTestResult) {
                try {
                    // Asset URLs stay in the web view; any other URL is handed to
                    // IntentUtils.openUrl.
                    if (URLUtil.isAssetUrl(url)) {
                        view.loadUrl(url);
                        handled = true;
                    } else {
                        try {
                            IntentUtils.openUrl(view.getContext(), url);
                            handled = true;
                        } catch (final ActivityNotFoundException e) {
                            // Falls back to the web view when no activity can handle the external
                            // URL.
                            view.loadUrl(url);
                            handled = true;
                        }
                    }
                } catch (final Exception e) {
                    // The outer catch covers any other exception from the checks above with the
                    // same in-place load.
                    view.loadUrl(url);
                    handled = true;
                }
            } else {
                view.loadUrl(url);
                handled = true;
            }
        }

        // handled is set to true on every path, so the return value is always true.
        return handled;
    }
}
