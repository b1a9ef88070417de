/*
 * Tests the contact section. It has seven rows, and each row starts the intent its detail calls
 * for. A toast appears when nothing can open a web address, and the share row sends a subject plus
 * the text of an HTML body. tap clicks one row and returns the next started intent, or null if
 * none was started.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    static Intent tap(Contact5665 c, int row) {
        c.rows.getChildAt(row).performClick();
        return shadowOf(c).getNextStartedActivity();
    }

    @Test
    public void eachRowStartsWhatItsDetailAsksFor() {
        Contact5665 c = Robolectric.buildActivity(Contact5665.class).setup().get();
        assertEquals(7, c.rows.getChildCount());
        // These cover rows 0 to 5 in order; row 6, the share row, is checked on its own below.
        String[][] expected = {
            {Intent.ACTION_DIAL, "tel:+49301234567"},
            {Intent.ACTION_SENDTO, "sms:+49301234567"},
            {Intent.ACTION_SENDTO, "mailto:info@example.com"},
            {Intent.ACTION_VIEW, "geo:0,0?q=Alexanderplatz+1,+Berlin"},
            {Intent.ACTION_SENDTO, "mailto:support@example.com"},
            {Intent.ACTION_VIEW, "http://www.example.com"},
        };
        for (int i = 0; i < expected.length; i++) {
            Intent started = tap(c, i);
            assertEquals(expected[i][0], started.getAction());
            assertEquals(expected[i][1], started.getDataString());
        }
        // the default action passes no empty extras
        c.rows.getChildAt(4).performClick();
        assertNull(shadowOf(c).getNextStartedActivity().getExtras());

        Intent share = tap(c, 6);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Mivorio", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // no plain text: the text of the HTML body is shared
        assertEquals("Mivorio, Alexanderplatz 1, Berlin, +49 30 1234567", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aWebAddressNoAppOpensShowsAToast() {
        Contact5665 c = Robolectric.buildActivity(Contact5665.class).setup().get();
        // With activity checking on, an intent that no activity resolves throws instead of being
        // recorded, which sends the row down its error path.
        shadowOf(c.getApplication()).checkActivities(true);
        c.rows.getChildAt(5).performClick();
        assertEquals("No application could be found to open the url.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void htmlShareWithoutSubjectSendsTextAndHtml() {
        Contact5665 c = Robolectric.buildActivity(Contact5665.class).setup().get();
        // Passing null as the view works here; the HTML extra arrives as the text of the markup,
        // with the tags stripped.
        new HtmlTextClickListener(c, "plain", "<b>bold</b>", "").onClick(null);
        Intent share = shadowOf(c).getNextStartedActivity();
        assertEquals("plain", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("bold", share.getStringExtra(Intent.EXTRA_HTML_TEXT));
    }
}
