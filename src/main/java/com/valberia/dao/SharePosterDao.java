/*
 * Public-field holder of an API token and an event_parent_id string.
 */
package com.valberia.dao;

public class SharePosterDao {

    public String api_token;
    public String event_parent_id;

}
