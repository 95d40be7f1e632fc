/*
 * Holds a token, a conference id and a member id, all as strings.
 */
package com.valberia.dao;

public class RemoveparticipentDao {
    public String api_token;
    public String conference_id;
    public String member_id;
}
