/*
 * Click handler that passes its activity and stored value to ContactIntents.launchWithExtras, with
 * empty strings for the two extra arguments.
 */
package com.mivorio.dev230353.app214341;

import android.view.View;

final class ContactDefaultActionListener implements View.OnClickListener {


    final Contact5665 contact;
    final String value;

    ContactDefaultActionListener(Contact5665 currentActivity, String val) {
        this.contact = currentActivity;
        this.value = val;
    }
    @Override
    public final void onClick(View view) {
        ContactIntents.launchWithExtras(contact, value, "", "");
    }
}
