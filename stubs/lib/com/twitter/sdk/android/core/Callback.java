/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core, twitter-core), which no registry here
 * serves: the callback of a sign-in or account request.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
