package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getmlaandcategorylist: the complaint categories and the MLAs a complaint or suggestion
 * can be addressed to, in the shape of the event ones. Both lists fill spinners.
 */
public class CategoryAndMLAResponse extends CommonResponse {

    @SerializedName("category")
    @Expose
    private List<EventCategoryResponse.Category> category = null;
    @SerializedName("mla")
    @Expose
    private List<EventCategoryResponse.Mla> mla = null;

    public List<EventCategoryResponse.Category> getCategory() {
        return category;
    }

    public List<EventCategoryResponse.Mla> getMla() {
        return mla;
    }
}
