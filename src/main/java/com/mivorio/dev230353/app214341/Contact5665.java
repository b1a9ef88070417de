/*
 * Builds the contact screen at runtime. Each addRow call inflates one tappable text row, labels it
 * and attaches a click listener built from a URI or text read from string resources. Rows appear
 * in the same order as the calls.
 */
package com.mivorio.dev230353.app214341;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The contact card: a row per detail; a tap acts on it.
 */
public final class Contact5665 extends BaseListActivity {
    LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);
        // Must be found before any addRow call, because every row is added to this container.
        rows = (LinearLayout) findViewById(R.id.contact_rows);
        addRow(R.string.contact_call, new ContactSelectListener(this, getString(R.string.contact_call_uri)));
        addRow(R.string.contact_sms, new ContactViewListener(this, getString(R.string.contact_sms_uri)));
        addRow(R.string.contact_email, new ContactEditListener(this, getString(R.string.contact_email_uri)));
        addRow(R.string.contact_address, new ContactShareListener(this, getString(R.string.contact_address_uri)));
        addRow(R.string.contact_support, new ContactDefaultActionListener(this, getString(R.string.contact_support_uri)));
        addRow(R.string.contact_web, new UrlOpenClickListener(this, getString(R.string.contact_web_uri)));
        addRow(R.string.contact_share, new HtmlTextClickListener(this, getString(R.string.contact_share_text),
                getString(R.string.contact_share_html), getString(R.string.contact_share_subject)));
    }

    private void addRow(int textId, View.OnClickListener listener) {
        // Inflated with rows as its parent but not attached, so the container's layout params
        // apply and the addView below adds the row only once.
        TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.contact_row, rows, false);
        row.setText(textId);
        row.setOnClickListener(listener);
        rows.addView(row);
    }
}
