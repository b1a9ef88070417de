/*
 * Holds one twitter4j client set up for application-only auth, together with the bearer token it
 * obtains. authorize fetches the token on a new thread and then always posts the listener's
 * onComplete to the main thread, whether the request worked or not. Callers learn the outcome from
 * isAuthorized. Each call starts its own thread, and the token holds whichever result finished
 * last.
 */
package com.mivorio.dev230353.app214341;

import android.os.Handler;
import android.os.Looper;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.OAuth2Token;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Application-only sign-in to Twitter through twitter4j. The consumer key and secret and the
 * server's addresses come from twitter4j's own configuration (twitter4j.properties or its system
 * properties).
 */
final class TwitterSession {
    final Twitter twitter;
    /**
     * Volatile because the sign-in thread writes it and isAuthorized reads it from another thread.
     */
    private volatile OAuth2Token token;

    TwitterSession() {
        twitter = new TwitterFactory(new ConfigurationBuilder().setApplicationOnlyAuthEnabled(true).build()).getInstance();
    }

    boolean isAuthorized() {
        return token != null;
    }

    /** Asks for the token in the background, then calls the listener on the main thread. */
    void authorize(final CompletionListener listener) {
        // Tied to the main looper rather than the caller's, so the callback lands on the main
        // thread wherever authorize is called from.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    token = twitter.getOAuth2Token();
                } catch (TwitterException | IllegalStateException e) {
                    // refused, unreachable, or no consumer key and secret configured
                    token = null;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete();
                    }
                });
            }
        }).start();
    }
}
