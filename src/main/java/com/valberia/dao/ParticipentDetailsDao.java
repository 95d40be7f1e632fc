/*
 * Paged request values scoped to one conference id string.
 */
package com.valberia.dao;

public class ParticipentDetailsDao {

    public String api_token;
    public String conference_id;
    public int page;
    public int limit;
}
