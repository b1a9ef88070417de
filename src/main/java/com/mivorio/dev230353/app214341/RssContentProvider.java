/*
 * Stores feed entries in one SQLite table and serves them through a content provider. Uris are
 * matched either to the whole table or to one row. For a row, where and args add an _id = ? clause
 * and its parameter, placed after the caller's own arguments so the two line up. Every query
 * registers on ENTRIES_URI, and every change that touches rows notifies it, whichever Uri was
 * used.
 */
package com.mivorio.dev230353.app214341;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The stored feed entries: content://AUTHORITY/entries and content://AUTHORITY/entries/ID.
 * Every change is notified on ENTRIES_URI, so open cursors requery.
 */
public final class RssContentProvider extends ContentProvider {
    static final String AUTHORITY = "com.mivorio.dev230353.app214341.rss";
    public static final Uri ENTRIES_URI = Uri.parse("content://" + AUTHORITY + "/entries");
    static final String TABLE = "entries";

    private static final int ENTRIES = 1;
    private static final int ENTRY = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
        // # matches digits only, so entries/abc is an unknown Uri.
        MATCHER.addURI(AUTHORITY, "entries/#", ENTRY);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens or creates the database lazily, on the first getReadableDatabase
        // or getWritableDatabase call, not here.
        helper = new SQLiteOpenHelper(getContext(), "rss.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER NOT NULL,"
                        + " title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** For an entry Uri the selection is narrowed to its _id, with the id as a parameter. */
    private static String where(Uri uri, String selection) {
        // With selection "feed_id = ?" and Uri entries/5, the result is "(feed_id = ?) AND _id =
        // ?"; the parentheses keep an OR in the caller's selection from escaping the id check.
        if (MATCHER.match(uri) == ENTRY) {
            return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
        }
        // Any other Uri fails before the database is touched.
        if (MATCHER.match(uri) != ENTRIES) {
            throw new IllegalArgumentException("Unknown Uri " + uri);
        }
        return selection;
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != ENTRY) {
            return selectionArgs;
        }
        // The id goes last, matching the _id = ? that where appends last: args {"1"} for entries/5
        // become {"1", "5"}.
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] ret = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, ret, 0, n);
        }
        ret[n] = uri.getLastPathSegment();
        return ret;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        // Registered on the table Uri even for a single row, so any change reaches every open
        // cursor.
        c.setNotificationUri(getContext().getContentResolver(), ENTRIES_URI);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // An unmatched Uri gets the dir type rather than an error.
        return MATCHER.match(uri) == ENTRY ? "vnd.android.cursor.item/vnd." + AUTHORITY + ".entry"
                : "vnd.android.cursor.dir/vnd." + AUTHORITY + ".entry";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows can be inserted only through the table Uri.
        if (MATCHER.match(uri) != ENTRIES) {
            throw new IllegalArgumentException("Unknown Uri " + uri);
        }
        // insertOrThrow throws on failure instead of returning -1, so no notification is sent in
        // that case.
        long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, values);
        getContext().getContentResolver().notifyChange(ENTRIES_URI, null);
        return ContentUris.withAppendedId(ENTRIES_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = helper.getWritableDatabase().update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
        // No notification is sent when no row matched.
        if (n > 0) {
            getContext().getContentResolver().notifyChange(ENTRIES_URI, null);
        }
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = helper.getWritableDatabase().delete(TABLE, where(uri, selection), args(uri, selectionArgs));
        if (n > 0) {
            getContext().getContentResolver().notifyChange(ENTRIES_URI, null);
        }
        return n;
    }
}
