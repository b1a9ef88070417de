/*
 * Holds one feed item's fields while it is parsed, and turns raw values into stored ones. Parse
 * handlers pass each value to applyField with a field key. Link and media values are resolved
 * against an item base, which is itself built on a feed-wide base set earlier through
 * "feed_xmlbase". Description and content build up across calls, joined by a space, while the
 * other fields are overwritten. reset clears the per-item fields between items but leaves
 * defaultDate, feedXmlBase and channelImage alone, so feed-level values carry over to each later
 * item.
 */
package com.mivorio.dev230353.app214341;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {
    ContentResolver resolver;
    String title;
    String link;
    String mediaLink;
    String description;
    String content;
    String pubDate;
    String defaultDate;
    String encoded;
    String updated;
    String thumb;
    boolean available;
    private String xmlBase;
    private String feedXmlBase;
    String channelImage;
    boolean hasDate;
    boolean enabled;
    long id;

    /**
     * defaultDate is read once, here, so every undated item parsed through this object gets the
     * same fallback pubDate. reset has to run after it is set, because reset copies it into
     * pubDate.
     */
    FeedEntry(ContentResolver resolver, long id, boolean enabled) {
        super();
        this.enabled = enabled;
        this.resolver = resolver;
        this.id = id;
        this.defaultDate = "";
        this.defaultDate = FeedDateUtil.getCurrentDate();
        this.reset();
        this.feedXmlBase = "";
        this.channelImage = "";
    }

    public final void reset() {
        this.title = "";
        this.link = "";
        this.mediaLink = "";
        this.thumb = "";
        this.description = "";
        this.content = "";
        this.pubDate = this.defaultDate;
        this.updated = "";
        this.encoded = "";
        this.xmlBase = "";
        this.available = true;
        this.hasDate = false;
    }

    /**
     * Each key selects one field, and a key matching no branch changes nothing. Items must be
     * reset between uses, or accumulated description and content leak into the next item.
     */
    public final void applyField(String field, String content) {
        if(field == "title") {
            title = content;
        }
        else if(field == "link") {
            if(content.startsWith("/")) {
                content = content.substring(1);
            }

            if(content != null) {
                if(this.xmlBase.equals("") || content.indexOf("http://") != -1 || content.indexOf("https://") != -1) {
                    link = content;
                }
                else {
                    link = this.xmlBase + "/" + content;
                }
            }

            // NUL characters are stripped and outer whitespace trimmed, so the stored link has
            // neither. The media link below is only NUL-stripped.
            link = link.replaceAll("\0", "");
            link = link.trim();
        }
        else if(field == "media_link") {
            if(content.startsWith("/")) {
                content = content.substring(1);
            }

            if(content != null) {
                if(this.xmlBase.equals("") || content.indexOf("http://") != -1 || content.indexOf("https://") != -1) {
                    mediaLink = content;
                }
                else {
                    mediaLink = this.xmlBase + "/" + content;
                }
            }

            mediaLink = mediaLink.replaceAll("\0", "");
        }
        else if(field == "description") {
            // Repeated description chunks are joined with one space: "Hello" then "world" gives
            // "Hello world". The first chunk gets no leading space.
            if(!description.equals("")) {
                description += " ";
            }

            description += content;
        }
        else if(field == "content") {
            if(!this.content.equals("")) {
                this.content += " ";
            }

            this.content += content;
        }
        else if(field == "pubdate") {
            // pubdate and updated both mark the item as dated. Without a pubdate, pubDate keeps
            // the defaultDate it got from reset.
            hasDate = true;
            pubDate = FeedDateUtil.parseDate(content);
        }
        else if(field == "updated") {
            hasDate = true;
            updated = FeedDateUtil.parseDate(content);
        }
        else if(field == "thumb") {
            thumb = content;
        }
        else if(field == "encoded") {
            encoded = content;
        }
        else if(field == "xmlbase") {
            if(content.startsWith("/")) {
                content = content.substring(1);
            }

            if(content.endsWith("/")) {
                content = content.substring(0, content.length() - 1);
            }

            if(this.xmlBase.equals("")) {
                if(!this.feedXmlBase.equals("")) {
                    this.xmlBase = this.feedXmlBase + "/" + content;
                }
                else {
                    this.xmlBase = content;
                }
            }
            else {
                this.xmlBase = this.xmlBase + "/" + content;
            }
        }
        else if(field == "feed_xmlbase") {
            // Drop a trailing file name so only the directory part remains
            int i = content.lastIndexOf("/");
            // A dot after the last slash marks a file name, so "host/dir/feed.xml" becomes
            // "host/dir". The slash of "scheme://host" is no folder, so "http://host.com" stays.
            if(i != -1 && !content.startsWith("//", i - 1) && content.indexOf(".", i) != -1) {
                content = content.substring(0, i);
            }

            // The trailing slash goes so that the joins in the xmlbase branch add exactly one
            // separator.
            if(content.endsWith("/")) {
                content = content.substring(0, content.length() - 1);
            }

            this.feedXmlBase = content;
        }
        else if(field == "channel_image") {
            channelImage = content;
        }

    }

    /**
     * Returns false without parsing when a thumb is already set. Otherwise it takes the src of the
     * first img element and returns true only if that gives a non-empty thumb; an img without src
     * yields "" and false.
     */
    final boolean findThumbFromHtml(String html) {
        boolean found = false;
        if(this.thumb != null) {
            if(!this.thumb.equals("")) {
                return found;
            }
        }

        Document doc = Jsoup.parse(html);
        if(doc == null) {
            doc = Jsoup.parseBodyFragment(html);
        }

        if(doc != null) {
            Element img = doc.select("img").first();
            if(img != null) {
                this.thumb = img.attr("src");
            }
        }

        if(this.thumb != null) {
            if(!this.thumb.equals("")) {
                found = true;
            }
        }

        return found;
    }
}
