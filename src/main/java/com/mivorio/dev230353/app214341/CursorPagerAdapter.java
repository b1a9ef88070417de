/*
 * The subclass's createFragment makes each page by reading the row the shared cursor was just
 * moved to. The adapter never closes the cursor.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per cursor row: getItem moves the cursor to the page's row and lets createFragment read it.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {
    final Context context;
    final Cursor cursor;

    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        this.context = context;
        this.cursor = cursor;
    }

    public abstract Fragment createFragment(Context context, Cursor cursor);

    @Override
    public int getCount() {
        // A null cursor means no pages, so getItem is never called with it.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        // The cursor is shared, so createFragment must copy what it needs now; the next getItem
        // moves the cursor again.
        cursor.moveToPosition(position);
        return createFragment(context, cursor);
    }
}
