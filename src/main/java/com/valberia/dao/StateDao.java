/*
 * Holds a single CountryId integer, which defaults to 0 until set.
 */
package com.valberia.dao;

public class StateDao {
    public int CountryId;
}
