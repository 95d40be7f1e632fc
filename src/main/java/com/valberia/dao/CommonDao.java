/*
 * Holds a token, a capitalized Date string and an int user id.
 */
package com.valberia.dao;

public class CommonDao {
    public String api_token;
    public String Date;
    public int user_id;
}
