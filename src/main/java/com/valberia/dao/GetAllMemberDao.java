/*
 * Paged, searchable member request values with int page and limit.
 */
package com.valberia.dao;

public class GetAllMemberDao {
    public String api_token;
    public int page;
    public int limit;
    public String search;
}
