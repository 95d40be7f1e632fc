/*
 * Event request holder with dates, times and coordinates kept as strings. The photos maps take
 * Object values, while the tag_ids maps hold only strings.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateEventDao {
    public String api_token;
    public String event_name;
    public String category_id;
    public String start_date;
    public String end_date;
    public String start_time;
    public String end_time;
    public String detail;
    public String latitude;
    public String longitude;
    public String type;
    public ArrayList<HashMap<String, Object>> photos;
    public ArrayList<HashMap<String, String>> tag_ids;
}
