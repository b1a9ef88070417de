/*
 * Static helpers that turn a contact detail's URI or text into an Intent and start it. intentFor
 * picks the action from the URI scheme, and every public method ends in startActivity on the given
 * context.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts what a contact detail asks for: a call (tel:), a message (sms:, mailto:), a map (geo:) or
 * a web page, and shares text.
 */
final class ContactIntents {

    private ContactIntents() {
    }

    static void launch(Context context, String uri) {
        // If no installed app handles the intent, startActivity throws ActivityNotFoundException
        // back to the caller.
        context.startActivity(intentFor(uri));
    }

    /** As launch, with a subject and text where they are not empty (a message's subject and body). */
    static void launchWithExtras(Context context, String uri, String subject, String text) {
        Intent intent = intentFor(uri);
        // An empty string adds no extra at all.
        if (!subject.equals("")) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!text.equals("")) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        context.startActivity(intent);
    }

    static void openUrl(Context context, String url) {
        IntentUtils.openUrl(context, url);
    }

    static void shareWithSubject(Context context, String subject, String text) {
        // Sent with type text/plain and no data URI, so any app that accepts shared text can take
        // it.
        context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text));
    }

    /** Shares text, with the text of the HTML body as its HTML form. */
    static void shareText(Context context, String htmlText, String text) {
        context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_HTML_TEXT, htmlText));
    }

    private static Intent intentFor(String uri) {
        Uri data = Uri.parse(uri);
        // A URI without a scheme, such as plain text, gives null here; it is treated as empty and
        // so ends up as ACTION_VIEW.
        String scheme = data.getScheme() == null ? "" : data.getScheme();
        if (scheme.equals("tel")) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            return new Intent(Intent.ACTION_DIAL, data);
        }
        if (scheme.equals("sms") || scheme.equals("smsto") || scheme.equals("mailto")) {
            return new Intent(Intent.ACTION_SENDTO, data);
        }
        return new Intent(Intent.ACTION_VIEW, data);
    }
}
