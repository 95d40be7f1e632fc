/*
 * Public-field holder pairing an API token with an integer user_detail_id.
 */
package com.valberia.dao;

public class SetMyVoteDao {
    public String api_token;
    public int user_detail_id;

}
