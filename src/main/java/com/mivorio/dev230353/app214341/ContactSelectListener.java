/*
 * Click handler that forwards its activity and stored value to ContactIntents.launch, ignoring
 * which view was clicked.
 */
package com.mivorio.dev230353.app214341;

import android.view.View;

final class ContactSelectListener implements View.OnClickListener {

    final Contact5665 contact;
    final String value;

    ContactSelectListener(Contact5665 currentActivity, String val) {
        this.contact = currentActivity;
        this.value = val;
    }

    @Override
    public final void onClick(View view) {
        ContactIntents.launch(contact, value);
    }
}
