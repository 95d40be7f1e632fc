/*
 * Holds an api_token with page and limit as ints for a paged listing.
 */
package com.valberia.dao;

public class AllConferenceDao {

	public String api_token;
	public int page;
	public int limit;
}
