/*
 * Holds a token and a complaint id string identifying one complaint.
 */
package com.valberia.dao;

public class ComplaintDetailsDao {
    public String api_token;
    public String complaint_id;
}
