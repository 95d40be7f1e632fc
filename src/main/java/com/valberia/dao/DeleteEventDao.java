/*
 * Holds a token and the event id string to delete.
 */
package com.valberia.dao;

public class DeleteEventDao {

	 public String api_token;
	 public String event_id;
}
