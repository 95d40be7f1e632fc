/*
 * Holds a token, an event id and a list of string-to-string id maps.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class EventsEpicDao {
    public String api_token;
    public String event_id;
    public ArrayList<HashMap<String,String>> epic_ids;
}
