/*
 * Holds three string ids for state, district and constituency, with no token field.
 */
package com.valberia.dao;

public class AssemblyDao {
    public String state_id;
    public String district_id;
    public String mp_constituency_id;
}
