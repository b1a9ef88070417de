/*
 * Stores every attribute value it receives as the entry's thumb, whatever its position. Each call
 * replaces any thumb set earlier, so the last value wins.
 */
package com.mivorio.dev230353.app214341;

import com.feed.parser.xml.AttributeHandler;
import com.feed.parser.xml.ParseListener;

final class ThumbFallbackHandler extends AttributeHandler {
    final FeedParser parent;

    ThumbFallbackHandler(FeedParser parser, ParseListener listener, String tag, String... subTags) {
        super(listener, tag, subTags);
        this.parent = parser;
    }

    @Override
    public final void handleParsedAttribute(int pos, String value, Object item) {
        ((FeedEntry)item).applyField("thumb", value);
    }
}
