/*
 * Holds an api_token plus int page and limit, both of which default to 0.
 */
package com.valberia.dao;

public class BroadcastListDao {

	public String api_token;
	public int page;
	public int limit;
}
