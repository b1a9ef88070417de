/*
 * Takes attribute values for one element from the XML parser. When the first attribute, a type,
 * contains "image", it stores the second, a URL, as the entry's thumb. Position 0 must arrive
 * before position 1, because the type test reads the value kept from position 0, which stays in
 * the handler across elements.
 */
package com.mivorio.dev230353.app214341;

import com.feed.parser.xml.AttributeHandler;
import com.feed.parser.xml.ParseListener;

final class LinkThumbHandler extends AttributeHandler {
    final FeedParser parent;
    private String linkType;
    private String enclosureUrl;

    LinkThumbHandler(FeedParser parser, ParseListener listener, String tag, String... subTags) {
        super(listener, tag, subTags);
        this.linkType = "";
        this.enclosureUrl = "";
        this.parent = parser;
    }

    @Override
    public final void handleParsedAttribute(int pos, String value, Object item) {
        FeedEntry entry = (FeedEntry)item;
        switch(pos) {
        case 0:
            this.linkType = value;
            break;
        case 1:
            this.enclosureUrl = value;
            if(this.linkType != null && this.linkType.indexOf("image") != -1) {
                entry.applyField("thumb", this.enclosureUrl);
            }
            break;
        default:
            break;
        }
    }
}
