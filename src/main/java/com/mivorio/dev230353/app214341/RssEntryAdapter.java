/*
 * Binds cursor rows of RSS entries into list rows, either as plain rows or as media rows with
 * thumbnails. newView inflates a row and stores its child views in an EntryViewHolder tag.
 * bindView then fills the title (HTML with placeholder images), the summary, a relative date and,
 * in thumbnail mode, an image taken from a static soft-reference cache or started in a
 * ThumbnailTask. onContentChanged records the entry id at the top of the list before the cursor
 * reloads and scrolls back to that entry afterwards. Column indices are looked up once in the
 * constructor and reused for every row and every reload.
 */
package com.mivorio.dev230353.app214341;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    /**
     * Kept so bindView can look up plural resources for relative dates; when null, dates fall back
     * to the full format.
     */
    Context adapterContext = null;
    private final LayoutInflater inflater;
    /**
     * Row layout chosen by the constructor: the plain entry row, or the media row for the
     * thumbnail constructor.
     */
    private int layoutRes = 0;
    private int idColumn = 0;
    private int titleColumn = 0;
    private int summaryColumn = 0;
    private int linkColumn = 0;
    private int contentColumn = 0;
    private int dateColumn = 0;
    private int thumbColumn = 0;
    /**
     * View ids looked up inside each inflated row by newView.
     */
    private int titleViewId = 0;
    private int summaryViewId = 0;
    private int dateViewId = 0;
    /**
     * false in both constructors; if true, onContentChanged subtracts one row for a list header
     * when it computes cursor positions.
     */
    private boolean hasHeader = false;
    private int thumbnailViewId = 0;
    /**
     * Set only by the byte constructor; it gates the thumbnail lookup in newView and bindView.
     */
    private boolean useThumbnails = false;
    /**
     * Used only by onContentChanged to read and restore the scroll position; null turns that
     * restore off.
     */
    private ListView listView = null;

    /**
     * Static, so every adapter instance shares it. Keys are entry URI strings, and values are soft
     * references the garbage collector may clear under memory pressure. The concurrent map allows
     * puts from any thread.
     */
    static final ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
    /**
     * Returned for every image in an HTML title, so inline images show as transparent.
     */
    static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    /**
     * @param context An instance of {@link Context} that is used to access system resources
     * @param cursor An instance of {@link Cursor} contain a resultset of rss entries
     * @param listView The current list view
     */
    public RssEntryAdapter(final Context context, final Cursor cursor, final ListView listView) {
        // autoRequery is true, so the cursor's content changes reach onContentChanged below.
        super(context, cursor, true);

        adapterContext = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.rss_entry_row;

        // Each lookup throws if the column is missing, so even plain mode needs a cursor with a
        // thumb column.
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        dateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");

        titleViewId = R.id.entry_title;
        summaryViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        this.listView = listView;
        hasHeader = false;
    }

    /**
     * Uses the media row layout with thumbnails. The byte only tells this constructor from the
     * other one.
     * 
     * @param context An instance of {@link Context} that is used to access system resources
     * @param cursor An instance of {@link Cursor} contain a resultset of rss entries
     * @param listView The current list view
     */
    public RssEntryAdapter(final Context context, final Cursor cursor, final ListView listView, final byte withThumbnails) {
        // The byte argument's value is never read; only the overload matters.
        super(context, cursor, true);

        adapterContext = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.rss_media_entry_row;

        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        dateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");

        titleViewId = R.id.entry_title;
        summaryViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;

        useThumbnails = true;

        this.listView = listView;
        hasHeader = false;
    }

    // Stores a loaded thumbnail in the cache
    static void addBitmapToCache(final String key, final Bitmap bitmap) {
        // Null bitmaps are skipped; a second put for the same key replaces the earlier reference.
        if (bitmap != null) {
            imageCache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }

    @Override
    public final void bindView(final View view, final Context context, final Cursor cursor) {
        if (view != null) {
            if (cursor != null) {
                // The tag comes from newView; a view with no holder tag is left unbound.
                final EntryViewHolder holder = (EntryViewHolder) view.getTag();

                if (holder != null) {
                    holder._id = cursor.getInt(idColumn);

                    if (useThumbnails && (holder.thumbnail != null)) {
                        // Clears any task reference a recycled row kept from its earlier binding
                        // before deciding how to get the new image.
                        holder.thumbnail.setTag(null);

                        // Any exception while resolving the thumbnail is swallowed here, so the
                        // title, summary and date below still bind.
                        try {
                            // The cache key is the entries URI with the row id appended; for id 42
                            // it ends in "/42".
                            final Uri thumbUri = ContentUris.withAppendedId(RssContentProvider.ENTRIES_URI, cursor.getInt(idColumn));

                            if (thumbUri != null) {
                                final String uriPath = thumbUri.toString();
                                final SoftReference<Bitmap> imageRef = imageCache.get(uriPath);

                                Bitmap cachedImage = null;
                                if (imageRef != null) {
                                    cachedImage = imageRef.get();
                                    // The soft reference was cleared, so the stale key is dropped
                                    // and the image is reloaded below.
                                    if (cachedImage == null) {
                                        imageCache.remove(uriPath); // entry has been garbage collected
                                    }
                                }

                                if (cachedImage != null) {
                                    holder.thumbnail.setImageBitmap(cachedImage);
                                    holder.thumbnail.setTag(null);
                                } else {
                                    String thumbnail = cursor.getString(thumbColumn);

                                    // A null or empty thumb column shows the default feed icon
                                    // without starting a load.
                                    if ((thumbnail == null) || thumbnail.equals("")) {
                                        holder.thumbnail.setImageResource(R.drawable.rss_feed_default);
                                    } else {
                                        // Clears the previous row's image while loading; the tag
                                        // then holds the task, tying it to this view.
                                        holder.thumbnail.setImageBitmap(null);
                                        final ThumbnailTask task = new ThumbnailTask(this, holder.thumbnail);

                                        holder.thumbnail.setTag(task);
                                        task.execute(new Uri[] { thumbUri });
                                    }
                                }
                            }
                        } catch (final Exception e) {
                        }
                    }

                    if (holder.title != null) {
                        final String title = cursor.getString(titleColumn);
                        if (title != null) {
                            // The title is parsed as HTML, and each image tag is resolved through
                            // imageGetter to the transparent placeholder.
                            holder.title.setText(Html.fromHtml(title, imageGetter, null));
                        } else {
                            holder.title.setText("");
                        }
                    }

                    if (holder.summary != null) {
                        final String description = cursor.getString(summaryColumn);
                        int visibility = View.GONE;
                        // The summary shows only when it is non-null, non-empty and not identical
                        // to the title; leading whitespace is stripped before display.
                        if ((description != null) && !description.equals(cursor.getString(titleColumn)) && !description.equals("")) {
                            holder.summary.setText(description.replaceAll("^\\s+", ""));
                            visibility = View.VISIBLE;
                        }

                        // Visibility is set only when it changes, so rebinding does not request a
                        // layout for no reason.
                        if (holder.summary.getVisibility() != visibility) {
                            holder.summary.setVisibility(visibility);
                        }
                    }

                    if (holder.date != null) {
                        final String accessedDate = cursor.getString(dateColumn);
                        if ((accessedDate != null) && !accessedDate.equals("")) {
                            final Date parsedDate = DateUtil.parseDate(accessedDate);
                            final Date now = new Date();

                            if (parsedDate != null) {
                                String dateText = null;
                                if (adapterContext != null) {
                                    // Age buckets: under 60 s shows seconds, under 1 h minutes,
                                    // under 24 h hours, and under 72 h days plus the time. A
                                    // negative age (future date) or 72 h and over keeps dateText
                                    // null and falls through to the full date.
                                    final long age = now.getTime() - parsedDate.getTime();
                                    if (age >= 0L) {
                                        if (age < 60000L) {
                                            final long seconds = age / 1000L;
                                            // Counts are truncated, so 59,999 ms gives 59 seconds,
                                            // and 90 minutes (5,400,000 ms) lands in the hours
                                            // bucket as 1 hour.
                                            dateText = adapterContext.getResources().getQuantityString(R.plurals.seconds_ago, (int) seconds, Long.valueOf(seconds));
                                        } else if (age < 3600000L) {
                                            final long minutes = age / 60000L;
                                            dateText = adapterContext.getResources().getQuantityString(R.plurals.minutes_ago, (int) minutes, Long.valueOf(minutes));
                                        } else if (age < 86400000L) {
                                            final long hours = age / 3600000L;
                                            dateText = adapterContext.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, Long.valueOf(hours));
                                        } else if (age < 259200000L) {
                                            final long days = age / 86400000L;
                                            // Example: an age of 100,000,000 ms gives 1 day,
                                            // followed by the short time of the publication date.
                                            dateText = adapterContext.getResources().getQuantityString(R.plurals.days_ago, (int) days, Long.valueOf(days))
                                                    + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(parsedDate);
                                        }
                                    }
                                }
                                // Older or future dates show the full date and time
                                if (dateText == null) {
                                    // Also used when adapterContext is null, because no relative
                                    // text is built then.
                                    dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(parsedDate) + " - "
                                            + DateFormat.getTimeInstance(DateFormat.SHORT).format(parsedDate);
                                }
                                holder.date.setText(dateText);
                            } else {
                                holder.date.setText("");
                            }
                        } else {
                            holder.date.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        // attachToRoot is false, so the row gets layout params from the parent but is not added;
        // the list adds it.
        final View view = this.inflater.inflate(this.layoutRes, parent, false);

        if (view != null) {
            final EntryViewHolder holder;

            holder = new EntryViewHolder();

            holder.title = (TextView) view.findViewById(titleViewId);
            holder.summary = (TextView) view.findViewById(summaryViewId);
            holder.date = (TextView) view.findViewById(dateViewId);
            // In plain mode the thumbnail stays null, which bindView checks before any image work.
            if (useThumbnails) {
                holder.thumbnail = (ImageView) view.findViewById(thumbnailViewId);
            } else {
                holder.thumbnail = null;
            }
            
            // Storing the holder as the tag lets bindView reach the child views without calling
            // findViewById again.
            view.setTag(holder);
        }

        return view;
    }

    @Override
    protected final void onContentChanged() {
        // -1 means "no anchor"; the row ids read into it come from the cursor's _id column.
        int selectedItemId = -1;
        int selectedPosition = 0;
        if (listView != null) {
            selectedPosition = listView.getFirstVisiblePosition();
            if (hasHeader) {
                // With a header, the first visible position counts the header, so one is taken off
                // to get the cursor row index.
                selectedPosition--;
            }
            if (selectedPosition >= 0) {
                // Child 0 is the first visible row, and its holder's id becomes the entry to keep
                // in view.
                final View item = listView.getChildAt(0);
                if (item != null) {
                    final EntryViewHolder holder = (EntryViewHolder) item.getTag();
                    if (holder != null) {
                        selectedItemId = holder._id;
                    }
                }
            }
        }

        // With autoRequery set, the superclass requeries the cursor here, so the positions read
        // above refer to the old data.
        super.onContentChanged();

        if ((selectedItemId != -1) && (listView != null)) {
            final Cursor cursor = getCursor();
            // Linear scan of the reloaded cursor for the anchor id; position counts rows from 0.
            if ((cursor != null) && !cursor.isClosed() && cursor.moveToFirst()) {
                int position = 0;

                do {
                    if (cursor.getInt(idColumn) == selectedItemId) {
                        if (position != selectedPosition) {
                            // Shifts the first visible position by how far the anchor moved.
                            // Example: the anchor was at 5 and is now at 8, with first visible 5,
                            // so the selection is 8. top keeps the first row's pixel offset.
                            int selection = position - selectedPosition + listView.getFirstVisiblePosition();
                            final View item = listView.getChildAt(0);
                            int top = 0;
                            if (item != null) {
                                top = item.getTop();
                            }
                            listView.setSelectionFromTop(selection, top);
                        }
                        // Stops at the first match; if the id is no longer in the cursor, the
                        // scroll position is left unchanged.
                        break;
                    }
                    position++;
                } while (cursor.moveToNext());

            }
        }
    }
}
