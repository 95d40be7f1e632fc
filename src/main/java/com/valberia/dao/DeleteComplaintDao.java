/*
 * Holds a token and the complaint id string to delete.
 */
package com.valberia.dao;

public class DeleteComplaintDao {
    public String api_token;
    public String complaint_id;
}
