/*
 * Holds a token, a capitalized Date string and an event id.
 */
package com.valberia.dao;

public class EventNotificationDao {
    public String api_token;
    public String Date;
    public String event_id;
}
