/*
 * Holds contact name, mobile, email and message for assigning a complaint, plus a token.
 */
package com.valberia.dao;

public class AssignComplaintDao {
    public String api_token;
    public String name;
    public String mobile;
    public String email;
    public String message;
    public String complaint_id;
}
