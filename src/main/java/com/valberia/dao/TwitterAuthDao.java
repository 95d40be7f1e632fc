/*
 * API token plus Twitter token, token secret, username and user id strings.
 */
package com.valberia.dao;

public class TwitterAuthDao {
    public String api_token;
    public String twitter_token;
    public String twitter_tokenSecret;
    public String twitter_username;
    public String twitter_user_id;

}
