/*
 * Shows up to COUNT tweets from the account named by twitter_screen_name. onCreate starts the
 * application-only sign-in, handing a TwitterLoginListener this activity. onAuthorized fetches the
 * first page of that timeline on a background thread and gives the items to TwitterListAdapter on
 * the main thread. A failed fetch goes to onNotAuthorized, which writes the failure into the empty
 * view and also shows it as a toast.
 */
package com.mivorio.dev230353.app214341;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import twitter4j.Paging;
import twitter4j.TwitterException;

/**
 * The Twitter section: the timeline of twitter_screen_name, after an application-only sign-in.
 */
public final class Twitter12521 extends BaseListActivity {
    static final int COUNT = 20;
    TwitterSession session;
    ListView list;
    TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter);
        list = (ListView) findViewById(R.id.twitter_list);
        empty = (TextView) findViewById(R.id.twitter_empty);
        // Until an adapter with items is set, the list shows this text view in its place.
        list.setEmptyView(empty);
        session = new TwitterSession();
        session.authorize(new TwitterLoginListener(this));
    }

    void onAuthorized() {
        final String screenName = getString(R.string.twitter_screen_name);
        new AsyncTask<Void, Void, ArrayList<TwitterItem>>() {
            @Override
            protected ArrayList<TwitterItem> doInBackground(Void... params) {
                try {
                    ArrayList<TwitterItem> items = new ArrayList<TwitterItem>();
                    for (twitter4j.Status status : session.twitter.getUserTimeline(screenName, new Paging(1, COUNT))) {
                        // A status without a user gets a null profile image address, so one such
                        // status does not fail the whole list.
                        items.add(new TwitterItem(status, status.getUser() != null ? status.getUser().getProfileImageURL() : null));
                    }
                    return items;
                } catch (TwitterException e) {
                    // Any TwitterException, a refused token included, returns null, and
                    // onPostExecute then sends the screen to onNotAuthorized.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<TwitterItem> items) {
                if (items == null) {
                    onNotAuthorized();
                } else {
                    list.setAdapter(new TwitterListAdapter(Twitter12521.this, items, list));
                }
            }
        }.execute();
    }

    void onNotAuthorized() {
        empty.setText(R.string.twitter_not_authorized);
        Toast.makeText(this, R.string.twitter_not_authorized, Toast.LENGTH_LONG).show();
    }
}
