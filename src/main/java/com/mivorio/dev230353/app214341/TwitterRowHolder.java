/*
 * Caches a row's child views so the list adapter finds them once per inflated row, and is stored
 * as the row's tag. Every field starts null, and one may stay null when the layout lacks that id,
 * which the adapter checks before each use.
 */
package com.mivorio.dev230353.app214341;

import android.widget.ImageView;
import android.widget.TextView;

final class TwitterRowHolder {
    int position;
    TextView nameView;
    TextView screenNameView;
    TextView textView;
    TextView dateView;
    ImageView thumbnailView;

    TwitterRowHolder() {
        super();
        this.nameView = null;
        this.screenNameView = null;
        this.textView = null;
        this.dateView = null;
        this.thumbnailView = null;
        this.position = 0;
    }
}
