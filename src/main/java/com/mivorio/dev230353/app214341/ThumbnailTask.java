/*
 * Works off the main thread to find an entry's thumbnail address through the content resolver,
 * download and decode it, and store the bitmap in RssEntryAdapter's cache under the entry's URI.
 * Back on the main thread, the bitmap is placed only if the ImageView still exists and still
 * carries this task as its tag.
 */
package com.mivorio.dev230353.app214341;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Downloads the thumb of one entry, caches it and shows it, unless the row has been reused for
 * another entry in the meantime (the view's tag is then no longer this task).
 */
final class ThumbnailTask extends AsyncTask<Uri, Void, Bitmap> {
    final RssEntryAdapter adapter;
    /**
     * Weak, so a pending download does not keep a reused row's view alive; if the view has been
     * collected, the bitmap is only cached.
     */
    private final WeakReference<ImageView> imageRef;

    ThumbnailTask(RssEntryAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageRef = new WeakReference<ImageView>(imageView);
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        Bitmap bitmap = null;
        try {
            String thumb = null;
            Cursor c = adapter.adapterContext.getContentResolver().query(uris[0], new String[] {"thumb"}, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    thumb = c.getString(0);
                }
                c.close();
            }
            // A null or empty thumb column, or a query with no row at all, means nothing is
            // fetched and null is returned.
            if (thumb != null && !thumb.equals("")) {
                InputStream in = new URL(thumb).openStream();
                try {
                    bitmap = BitmapFactory.decodeStream(new SkipBytesStream(in));
                } finally {
                    in.close();
                }
                RssEntryAdapter.addBitmapToCache(uris[0].toString(), bitmap);
            }
        } catch (Exception e) {
            // No thumbnail: the row keeps its empty image.
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageRef.get();
        if (bitmap != null && imageView != null && imageView.getTag() == this) {
            imageView.setImageBitmap(bitmap);
            imageView.setTag(null);
        }
    }
}
