/*
 * On completion, reads the Twitter12521 session and calls onAuthorized or onNotAuthorized. The
 * outcome comes from the session state at that moment, not from the completion call itself.
 */
package com.mivorio.dev230353.app214341;

final class TwitterLoginListener implements CompletionListener {
    final Twitter12521 parent;

    TwitterLoginListener(Twitter12521 twitter) {
        super();
        this.parent = twitter;
    }

    @Override
    public final void onComplete() {
        if(this.parent.session.isAuthorized()) {
            this.parent.onAuthorized();
        }
        else {
            this.parent.onNotAuthorized();
        }
    }
}
