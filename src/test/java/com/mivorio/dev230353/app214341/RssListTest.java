/*
 * Robolectric tests of the feed list screen. Entries go in through the app's content provider with
 * publish dates set back from the current time. The activity is then built, and its rows,
 * thumbnails and pull-to-refresh header are checked. The first test fetches one thumbnail from a
 * local HTTP server, pulls the list with raw touch events, ends the refresh through the static
 * RssService listener, adds a newer entry and taps a row. The second test covers the empty list
 * and a short pull. `insert` is shared with RssReaderTest, which relies on its link and content
 * formats.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RssListTest {

    static void insert(String title, String summary, long ageMillis, String thumb) {
        ContentValues v = new ContentValues();
        v.put("feed_id", 1);
        v.put("title", title);
        v.put("summary", summary);
        v.put("link", "http://example.com/" + title);
        v.put("content", "<p>" + summary + "</p>");
        // The date is the wall clock at insert time minus the age, so shown ages keep growing
        // while the test runs. For example, 30000 ms reads as "30 seconds ago" only at first,
        // which is why the test matches "3x seconds ago" instead of an exact string.
        v.put("pubdate", FeedDateUtil.format(FeedDateUtil.STORED).format(new Date(System.currentTimeMillis() - ageMillis)));
        v.put("thumb", thumb);
        // The first test's later insert, made while the list is already open, relies on entries
        // added this way reaching the shown list.
        RuntimeEnvironment.getApplication().getContentResolver().insert(RssContentProvider.ENTRIES_URI, v);
    }

    /**
     * Throws if the id is missing from the row or is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Down time and event time are both now, and x is fixed at 50. Events go straight to the
     * view's dispatchTouchEvent, so the whole gesture runs in one call sequence.
     */
    static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    @Test
    public void rowsShowEntriesNewestFirstAndPullingRefreshes() throws Exception {
        // Only "/t.png" is served; any other path answers 404.
        HttpServer server = TestSupport.serve(Collections.singletonMap("/t.png", TestSupport.PNG));
        for (int i = 0; i < 10; i++) { // enough rows that the list scrolls
            // These rows are nine days old, so they sort below the two timed rows.
            insert("Old " + i, "Days old", 9 * 86400000L, "");
        }
        // 2 h plus 1 min is 7,260,000 ms. The extra minute keeps the label at "2 hours ago" as
        // seconds pass during the test.
        insert("Older", "Two hours old", 2 * 3600000L + 60000L, "");
        insert("Newer", "Thirty seconds old", 30000L, TestSupport.base(server) + "/t.png");
        RssFeedListActivity a = Robolectric.buildActivity(RssFeedListActivity.class).setup().get();
        // Runs work already posted to the main looper, so the list is filled before it is counted.
        ShadowLooper.idleMainLooper();
        ListView list = a.pullToRefresh.refreshableView;
        // 10 old rows plus "Older" and "Newer".
        assertEquals(12, list.getCount());
        View top = list.getChildAt(0);
        assertEquals("Newer", text(top, R.id.entry_title));
        assertEquals("Thirty seconds old", text(top, R.id.entry_description));
        // The actual text is the failure message, so a drifted age shows in the report.
        assertTrue(text(top, R.id.entry_date), text(top, R.id.entry_date).matches("3\\d seconds ago"));
        assertEquals("2 hours ago", text(list.getChildAt(1), R.id.entry_date));
        ImageView noThumb = (ImageView) list.getChildAt(1).findViewById(R.id.thumbnail);
        // The row without a thumbnail URL shows the rss_feed_default resource.
        assertEquals(R.drawable.rss_feed_default, shadowOf(noThumb.getDrawable()).getCreatedFromResId());
        ImageView thumb = (ImageView) top.findViewById(R.id.thumbnail);
        // The thumbnail loads in the background. A width of 2 marks the served 2x2 PNG, not the
        // default drawable.
        TestSupport.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 2);
        server.stop(0);

        // pull the list down past the header's height and let go
        PullToRefreshListView ptr = a.pullToRefresh;
        // The pull below goes to four header heights. The second test pulls only one header height
        // and expects no refresh.
        int h = ptr.getHeaderHeight();
        assertTrue(h > 0);
        touch(ptr, MotionEvent.ACTION_DOWN, 10);
        // 10-pixel steps from y=10 to 10+4h inclusive. For example, with h=60 that is 25 moves,
        // the last at y=250.
        for (int y = 10; y <= 10 + 4 * h; y += 10) {
            touch(ptr, MotionEvent.ACTION_MOVE, y);
        }
        assertEquals(PullToRefreshBase.RELEASE_TO_REFRESH, ptr.state);
        assertEquals("Release to refresh…", text(ptr.header, R.id.pull_to_refresh_text));
        touch(ptr, MotionEvent.ACTION_UP, 10 + 4 * h);
        assertEquals(PullToRefreshBase.REFRESHING, ptr.state);
        assertEquals("Loading…", text(ptr.header, R.id.pull_to_refresh_text));
        // Robolectric records started services without running them, so only the intent's target
        // class can be checked.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RssService.class.getName(), service.getComponent().getClassName());
        // While refreshing, the header stays fully shown, which means a scroll of minus the header
        // height.
        TestSupport.waitFor(() -> ptr.getScrollY() == -h);

        // The started service never ran, so the test ends the refresh itself through the static
        // listener.
        RssService.refreshListener.onComplete();
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, ptr.state);
        assertEquals("Pull to refresh…", text(ptr.header, R.id.pull_to_refresh_text));
        TestSupport.waitFor(() -> ptr.getScrollY() == 0);

        // a newer entry arrives above: the entry at the top stays in place
        insert("Newest", "Just in", 0L, "");
        // "Newest" (age 0) sorts above "Newer". Position 1 first visible means the list kept
        // "Newer" at the top of the screen instead of shifting it down.
        TestSupport.waitFor(() -> list.getFirstVisiblePosition() == 1);
        assertEquals(13, list.getCount());
        assertEquals("Newer", text(list.getChildAt(0), R.id.entry_title));

        // a tap opens the reader at that entry
        shadowOf(list).performItemClick(1);
        // The tapped position is 1, and the reader gets that same position as its extra.
        Intent reader = shadowOf(a).getNextStartedActivity();
        assertEquals(RSSContentActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1, reader.getIntExtra(RSSContentActivity.EXTRA_POSITION, -1));
    }

    @Test
    public void withoutEntriesTheEmptyViewShowsAndAShortPullGoesBack() throws Exception {
        // No entries are inserted, so the provider starts empty in this test.
        RssFeedListActivity a = Robolectric.buildActivity(RssFeedListActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rss_empty).getVisibility());
        assertEquals(View.GONE, a.pullToRefresh.refreshableView.getVisibility());
        PullToRefreshListView ptr = a.pullToRefresh;
        touch(ptr, MotionEvent.ACTION_DOWN, 10);
        // The pull stops at one header height, which is not enough to reach RELEASE_TO_REFRESH.
        for (int y = 10; y <= 10 + ptr.getHeaderHeight(); y += 10) {
            touch(ptr, MotionEvent.ACTION_MOVE, y);
        }
        assertTrue(ptr.getScrollY() < 0);
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, ptr.state);
        touch(ptr, MotionEvent.ACTION_UP, 10 + ptr.getHeaderHeight());
        // After a short pull is released, the header scrolls back and no refresh starts.
        TestSupport.waitFor(() -> ptr.getScrollY() == 0);
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, ptr.state);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
