/*
 * Holds the token, category, message and flags as strings, and the members as a list of string
 * maps.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class UpdateBMRecieptDao {
    public String api_token,category_id,message,is_signature,allmembers;
    public ArrayList<HashMap<String,String>> members;

}
