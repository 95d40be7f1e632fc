/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core, twitter-core), which no registry here
 * serves: the result a Callback receives on success.
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
