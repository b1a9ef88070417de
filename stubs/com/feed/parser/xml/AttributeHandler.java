// Replacement for the feed-parser library's attribute handler (not the original library). On Android's
// XmlPullParser, for an element named tag, the value of attribute subTags[i] is handed over as pos i, in
// order, with the listener's current item.
package com.feed.parser.xml;

import org.xmlpull.v1.XmlPullParser;

public abstract class AttributeHandler {
    private final ParseListener listener;
    private final String tag;
    private final String[] subTags;

    public AttributeHandler(ParseListener listener, String tag, String... subTags) {
        this.listener = listener;
        this.tag = tag;
        this.subTags = subTags;
    }

    /** Call at a START_TAG. Returns true when the element was this handler's. */
    public boolean handleStartTag(XmlPullParser parser) {
        if (!tag.equals(parser.getName())) {
            return false;
        }
        for (int i = 0; i < subTags.length; i++) {
            String value = parser.getAttributeValue(null, subTags[i]);
            if (value != null) {
                handleParsedAttribute(i, value, listener.getCurrentItem());
            }
        }
        return true;
    }

    public abstract void handleParsedAttribute(int pos, String value, Object item);
}
