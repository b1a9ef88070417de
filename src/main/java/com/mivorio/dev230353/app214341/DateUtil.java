/*
 * Converts text written by FeedDateUtil back into a Date, and renders that date's age as a
 * localized phrase taken from plural resources.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Reads the stored entry dates back and shows them relative to now.
 */
final class DateUtil {

    private DateUtil() {
    }

    /** Returns null for text that is not a stored date. */
    static Date parseDate(String stored) {
        try {
            // Uses the same pattern and UTC zone as storage, so the text maps back to the same
            // instant.
            return FeedDateUtil.format(FeedDateUtil.STORED).parse(stored);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Seconds, minutes or hours ago within a day, days ago and the time within three days, else the
     * date and time; a future date also gets the date and time.
     */
    static String formatRelativeDate(Context context, Date date, Date now) {
        // Milliseconds from date to now. A future date gives a negative value, which fails every
        // branch below.
        long age = now.getTime() - date.getTime();
        String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        if (age >= 0L && age < 60000L) {
            return context.getResources().getQuantityString(R.plurals.seconds_ago, (int) (age / 1000L), age / 1000L);
        } else if (age >= 0L && age < 3600000L) {
            // Example: an age of 90000 ms skips the seconds branch and gives 90000 / 60000 = 1, so
            // the plural for one minute is chosen.
            return context.getResources().getQuantityString(R.plurals.minutes_ago, (int) (age / 60000L), age / 60000L);
        } else if (age >= 0L && age < 86400000L) {
            return context.getResources().getQuantityString(R.plurals.hours_ago, (int) (age / 3600000L), age / 3600000L);
        } else if (age >= 0L && age < 259200000L) {
            // Only this branch and the fallback append the short time, for example two days ago
            // followed by the time.
            return context.getResources().getQuantityString(R.plurals.days_ago, (int) (age / 86400000L), age / 86400000L) + " - " + time;
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + time;
    }
}
