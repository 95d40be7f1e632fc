/*
 * Request holder combining a token, a list of booth numbers, search text, member maps, a message
 * and a signature flag held as a string.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class BCEpicByMlaDao {
    public String api_token;
    public ArrayList<String> booth_number;
    public String search;
    public String allmembers;
    public ArrayList<HashMap<String,String>> members;
    public String message;
    public String is_signature;
}
