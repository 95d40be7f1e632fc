/*
 * Holds a token, a complaint id and a new status id, each as a string.
 */
package com.valberia.dao;

public class ComplaintStatusDao {
	public String api_token;
	public String complaint_id;
	public String status_id;
}
