/*
 * Robolectric test of the entry reader's pager. Three entries are inserted with
 * RssListTest.insert, and the reader opens at position 1. The test checks the page's title, date
 * and web content, then the web client's handling of phone and web links and its progress
 * indicator. It then swipes to another page and drives the share provider, whose targets come from
 * fake package manager entries.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RssReaderTest {

    /**
     * A fake share target. The package name doubles as the label, and the activity name is the
     * package plus ".Share".
     */
    static ResolveInfo target(String pkg) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Share";
        ri.nonLocalizedLabel = pkg;
        return ri;
    }

    /**
     * Reads the title from the fragment the adapter returns for the current item. The fragment's
     * view must already exist, so the looper has to run after any page change.
     */
    static String shownTitle(RSSContentActivity a) {
        Fragment f = (Fragment) a.pager.getAdapter().instantiateItem(a.pager, a.pager.getCurrentItem());
        return ((TextView) f.getView().findViewById(R.id.content_title)).getText().toString();
    }

    @Test
    public void readerOpensAtTheTappedEntrySwipesFollowsLinksAndShares() {
        // Ages of 3, 2 and 1 minutes put the entries in the order First, Second, Third when sorted
        // newest first. That is why position 1 shows "Second" and position 2 shows "Third".
        RssListTest.insert("Third", "third", 3 * 60000L, "");
        RssListTest.insert("Second", "second", 2 * 60000L, "");
        RssListTest.insert("First", "", 60000L, "");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RSSContentActivity.class).putExtra(RSSContentActivity.EXTRA_POSITION, 1);
        RSSContentActivity a = Robolectric.buildActivity(RSSContentActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, a.pager.getAdapter().getCount());
        assertEquals("Second", shownTitle(a));
        // Gets the fragment for page 1, the page the reader opened at.
        Fragment page = (Fragment) a.pager.getAdapter().instantiateItem(a.pager, 1);
        assertEquals("2 minutes ago", ((TextView) page.getView().findViewById(R.id.content_date)).getText().toString());
        WebView web = (WebView) page.getView().findViewById(R.id.content_web);
        ShadowWebView shadowWeb = shadowOf(web);
        // The page loads the entry's content, which insert wrapped as "<p>second</p>".
        assertTrue(shadowWeb.getLastLoadDataWithBaseURL().data.contains("<p>second</p>"));

        WebViewClient client = shadowWeb.getWebViewClient();
        // A true return means the WebView does not load the URL itself. The activity starts a dial
        // intent instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:12345"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        // The hit test is set to a link anchor for the URL before the call, as a tapped link would
        // leave it. With that result, the client opens the URL in a viewer activity.
        shadowWeb.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/x"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/x"));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/x", view.getDataString());
        // The progress view is shown when a page starts loading and hidden when it finishes.
        client.onPageStarted(web, "http://example.com/x", null);
        assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.content_progress).getVisibility());
        client.onPageFinished(web, "http://example.com/x");
        assertEquals(android.view.View.GONE, page.getView().findViewById(R.id.content_progress).getVisibility());

        a.pager.setCurrentItem(2);
        // The new page's fragment view exists only after the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("Third", shownTitle(a));

        // two apps take a text share; choosing the second twice puts it first
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Both targets are registered for exactly this ACTION_SEND text/plain intent.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(share, target("com.example.a"));
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(share, target("com.example.b"));
        // Called directly so the share provider takes page 2's entry, whose link and title appear
        // in the sent intent.
        a.onPageSelected(2);
        assertTrue(a.shareProvider.visibilityCheck.check());
        ShareMenuItemClickListener click = new ShareMenuItemClickListener(a.shareProvider);
        // ActionMenuItem's arguments here are context, group, id, category order, ordering and
        // title. The three clicks use ids 1, 0 and 1 with titles "b", "b" and "a".
        click.onMenuItemClick(new ActionMenuItem(a, 0, 1, 0, 0, "b"));
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.example.b", sent.getComponent().getPackageName());
        // The shared text is the entry link built by insert, and the subject is its title.
        assertEquals("http://example.com/Third", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Third", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        click.onMenuItemClick(new ActionMenuItem(a, 0, 0, 0, 0, "b"));
        assertEquals("com.example.b", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        click.onMenuItemClick(new ActionMenuItem(a, 0, 1, 0, 0, "a"));
        assertEquals("com.example.a", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        // There are only two targets, so asking for index 5 gives no intent.
        assertNull(ShareTargetModel.get(a, a.shareProvider.shareHistoryFileName).createIntent(5));
    }
}
