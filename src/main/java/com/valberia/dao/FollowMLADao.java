/*
 * Holds a token with an int mla_id and an int follow value, both of which default to 0.
 */
package com.valberia.dao;

public class FollowMLADao {
    public String api_token;
    public int mla_id;
    public int follow;
}
