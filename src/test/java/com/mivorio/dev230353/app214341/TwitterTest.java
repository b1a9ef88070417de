/*
 * Robolectric tests of the Twitter timeline screen against TwitterApiStub, a local server started
 * per test on a free port. Before each test, a temporary statuses.json is filled with four
 * statuses, and twitter4j is pointed at the server through system properties before the activity
 * is built. The first test expects the three statuses of the screen name "mivorio", with their
 * names, ages, coloured entity spans and profile image. The second sends the token request to the
 * timeline path and expects a toast and the empty view.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import twitter.TwitterApiStub;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    String base;

    /**
     * Builds one status as JSON. created_at uses Twitter's date layout in a US locale, set back by
     * ageMillis. Values are inserted unescaped, so text and names must not contain quotes or
     * backslashes.
     */
    static String status(long id, String name, String screenName, String text, long ageMillis, String image, String entities) {
        String created = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(System.currentTimeMillis() - ageMillis));
        return "{\"id\":" + id + ",\"text\":\"" + text + "\",\"created_at\":\"" + created + "\",\"entities\":" + entities
                + ",\"user\":{\"id\":7,\"name\":\"" + name + "\",\"screen_name\":\"" + screenName + "\",\"profile_image_url\":\"" + image + "\"}}";
    }

    @Before
    public void startStandIn() throws Exception {
        File data = folder.newFile("statuses.json");
        // The first status's profile image URL points to "/images/p.png" on this server.
        Files.write(new File(folder.getRoot(), "p.png").toPath(), TestSupport.PNG);
        // The file is filled after the server starts, because the first status needs the server's
        // base URL for its image.
        server = TwitterApiStub.start(0, data);
        base = TestSupport.base(server);
        String none = "{\"user_mentions\":[],\"hashtags\":[],\"urls\":[]}";
        Files.write(data.toPath(), ("[" + status(3, "Mivorio", "mivorio", "Hi @bob #news http://t.co/x", 45000L, base + "/images/p.png",
                "{\"user_mentions\":[{\"indices\":[3,7],\"screen_name\":\"bob\",\"name\":\"Bob\",\"id\":9}],"
                + "\"hashtags\":[{\"indices\":[8,13],\"text\":\"news\"}],"
                + "\"urls\":[{\"indices\":[14,27],\"url\":\"http://t.co/x\",\"expanded_url\":\"http://x.com\",\"display_url\":\"x.com\"}]}")
                + "," + status(2, "", "mivorio", "Second", 3 * 60000L, "", none)
                + "," + status(4, "Other", "other", "Not mine", 1000L, "", none)
                + "," + status(1, "Mivorio", "mivorio", "Third", 2 * 86400000L, "", none) + "]").getBytes(StandardCharsets.UTF_8));
        // twitter4j reads these "twitter4j." system properties as configuration. They stay set for
        // the rest of the JVM, and the second test overrides the token URL after this runs.
        System.setProperty("twitter4j.restBaseURL", base + "/1.1/");
        System.setProperty("twitter4j.oauth2.tokenURL", base + "/oauth2/token");
        System.setProperty("twitter4j.http.useSSL", "false");
        System.setProperty("twitter4j.oauth.consumerKey", "key");
        System.setProperty("twitter4j.oauth.consumerSecret", "secret");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void timelineOfTheConfiguredNameIsShown() throws Exception {
        Twitter12521 t = Robolectric.buildActivity(Twitter12521.class).setup().get();
        ListView list = t.list;
        // Four statuses minus the one from "other" gives three rows.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        // The token request to the local server succeeded.
        assertTrue(t.session.isAuthorized());
        View first = list.getChildAt(0);
        assertEquals("Mivorio", text(first, R.id.twitter_name));
        assertEquals("@mivorio", text(first, R.id.twitter_screenname));
        // The status is 45 s old when written, and more seconds pass before the check.
        assertTrue(text(first, R.id.twitter_date).matches("\\d+ seconds ago"));
        Spanned body = (Spanned) ((TextView) first.findViewById(R.id.twitter_description)).getText();
        ForegroundColorSpan[] spans = body.getSpans(0, body.length(), ForegroundColorSpan.class);
        // One span each for the mention, the hashtag and the URL.
        assertEquals(3, spans.length);
        assertEquals(t.getResources().getColor(R.color.secondary_color), spans[0].getForegroundColor());
        // The first span covers indices 3 to 7, the mention.
        assertEquals("@bob", body.subSequence(body.getSpanStart(spans[0]), body.getSpanEnd(spans[0])).toString());
        ImageView image = (ImageView) first.findViewById(R.id.thumbnail);
        // The profile image loads in the background.
        TestSupport.waitFor(() -> image.getDrawable() != null);
        // no real name: the screen name takes the name line
        assertEquals("@mivorio", text(list.getChildAt(1), R.id.twitter_name));
        // Status 2 has an empty name, so the screen name moves to the name line and its own line
        // is empty.
        assertEquals("", text(list.getChildAt(1), R.id.twitter_screenname));
        assertEquals("3 minutes ago", text(list.getChildAt(1), R.id.twitter_date));
        // Only the start of the date text is fixed for a status two days old.
        assertTrue(text(list.getChildAt(2), R.id.twitter_date).startsWith("2 days ago - "));
    }

    @Test
    public void aRefusedTokenTellsTheUser() throws Exception {
        // The token URL now points at the timeline path, so authentication cannot get a token.
        System.setProperty("twitter4j.oauth2.tokenURL", base + "/1.1/statuses/user_timeline.json");
        Twitter12521 t = Robolectric.buildActivity(Twitter12521.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The timeline could not be loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, t.empty.getVisibility());
        // The session object exists even though loading failed.
        assertNotNull(t.session);
    }
}
