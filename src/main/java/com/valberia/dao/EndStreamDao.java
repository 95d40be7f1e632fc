/*
 * Holds a token, an event id and a status string for ending a stream.
 */
package com.valberia.dao;

public class EndStreamDao {
    public String api_token;
    public String event_id;
    public String status;
}
