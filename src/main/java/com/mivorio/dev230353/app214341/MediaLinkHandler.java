/*
 * Keeps the first attribute as a media URL. When the second equals "5", it passes that URL to the
 * entry as its media link, which FeedEntry resolves against the item base. Position 0 must come
 * first, since position 1 hands on whatever URL is held then.
 */
package com.mivorio.dev230353.app214341;

import com.feed.parser.xml.AttributeHandler;
import com.feed.parser.xml.ParseListener;

final class MediaLinkHandler extends AttributeHandler {
    final FeedParser parent;
    private String mediaUrl;
    private String mediaType;

    MediaLinkHandler(FeedParser parser, ParseListener listener, String tag, String... subTags) {
        super(listener, tag, subTags);
        this.mediaUrl = "";
        this.mediaType = "";
        this.parent = parser;
    }

    @Override
    public final void handleParsedAttribute(int pos, String value, Object item) {
        FeedEntry entry = (FeedEntry)item;
        switch(pos) {
        case 0:
            this.mediaUrl = value;
            break;
        case 1:
            this.mediaType = value;
            if(this.mediaType != null && this.mediaType.equals("5")) {
                entry.applyField("media_link", this.mediaUrl);
            }
        default:
            break;
        }
    }
}
