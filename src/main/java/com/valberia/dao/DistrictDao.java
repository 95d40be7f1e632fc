/*
 * Holds just a state id string, with no token field.
 */
package com.valberia.dao;

public class DistrictDao {

	public String state_id;
}
