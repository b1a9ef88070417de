/*
 * Plain fields with no behavior; _id records which stored entry the row's views currently display.
 */
package com.mivorio.dev230353.app214341;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one RSS entry row and the id of the entry it shows.
 */
final class EntryViewHolder {
    int _id;
    TextView title;
    TextView summary;
    TextView date;
    ImageView thumbnail;
}
