/*
 * Gson model of the FAQ list reply: a status code and text, plus a data list in which each entry
 * holds a question, an answer and a list of photos, each photo carrying only a file name.
 * FAQListActivity checks getStatusCode for 200 before it reads getData.
 */
package com.valberia.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQListResponse {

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

        @SerializedName("question")
        @Expose
        private String question;
        @SerializedName("answer")
        @Expose
        private String answer;
        @SerializedName("faq_photos")
        @Expose
        private List<FaqPhoto> faqPhotos;

        public String getAnswer() {
            return answer;
        }

        public List<FaqPhoto> getFaqPhotos() {
            return faqPhotos;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * Holds only the file name; FAQImagesListAdapter puts its base URL in front of it to form
         * the full image address.
         */
        public class FaqPhoto {

            @SerializedName("photo_name")
            @Expose
            private String photoName;

            public String getPhotoName() {
                return photoName;
            }

        }
    }
}
