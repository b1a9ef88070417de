// Replacement for the feed-parser library's listener (not the original library): the parser that drives
// the attribute handlers hands over the item that their values go into.
package com.feed.parser.xml;

public interface ParseListener {
    Object getCurrentItem();
}
