package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of geteventcategoryandmla: the event categories and the MLAs that can be tagged. Both
 * lists fill spinners.
 */
public class EventCategoryResponse extends CommonResponse {

    @SerializedName("category")
    @Expose
    private List<Category> category = null;
    @SerializedName("mla")
    @Expose
    private List<Mla> mla = null;

    public List<Category> getCategory() {
        return category;
    }

    public List<Mla> getMla() {
        return mla;
    }

    public static class Category {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        /**
         * Returns the name for the spinner.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public static class Mla {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        /**
         * Returns the name for the spinner.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
