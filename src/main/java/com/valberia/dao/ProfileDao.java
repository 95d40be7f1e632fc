/*
 * Holds only an api_token string.
 */
package com.valberia.dao;

public class ProfileDao {

	public String api_token;
}
