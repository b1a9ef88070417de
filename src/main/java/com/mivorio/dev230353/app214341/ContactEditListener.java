/*
 * Click handler that forwards its activity and stored value to ContactIntents.launch; the clicked
 * view is ignored.
 */
package com.mivorio.dev230353.app214341;

import android.view.View;

final class ContactEditListener implements View.OnClickListener {


    final Contact5665 contact;
    final String value;

    ContactEditListener(Contact5665 currentActivity, String val) {
        this.contact = currentActivity;
        this.value = val;
    }

    @Override
    public final void onClick(View view) {
        ContactIntents.launch(contact, value);
    }
}
