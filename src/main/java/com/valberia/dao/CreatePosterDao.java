/*
 * Poster request holder with the event id as an int, the type id as a string, and image maps.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class CreatePosterDao {
    public String api_token;
    public int eventID;
    public String event_type_id;
    public ArrayList<HashMap<String, String>> images;
}
