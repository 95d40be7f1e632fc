/*
 * Carries only an api_token string.
 */
package com.valberia.dao;

public class DataSubmitDao {

	public String api_token;

}
