/*
 * Holds a token, an event id and a like flag, with the flag held as a string.
 */
package com.valberia.dao;

public class EventLikeDao {

	public String api_token;
	public String event_id;
	public String is_like;
}
