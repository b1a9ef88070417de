/*
 * Refreshes the single feed on each start command. A new thread opens the configured URL and
 * passes the stream to FeedParser, which writes the entries under FEED_ID. When the thread
 * finishes, whether or not it succeeded, a post to the main thread tells the registered listener
 * and stops the service for that start id.
 */
package com.mivorio.dev230353.app214341;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the feed at rss_feed_url and stores its entries, off the main thread. A failure is
 * shown as a toast; the waiting list, if any, is told when the refresh has ended.
 */
public final class RssService extends Service {
    static final long FEED_ID = 1;
    /** The list that waits for the refresh to end; set while it is shown. */
    static RefreshCompleteListener refreshListener;
    /**
     * Bound to the main looper, so toasts and listener calls posted from the worker thread run on
     * the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = getString(R.string.rss_feed_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshListener != null) {
                            refreshListener.onComplete();
                        }
                        // Stopping with this start id leaves the service running if a newer start
                        // command has arrived since.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // The service is not restarted if its process is killed during a refresh.
        return START_NOT_STICKY;
    }

    /** Reads the feed at url into the provider; returns false, after posting a toast, on failure. */
    boolean refresh(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            // 15 s to connect and 30 s per read, so a stalled server ends in an IOException
            // instead of blocking the thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            try {
                new FeedParser(getContentResolver(), FEED_ID, url).parse(in);
            } finally {
                // The stream is closed even when parsing fails.
                in.close();
            }
            return true;
        } catch (IOException | XmlPullParserException e) {
            // The toast is posted to the main thread because this method runs on the worker
            // thread.
            handler.post(new ToastRunnable(this, getString(R.string.rss_feed_error)));
        }
        return false;
    }
}
