/*
 * Holds a token and an event id string identifying one event.
 */
package com.valberia.dao;

public class EventDetailsDao {
	public String api_token;
	public String event_id;
}
