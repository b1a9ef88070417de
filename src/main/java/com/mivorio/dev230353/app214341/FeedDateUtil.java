/*
 * Normalizes feed dates to one UTC text form. parseDate tries each pattern in FEED_FORMATS in
 * order and reformats the first one that parses with the STORED pattern. If no pattern parses, it
 * falls back to the current time.
 */
package com.mivorio.dev230353.app214341;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns feed dates (RSS's RFC 822 and Atom's RFC 3339) into the text stored with an entry: UTC in
 * the form STORED, which sorts like the dates themselves.
 */
final class FeedDateUtil {
    static final String STORED = "yyyy-MM-dd HH:mm:ss";
    private static final String[] FEED_FORMATS = {
        "EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss z", "EEE, d MMM yyyy HH:mm Z", "EEE, d MMM yyyy HH:mm z",
        "d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss z",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd",
    };

    private FeedDateUtil() {
    }

    static SimpleDateFormat format(String pattern) {
        // Creates a new formatter on each call, because SimpleDateFormat keeps internal state and
        // is not meant to be shared across threads.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Strict parsing: out-of-range fields such as an hour of 25 fail and move on to the next
        // pattern instead of rolling over.
        f.setLenient(false);
        return f;
    }

    static String getCurrentDate() {
        return format(STORED).format(new Date());
    }

    /** A date that no format reads is stored as now. */
    static String parseDate(String feedDate) {
        String text = feedDate == null ? "" : feedDate.trim();
        // The first pattern that parses wins, and its offset is applied: 10:00 at +0200 is stored
        // as 08:00.
        for (String pattern : FEED_FORMATS) {
            try {
                return format(STORED).format(format(pattern).parse(text));
            } catch (ParseException e) {
                // try the next format
            }
        }
        return getCurrentDate();
    }
}
