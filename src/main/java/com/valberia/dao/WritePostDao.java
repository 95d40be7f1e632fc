/*
 * API token, title and images as a list of string maps.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class WritePostDao {
    public String api_token;
    public String title;
    public ArrayList<HashMap<String,String>> images;
}
