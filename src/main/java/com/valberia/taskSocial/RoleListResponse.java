/*
 * Gson-mapped reply carrying a status code, status text and a list of entries, each with an id and
 * a name. An entry's toString returns its name, so anything that shows an entry through its string
 * form displays just the name.
 */
package com.valberia.taskSocial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoleListResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }


    public Integer getStatusCode() {
        return statusCode;
    }



    public String getStatusText() {
        return statusText;
    }

    public class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        String name;

        public Integer getId() {
            return id;
        }


        @Override
        public String toString(){
            return name;
        }
    }
}
