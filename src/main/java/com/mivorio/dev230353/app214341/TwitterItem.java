/*
 * Wraps a twitter4j Status together with the image URL to show for it. Each accessor checks the
 * status first and, for names, its user as well. When either is missing, the id comes back as -1
 * and the text and names as empty strings.
 */
package com.mivorio.dev230353.app214341;

import twitter4j.Status;
import twitter4j.User;

public final class TwitterItem {
    final String imageUrl;
    Status status;

    public TwitterItem(Status status, String imageUrl) {
        super();
        this.status = status;
        this.imageUrl = imageUrl;
    }

    public final boolean hasStatus() {
        return this.status != null;
    }

    public final long getId() {
        return this.status != null ? this.status.getId() : -1;
    }

    public final String getUserName() {
        String name = "";
        if(this.status != null) {
            User user = this.status.getUser();
            if(user != null) {
                name = user.getName();
            }
        }

        return name;
    }

    public final String getScreenName() {
        String screenName = "";
        if(this.status != null) {
            User user = this.status.getUser();
            if(user != null) {
                screenName = user.getScreenName();
            }
        }

        return screenName;
    }

    public final String getText() {
        return this.status != null ? this.status.getText() : "";
    }
}
