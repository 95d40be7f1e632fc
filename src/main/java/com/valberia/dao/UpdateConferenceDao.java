/*
 * API token, conference id, member id and status, all stored as strings.
 */
package com.valberia.dao;

public class UpdateConferenceDao {

    public String api_token,conference_id,member_id,status;


}
