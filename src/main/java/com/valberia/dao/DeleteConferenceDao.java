/*
 * Holds a token, a conference id and a status, all as strings.
 */
package com.valberia.dao;

public class DeleteConferenceDao {
    public String api_token;
    public String conference_id;
    public String status;
}
