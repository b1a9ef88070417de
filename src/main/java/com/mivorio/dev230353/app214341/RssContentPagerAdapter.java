/*
 * Builds a pager fragment for each cursor row. It reads title, link, content and publication date
 * from the current row, turns the date into relative text, and passes all of it with the
 * activity's display options to RSSContentFragment.newInstance.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorPagerAdapter {

    final RSSContentActivity activity;

    /**
     * @param activity
     * @param context
     * @param fm
     * @param cursor
     */
    public RssContentPagerAdapter(final RSSContentActivity activity, final Context context, final FragmentManager fm, final Cursor cursor) {
        super(context, fm, cursor);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(final Context context, final Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the column, so
        // any row without title, link or pubdate fails here.
        final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        final String content = RSSContentActivity.getEntryContent(cursor);
        String accessedDate = "";

        accessedDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));

        // A null, empty or unparseable date all end as "", so the fragment always receives
        // non-null date text.
        if ((accessedDate != null) && !accessedDate.equals("")) {
            final Date parsedDate = DateUtil.parseDate(accessedDate);
            final Date now = new Date();

            if (parsedDate != null) {
                // The relative text is measured against the time the fragment is created and is
                // not recalculated afterwards.
                accessedDate = DateUtil.formatRelativeDate(context, parsedDate, now);
            } else {
                accessedDate = "";
            }
        } else {
            accessedDate = "";
        }

        return RSSContentFragment.newInstance(title, link, content, accessedDate, this.activity.displayOptions);
    }
}
