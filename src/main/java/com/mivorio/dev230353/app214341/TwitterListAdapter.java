/*
 * Binds TwitterItem objects to rows of a tweet list. getView reuses rows through a
 * TwitterRowHolder kept in the row tag and asks ImageLoader for the avatar. It shows the name and
 * @handle, colours the mention, hashtag and URL ranges of the text, and turns the creation time
 * into a relative or absolute date. Item ids come from status ids and are reported as stable.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TwitterListAdapter extends ArrayAdapter<TwitterItem> {
    private Bitmap placeholderBitmap;
    private boolean imagesEnabled;
    private ImageLoader imageLoader;
    private final LayoutInflater inflater;
    private int layoutRes;
    private int descriptionId;
    private int dateId;
    private int thumbnailId;
    private int nameId;
    private int screenNameId;
    private ListView listView;
    private int linkColor;
    private Context context;

    public TwitterListAdapter(Context context, ArrayList<TwitterItem> statuses, ListView list) {
        // ArrayAdapter is given the row layout and text id, but getView below inflates and fills
        // every row itself.
        super(context, R.layout.twitter_list_row, R.id.twitter_description, statuses);
        this.placeholderBitmap = null;
        this.imagesEnabled = false;
        this.imageLoader = ImageLoader.getInstance();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.twitter_list_row;
        this.descriptionId = R.id.twitter_description;
        this.dateId = R.id.twitter_date;
        this.thumbnailId = R.id.thumbnail;
        this.nameId = R.id.twitter_name;
        this.screenNameId = R.id.twitter_screenname;
        this.listView = list;
        // This starting colour is kept when no Resources are returned or the secondary_color
        // lookup throws NotFoundException.
        this.linkColor = -16743231;
        Resources r = context.getResources();
        if(r != null) {
            try {
                this.linkColor = r.getColor(R.color.secondary_color);
            }
            catch(Resources.NotFoundException e) {
            }
        }
    }

    /**
     * Colours the range from start to end in linkColor; a null text or a negative bound does
     * nothing. When end passes totalLen, the whole range moves left by the excess and keeps its
     * length: with a text of length 20, start 15 and end 23 become 12 and 20.
     */
    private void colorSpan(Spannable text, int start, int end, int totalLen) {
        if(text != null && start >= 0 && end >= 0) {
            // Shift the span back when the entity reaches past the end of the text
            int offset = 0;
            if(end > totalLen) {
                offset = end - totalLen;
            }

            try {
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not coloured. A
                // range still out of bounds leaves the text plain.
                text.setSpan(new ForegroundColorSpan(this.linkColor), start - offset, end - offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            catch(IndexOutOfBoundsException ignored) {
            }
        }
    }

    @Override
    public final long getItemId(int pos) {
        TwitterItem item = this.getItem(pos);
        // A missing item or one without a status gets -1; otherwise the status id is used, which
        // is what makes the ids stable.
        return item == null || !item.hasStatus() ? -1 : item.getId();
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row;
        // A new row gets a holder whose child views are looked up once. Recycled rows already
        // carry their holder in the tag, so the lookups are skipped.
        if(convertView == null) {
            convertView = this.inflater.inflate(this.layoutRes, parent, false);
            if(convertView != null) {
                TwitterRowHolder holder = new TwitterRowHolder();
                holder.nameView = (TextView)convertView.findViewById(this.nameId);
                holder.screenNameView = (TextView)convertView.findViewById(this.screenNameId);
                holder.textView = (TextView)convertView.findViewById(this.descriptionId);
                holder.dateView = (TextView)convertView.findViewById(this.dateId);
                holder.thumbnailView = (ImageView)convertView.findViewById(this.thumbnailId);
                convertView.setTag(holder);
            }
        }

        if(convertView != null) {
            row = convertView;
            TwitterRowHolder holder = (TwitterRowHolder)row.getTag();
            TwitterItem item = this.getItem(position);
            // A row without a holder, or a position without an item, is returned as it is,
            // unfilled.
            if(holder != null && item != null) {
                String imageUrl;
                if(holder.thumbnailView != null) {
                    // A null URL becomes "", so the loader and the view tag always get a string.
                    if(item.imageUrl != null) {
                        imageUrl = item.imageUrl;
                    }
                    else {
                        imageUrl = "";
                    }

                    ImageLoadCallback imageCallback = new ImageLoadCallback(holder.thumbnailView, imageUrl);
                    // The tag records which URL the row is waiting for. It is cleared when the
                    // drawable comes back at once; until the image comes, the row shows none.
                    holder.thumbnailView.setTag(imageUrl);
                    Drawable image = this.imageLoader.loadDrawable(imageUrl, imageCallback);
                    if(image != null) {
                        holder.thumbnailView.setImageDrawable(image);
                        holder.thumbnailView.setTag(null);
                    }
                    else {
                        // Clearing matters for recycled rows, which would otherwise show the
                        // avatar of the tweet they held before.
                        holder.thumbnailView.setImageDrawable(null);
                    }
                }

                String userName = item.getUserName();
                String userScreenName = item.getScreenName();
                // The handle gets an "@" prefix. With no display name, the handle moves to the
                // name view and the second view is blank: name "" and screen name "dev" show
                // "@dev" and "".
                if(!userScreenName.equals("")) {
                    userScreenName = "@" + userScreenName;
                }

                if(userName.equals("")) {
                    userName = userScreenName;
                    userScreenName = "";
                }

                if(holder.nameView != null) {
                    holder.nameView.setText(userName);
                }

                if(holder.screenNameView != null) {
                    holder.screenNameView.setText(userScreenName);
                }

                if(holder.textView != null) {
                    // The length is taken from the raw text before any span is set. Each entity's
                    // end is checked against it in colorSpan.
                    int len = item.getText().length();
                    // SPANNABLE makes getText return a Spannable, which the casts below rely on.
                    // Spans set on that Spannable show without another setText.
                    holder.textView.setText(item.getText(), TextView.BufferType.SPANNABLE);
                    // Mentions, hashtags and URLs are handled the same way, each coloured from its
                    // own start and end. A missing status or a null array skips that kind, and
                    // overlapping ranges simply get separate spans.
                    UserMentionEntity[] mentions = item.status != null ? item.status.getUserMentionEntities() : null;
                    if(mentions != null) {
                        Spannable mentionText = (Spannable)holder.textView.getText();
                        int mentionCount = mentions.length;
                        int i = 0;
                        while(i < mentionCount) {
                            UserMentionEntity mention = mentions[i];
                            this.colorSpan(mentionText, mention.getStart(), mention.getEnd(), len);
                            ++i;
                        }
                    }

                    HashtagEntity[] hashtags = item.status != null ? item.status.getHashtagEntities() : null;
                    if(hashtags != null) {
                        Spannable hashtagText = (Spannable)holder.textView.getText();
                        int hashtagCount = hashtags.length;
                        int j = 0;
                        while(j < hashtagCount) {
                            HashtagEntity hashtag = hashtags[j];
                            this.colorSpan(hashtagText, hashtag.getStart(), hashtag.getEnd(), len);
                            ++j;
                        }
                    }

                    URLEntity[] urls = item.status != null ? item.status.getURLEntities() : null;
                    if(urls != null) {
                        Spannable urlText = (Spannable)holder.textView.getText();
                        int urlCount = urls.length;
                        int k = 0;
                        while(k < urlCount) {
                            URLEntity u = urls[k];
                            this.colorSpan(urlText, u.getStart(), u.getEnd(), len);
                            ++k;
                        }
                    }
                }

                // age is now minus the creation time, in milliseconds. Under a minute it is shown
                // in seconds, under an hour in minutes and under a day in hours, each through a
                // plural resource chosen by the count. For example, a tweet 90 minutes old has age
                // 5400000, lands in the hours branch and gives hours_ago with quantity 1.
                if(holder.dateView != null) {
                    Date createdAt = item.status != null ? item.status.getCreatedAt() : null;
                    Date now = new Date();
                    if(createdAt != null) {
                        String friendlyDate = null;
                        if(this.context != null) {
                            long age = now.getTime() - createdAt.getTime();
                            // A creation time in the future gives a negative age and falls through
                            // to the absolute format below.
                            if(age < 0) {
                                friendlyDate = null;
                            }
                            else if(age < 60000) {
                                long secs = age / 1000;
                                friendlyDate = this.context.getResources().getQuantityString(R.plurals.seconds_ago, ((int)secs), new Object[]{
                                            Long.valueOf(secs)});
                            }
                            else if(age < 3600000) {
                                long mins = age / 60000;
                                if(mins < 0) {
                                    friendlyDate = null;
                                }
                                else {
                                    friendlyDate = this.context.getResources().getQuantityString(R.plurals.minutes_ago, ((int)mins), new Object[]{
                                                Long.valueOf(mins)});
                                }
                            }
                            else if(age < 86400000) {
                                long hours = age / 3600000;
                                if(hours < 0) {
                                    friendlyDate = null;
                                }
                                else {
                                    friendlyDate = this.context.getResources().getQuantityString(R.plurals.hours_ago, ((int)hours), new Object[]{
                                                Long.valueOf(hours)});
                                }
                            }
                            else if(age < 259200000) {
                                // 259200000 ms is three days, so days here is 1 or 2. The plural
                                // text is followed by " - " and the time in short format.
                                long days = age / 86400000;
                                if(days < 0) {
                                    friendlyDate = null;
                                }
                                else {
                                    friendlyDate = this.context.getResources().getQuantityString(R.plurals.days_ago, ((int)days), new Object[]{
                                                Long.valueOf(days)});
                                    friendlyDate += " - ";
                                    DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
                                    friendlyDate += timeFormat.format(createdAt);
                                }
                            }
                        }

                        // Covers future times, ages of three days or more, and a null context: the
                        // date in medium format, " - ", then the short time, all in the default
                        // locale.
                        if(friendlyDate == null) {
                            DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
                            friendlyDate = format.format(createdAt);
                            friendlyDate += " - ";
                            format = DateFormat.getTimeInstance(DateFormat.SHORT);
                            friendlyDate += format.format(createdAt);
                        }

                        holder.dateView.setText(friendlyDate);
                    }
                    else {
                        // Without a creation date the view is cleared, so a recycled row shows no
                        // stale date.
                        holder.dateView.setText("");
                    }
                }
            }
        }

        // If inflation gave no view, null is returned.
        row = convertView;
        return row;
    }
}
