/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core, twitter-core), which no registry here
 * serves: the error a Callback receives on failure.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
