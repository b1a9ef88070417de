/*
 * Passes each attribute value straight to the entry as its thumb and ignores the position. Each
 * call overwrites the previous thumb, so the last value reported is the one kept.
 */
package com.mivorio.dev230353.app214341;

import com.feed.parser.xml.AttributeHandler;
import com.feed.parser.xml.ParseListener;

final class ThumbHandler extends AttributeHandler {
    final FeedParser parent;

    ThumbHandler(FeedParser parser, ParseListener listener, String tag, String... subTags) {
        super(listener, tag, subTags);
        this.parent = parser;
    }

    @Override
    public final void handleParsedAttribute(int pos, String value, Object item) {
        ((FeedEntry)item).applyField("thumb", value);
    }
}
