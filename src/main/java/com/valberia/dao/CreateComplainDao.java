/*
 * Complaint request holder. Documents is a list of string-keyed maps whose values may be any
 * object, while most other fields are strings.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateComplainDao {
	public String api_token;
	public String subject;
	public String description;
	public String mla_id;
	public String lat;
	public String lng;
	public int category_id;
	public String relation_type;
	public String relation_name;
	public String relation_mobile;
	public String relation_epic;
	public String status_id;
	public String high_severity;
	public ArrayList<HashMap<String, Object>> documents;
}
