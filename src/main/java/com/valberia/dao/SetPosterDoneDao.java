/*
 * Groups an API token, user detail id, delivery location and OkHttp multipart image parts.
 */
package com.valberia.dao;

import java.util.List;

import okhttp3.MultipartBody;

public class SetPosterDoneDao {

    public List<MultipartBody.Part> images;
    public String api_token;

    public int user_detail_id;
    public String poster_delivery_location;

}
