/*
 * Holds state and district ids as strings, with no token field.
 */
package com.valberia.dao;

public class ConstituencyDao {

	public String state_id;
	public String district_id;
}
