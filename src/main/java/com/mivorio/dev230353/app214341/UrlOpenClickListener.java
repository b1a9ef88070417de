/*
 * Opens its stored URL through ContactIntents when clicked. When no activity can handle the URL,
 * it shows a short toast instead.
 */
package com.mivorio.dev230353.app214341;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

final class UrlOpenClickListener implements View.OnClickListener {

    final Contact5665 contact;
    final String value;

    UrlOpenClickListener(Contact5665 currentActivity, String val) {
        this.contact = currentActivity;
        this.value = val;
    }

    @Override
    public final void onClick(View view) {
        boolean launched = false;
        try {
            ContactIntents.openUrl(contact, value);
            // Set only if openUrl returns without throwing. Exception types other than
            // ActivityNotFoundException are not caught and propagate.
            launched = true;
        } catch (ActivityNotFoundException e) {
        }
        if (!launched) {
            Toast.makeText(contact, "No application could be found to open the url.", Toast.LENGTH_SHORT).show();
        }
    }
}
