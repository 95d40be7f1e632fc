/*
 * Paged list request values: api_token, int page and limit, and a search string.
 */
package com.valberia.dao;

public class  AllListCommonDao {
	public String api_token;
	public int page;
	public int limit;
	public String search;
}
