/*
 * Tests the two map screens. Each loads the address from its own string resource into a WebView.
 * Its WebViewClient shows the progress view while a page loads and hides it when the page
 * finishes. The first screen also tracks progressVisible and firstFix, and the second keeps the
 * WebView INVISIBLE until the first page finishes.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void firstMapLoadsItsAddressAndShowsProgressWhileLoading() {
        Map16411 m = Robolectric.buildActivity(Map16411.class).setup().get();
        assertEquals(m.getString(R.string.map16411_url), shadowOf(m.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(m.webView).getWebViewClient();
        assertTrue(client instanceof Map16411WebClient);
        // The client's callbacks are called directly, in the order the WebView would call them.
        client.onPageStarted(m.webView, "u", null);
        assertTrue(m.progressVisible);
        assertEquals(View.VISIBLE, m.progress.getVisibility());
        // firstFix stays false until a page has finished, then turns true.
        assertFalse(m.firstFix);
        client.onPageFinished(m.webView, "u");
        assertFalse(m.progressVisible);
        assertTrue(m.firstFix);
        assertEquals(View.GONE, m.progress.getVisibility());
        assertEquals(View.VISIBLE, m.webView.getVisibility());
    }

    @Test
    public void secondMapLoadsItsAddressAndShowsProgressWhileLoading() {
        Map16449 m = Robolectric.buildActivity(Map16449.class).setup().get();
        assertEquals(m.getString(R.string.map16449_url), shadowOf(m.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(m.webView).getWebViewClient();
        assertTrue(client instanceof Map16449WebClient);
        assertEquals(View.INVISIBLE, m.webView.getVisibility());
        client.onPageStarted(m.webView, "u", null);
        assertEquals(View.VISIBLE, m.progress.getVisibility());
        client.onPageFinished(m.webView, "u");
        assertEquals(View.GONE, m.progress.getVisibility());
        assertEquals(View.VISIBLE, m.webView.getVisibility());
    }
}
