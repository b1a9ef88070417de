/*
 * A single static helper that opens a url with ACTION_VIEW; the private constructor keeps the
 * class from being instantiated.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class IntentUtils {

    private IntentUtils() {
    }

    /** Opens the address in the app that views it; ActivityNotFoundException reaches the caller. */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
