/*
 * Streams a feed with XmlPullParser and keeps one reusable FeedEntry. A start tag of item or entry
 * resets it, tags inside fill its fields, and the matching end tag calls store. store builds
 * ContentValues and writes them through the entry's resolver. Outside items, only the channel
 * image or logo is read, and the attribute handlers, each given this parser, see every start tag
 * inside an item.
 */
package com.mivorio.dev230353.app214341;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.feed.parser.xml.AttributeHandler;
import com.feed.parser.xml.ParseListener;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an RSS 2.0 or Atom feed into FeedEntry, one item at a time, and stores each item through
 * the entry's ContentResolver. An item already stored (same feed, link and title) is updated, not
 * added again.
 */
final class FeedParser implements ParseListener {
    /** Element names inside an item, mapped to the applyField names (the literals it compares). */
    private static final Map<String, String> FIELDS = new HashMap<String, String>();

    static {
        FIELDS.put("title", "title");
        FIELDS.put("link", "link");
        FIELDS.put("description", "description");
        FIELDS.put("summary", "description");
        FIELDS.put("content", "content");
        FIELDS.put("content:encoded", "encoded");
        FIELDS.put("pubDate", "pubdate");
        FIELDS.put("published", "pubdate");
        FIELDS.put("dc:date", "pubdate");
        FIELDS.put("updated", "updated");
    }

    private final FeedEntry entry;
    private final AttributeHandler[] handlers;

    FeedParser(ContentResolver resolver, long feedId, String feedUrl) {
        entry = new FeedEntry(resolver, feedId, true);
        entry.applyField("feed_xmlbase", feedUrl);
        handlers = new AttributeHandler[] {
            new ThumbHandler(this, this, "media:thumbnail", "url"),
            new ThumbFallbackHandler(this, this, "itunes:image", "href"),
            new ThumbEnclosureHandler(this, this, "enclosure", "url", "type"),
            new LinkThumbHandler(this, this, "link", "type", "href"),
            new MediaLinkHandler(this, this, "media:content", "url", "type"),
        };
    }

    @Override
    public Object getCurrentItem() {
        // Always the same FeedEntry, whose fields change as parsing moves from item to item.
        return entry;
    }

    /** Returns the number of items read. */
    int parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
        p.setInput(in, null);
        boolean inItem = false;
        boolean inImage = false;
        int count = 0;
        for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
            // This is null for text and other non-tag events, so every branch tests the event type
            // before calling equals on it.
            String name = p.getName();
            if (ev == XmlPullParser.END_TAG && (name.equals("item") || name.equals("entry"))) {
                inItem = false;
                store();
                count++;
            } else if (ev == XmlPullParser.END_TAG && name.equals("image")) {
                inImage = false;
            } else if (ev == XmlPullParser.START_TAG && (name.equals("item") || name.equals("entry"))) {
                inItem = true;
                entry.reset();
                String base = p.getAttributeValue(null, "xml:base");
                if (base != null) {
                    entry.applyField("xmlbase", base);
                }
            } else if (ev == XmlPullParser.START_TAG && !inItem) {
                // Stays true from a channel image start tag until its end tag, so only the url
                // element inside it counts as the image.
                inImage |= name.equals("image");
                if ((inImage && name.equals("url")) || name.equals("logo")) {
                    // nextText reads the element's text and leaves the parser on its end tag,
                    // which the loop then steps past.
                    entry.applyField("channel_image", p.nextText().trim());
                }
            } else if (ev == XmlPullParser.START_TAG) {
                for (AttributeHandler h : handlers) {
                    // Every handler sees every start tag inside an item, before the field handling
                    // below runs.
                    h.handleStartTag(p);
                }
                String href = p.getAttributeValue(null, "href");
                String rel = p.getAttributeValue(null, "rel");
                // An RSS link has no href, so it falls through to the FIELDS branch, where its
                // text becomes the link.
                if (name.equals("link") && href != null) {
                    // Atom: the entry's own page is the link without rel or with rel="alternate".
                    if (rel == null || rel.equals("alternate")) {
                        entry.applyField("link", href);
                    }
                } else if (FIELDS.containsKey(name) && !"xhtml".equals(p.getAttributeValue(null, "type"))) {
                    entry.applyField(FIELDS.get(name), p.nextText().trim());
                }
            }
        }
        return count;
    }

    private void store() {
        String html = entry.content + " " + entry.encoded + " " + entry.description;
        // Looks for a thumbnail in all three bodies at once. Only when that search fails and thumb
        // is still empty does the channel image stand in.
        if (!entry.findThumbFromHtml(html) && entry.thumb.equals("")) {
            entry.applyField("thumb", entry.channelImage);
        }
        // Example: an RSS item with only a description stores that description as content, while
        // one with content:encoded stores the encoded text.
        String content = !entry.encoded.equals("") ? entry.encoded : !entry.content.equals("") ? entry.content : entry.description;
        // An Atom entry with only <updated> keeps that date rather than the time of reading.
        boolean onlyUpdated = entry.pubDate == entry.defaultDate && !entry.updated.equals("");
        ContentValues values = new ContentValues();
        values.put("feed_id", entry.id);
        values.put("title", entry.title);
        // Jsoup's text() drops the markup, so the summary holds plain text while content keeps the
        // HTML.
        values.put("summary", Jsoup.parse(entry.description).text());
        values.put("link", entry.link);
        values.put("content", content);
        values.put("pubdate", onlyUpdated ? entry.updated : entry.pubDate);
        values.put("thumb", entry.thumb);

        // Values are bound through ? arguments, so quotes in a title or link cannot break the
        // query.
        String selection = "feed_id = ? AND link = ? AND title = ?";
        String[] args = {Long.toString(entry.id), entry.link, entry.title};
        Cursor c = entry.resolver.query(RssContentProvider.ENTRIES_URI, new String[] {"_id"}, selection, args, null);
        // The cursor is closed before the write; a null cursor counts as no match and leads to an
        // insert.
        boolean exists = c != null && c.getCount() > 0;
        if (c != null) {
            c.close();
        }
        if (exists) {
            entry.resolver.update(RssContentProvider.ENTRIES_URI, values, selection, args);
        } else {
            entry.resolver.insert(RssContentProvider.ENTRIES_URI, values);
        }
    }
}
