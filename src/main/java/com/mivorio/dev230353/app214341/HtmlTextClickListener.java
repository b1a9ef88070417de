/*
 * Shares its stored text when clicked. When the text is empty, it falls back to the HTML body
 * rendered as plain text, so text "" with body "<b>Hi</b>" shares "Hi". A non-empty subject
 * selects shareWithSubject; otherwise shareText receives the rendered HTML and the text.
 */
package com.mivorio.dev230353.app214341;

import android.text.Html;
import android.view.View;

final class HtmlTextClickListener implements View.OnClickListener {

    final Contact5665 contact;
    final String text;
    final String htmlBody;
    final String subject;

    HtmlTextClickListener(Contact5665 currentActivity, String textVal,
    		String htmlVal, String subject) {
        this.contact = currentActivity;
        this.text = textVal;
        this.htmlBody = htmlVal;
        this.subject = subject;
    }

	@Override
	public final void onClick(View view) {
		String textBody = text;
		if (textBody.equals("")) {
			textBody = Html.fromHtml(htmlBody).toString();
		}
		   if (!subject.equals("")) {
			ContactIntents.shareWithSubject(contact, subject, textBody);
        } else {
            ContactIntents.shareText(contact, Html.fromHtml(htmlBody).toString(), textBody);
        }
	}
}
