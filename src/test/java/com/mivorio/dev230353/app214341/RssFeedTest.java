/*
 * Tests RssService's feed refresh against feeds served over HTTP by a local server started before
 * each test, and reads the results back as rows of RssContentProvider. One RSS feed and one Atom
 * feed cover how links, thumbnails, dates, summaries and content are derived. A truncated feed
 * checks the failure path and its toast. The date helpers are checked for relative, full and
 * unreadable dates.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {
    /**
     * Each item tests one source of the thumb: an image enclosure, media:thumbnail, an img tag
     * inside the HTML description, none at all with only an audio enclosure, and an item with an
     * absolute https link under xml:base.
     */
    static final String RSS = "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>"
            + "<title>Feed</title><image><url>http://img.example.com/logo.png</url></image>"
            + "<item xml:base=\"posts/\"><title>Enclosed</title><link>one.html</link><description>&lt;p&gt;First &lt;b&gt;post&lt;/b&gt;&lt;/p&gt;</description>"
            + "<pubDate>Tue, 02 Jan 2024 11:00:00 +0100</pubDate><enclosure url=\"http://img.example.com/1.jpg\" length=\"1\" type=\"image/jpeg\"/></item>"
            + "<item><title>Media</title><link>http://example.com/two.html</link><description>Second</description>"
            + "<pubDate>Wed, 03 Jan 2024 08:30:00 GMT</pubDate><media:thumbnail url=\"http://img.example.com/2.jpg\"/></item>"
            + "<item><title>Html</title><link>http://example.com/three.html</link>"
            + "<description>&lt;img src=\"http://img.example.com/3.jpg\"&gt; Third</description></item>"
            + "<item><title>Plain</title><link>http://example.com/four.html</link><description>Fourth</description>"
            + "<enclosure url=\"http://example.com/4.mp3\" type=\"audio/mpeg\"/></item>"
            + "<item xml:base=\"posts/\"><title>Secure</title><link>https://example.com/five.html</link></item>"
            + "</channel></rss>";
    static final String ATOM = "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Atom</title>"
            + "<entry><title>Atom one</title><link rel=\"alternate\" href=\"http://example.com/a1\"/>"
            + "<link rel=\"enclosure\" type=\"image/png\" href=\"http://img.example.com/a1.png\"/>"
            + "<updated>2024-02-01T12:00:00Z</updated><summary>Summary one</summary><content type=\"html\">&lt;p&gt;Body one&lt;/p&gt;</content></entry>"
            + "</feed>";

    HttpServer server;

    @Before
    public void serve() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        files.put("/feeds/rss.xml", RSS.getBytes(StandardCharsets.UTF_8));
        files.put("/feeds/atom.xml", ATOM.getBytes(StandardCharsets.UTF_8));
        // The title and the item are never closed, so parsing fails.
        files.put("/feeds/broken.xml", "<rss><channel><item><title>x</channel>".getBytes(StandardCharsets.UTF_8));
        server = TestSupport.serve(files);
    }

    @After
    public void stop() {
        // Stops at once, with no delay for open exchanges.
        server.stop(0);
    }

    static Map<String, String[]> rowsByTitle() {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        // Rows are keyed by title, which needs the feeds' titles to be distinct. Each array holds
        // link, thumb, pubdate, summary and content at indexes 0 to 4, one lower than their cursor
        // columns.
        Map<String, String[]> rows = new HashMap<>();
        try (Cursor c = r.query(RssContentProvider.ENTRIES_URI, new String[] {"title", "link", "thumb", "pubdate", "summary", "content"}, null, null, null)) {
            while (c.moveToNext()) {
                rows.put(c.getString(0), new String[] {c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)});
            }
        }
        return rows;
    }

    @Test
    public void rssAndAtomFeedsAreStoredOnceWithLinksThumbsAndDates() {
        RssService service = Robolectric.buildService(RssService.class).create().get();
        String base = TestSupport.base(server);
        assertTrue(service.refresh(base + "/feeds/rss.xml"));
        assertTrue(service.refresh(base + "/feeds/atom.xml"));

        Map<String, String[]> rows = rowsByTitle();
        // Five RSS items plus one Atom entry give 6.
        assertEquals(6, rows.size());
        // an absolute https link is kept as it is under an xml:base, and so is a media link
        assertEquals("https://example.com/five.html", rows.get("Secure")[0]);
        // FeedEntry is set field by field here to check that an absolute media link also survives
        // an xml:base.
        FeedEntry entry = new FeedEntry(null, 1, true);
        entry.applyField("xmlbase", "http://example.com/posts");
        entry.applyField("media_link", "https://example.com/five.mp4");
        assertEquals("https://example.com/five.mp4", entry.mediaLink);
        // a relative link under the item's xml:base, which sits under the feed's own folder
        assertEquals(base + "/feeds/posts/one.html", rows.get("Enclosed")[0]);
        assertEquals("http://img.example.com/1.jpg", rows.get("Enclosed")[1]);
        // The stored date is UTC in year-month-day hour:minute:second form: 11:00 at +0100 becomes
        // 10:00, while a GMT time stays as it is.
        assertEquals("2024-01-02 10:00:00", rows.get("Enclosed")[2]);
        // The summary is the description's text, with entities decoded and tags dropped, leaving
        // First post.
        assertEquals("First post", rows.get("Enclosed")[3]);
        assertEquals("http://img.example.com/2.jpg", rows.get("Media")[1]);
        assertEquals("2024-01-03 08:30:00", rows.get("Media")[2]);
        assertEquals("http://img.example.com/3.jpg", rows.get("Html")[1]);
        // no image anywhere: the channel's image; an audio enclosure is no thumb
        assertEquals("http://img.example.com/logo.png", rows.get("Plain")[1]);
        // Atom: the alternate link, the image link as thumb, <updated> as the date, the content
        assertEquals("http://example.com/a1", rows.get("Atom one")[0]);
        assertEquals("http://img.example.com/a1.png", rows.get("Atom one")[1]);
        assertEquals("2024-02-01 12:00:00", rows.get("Atom one")[2]);
        // Atom content keeps its markup after entity decoding, while the summary comes from the
        // summary element.
        assertEquals("<p>Body one</p>", rows.get("Atom one")[4]);
        assertEquals("Summary one", rows.get("Atom one")[3]);

        // A second refresh of the same feed must leave the count at 6 and not add the items again.
        assertTrue(service.refresh(base + "/feeds/rss.xml"));
        assertEquals(6, rowsByTitle().size());
    }

    @Test
    public void aBrokenFeedShowsTheFailureToastAndTheListIsTold() throws Exception {
        RssService service = Robolectric.buildService(RssService.class).create().get();
        assertFalse(service.refresh(TestSupport.base(server) + "/feeds/broken.xml"));
        TestSupport.waitFor(() -> "The feed could not be loaded.".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing from the broken feed is stored.
        assertEquals(0, rowsByTitle().size());

        // started as the list starts it: the configured address can't be reached here
        ShadowToast.reset();
        boolean[] told = {false};
        // A static hook, so it is set before the start and cleared at the end to keep it out of
        // later tests.
        RssService.refreshListener = () -> told[0] = true;
        service.onStartCommand(null, 0, 1);
        // The refresh runs off the test thread, so the flag is polled.
        TestSupport.waitFor(() -> told[0]);
        assertEquals("The feed could not be loaded.", ShadowToast.getTextOfLatestToast());
        RssService.refreshListener = null;
    }

    @Test
    public void datesOutsideThreeDaysOrInTheFutureShowInFullAndUnreadableOnesAreNow() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        java.util.Date now = new java.util.Date();
        java.util.Date future = new java.util.Date(now.getTime() + 60000L);
        // Exactly three days back already falls outside the relative range and shows the full
        // medium date followed by a dash separator; one minute ahead does the same.
        java.util.Date old = new java.util.Date(now.getTime() - 3 * 86400000L);
        String full = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(old) + " - ";
        assertTrue(DateUtil.formatRelativeDate(c, old, now).startsWith(full));
        assertTrue(DateUtil.formatRelativeDate(c, future, now).startsWith(
                java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(future) + " - "));
        // One day back gives the relative form; only its first 12 characters, up to and including
        // the separator, are compared.
        assertEquals("1 day ago - ", DateUtil.formatRelativeDate(c, new java.util.Date(now.getTime() - 86400000L), now).substring(0, 12));
        // A date without a time of day is not accepted and gives null.
        assertEquals(null, DateUtil.parseDate("Tue, 02 Jan 2024"));
        String stored = FeedDateUtil.parseDate("sometime");
        // An unreadable date is stored as the current time, so parsing it back lands within 5
        // seconds of now.
        assertTrue(Math.abs(DateUtil.parseDate(stored).getTime() - now.getTime()) < 5000L);
    }
}
