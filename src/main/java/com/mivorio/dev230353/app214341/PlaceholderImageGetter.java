/*
 * Answers every Html image lookup with the adapter's shared transparent placeholder and ignores
 * the source string.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(final String source) {
        return RssEntryAdapter.placeholderDrawable;
    }
}
