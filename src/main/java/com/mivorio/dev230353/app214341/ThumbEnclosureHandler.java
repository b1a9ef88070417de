/*
 * Keeps the first attribute as an enclosure URL. When the second contains "image", for example
 * "image/jpeg", it stores that URL as the entry's thumb. Both values stay in the handler across
 * elements, so the type test always pairs with the URL from the latest position 0.
 */
package com.mivorio.dev230353.app214341;

import com.feed.parser.xml.AttributeHandler;
import com.feed.parser.xml.ParseListener;

final class ThumbEnclosureHandler extends AttributeHandler {
    final FeedParser parent;
    private String enclosureUrl;
    private String enclosureType;

    ThumbEnclosureHandler(FeedParser parser, ParseListener listener, String tag, String... subTags) {
        super(listener, tag, subTags);
        this.enclosureUrl = "";
        this.enclosureType = "";
        this.parent = parser;
    }

    @Override
    public final void handleParsedAttribute(int pos, String value, Object item) {
        FeedEntry entry = (FeedEntry)item;
        switch(pos) {
        case 0:
            this.enclosureUrl = value;
            break;
        case 1:
            this.enclosureType = value;
            if(this.enclosureType != null && this.enclosureType.indexOf("image") != -1) {
                entry.applyField("thumb", this.enclosureUrl);
            }
        default:
            break;
        }
    }
}
