/*
 * Holds a content listing with a status, a message and a data list of items. Each item carries an
 * id, a type, a post URL, share and download counts and an is_share value. Both the response and
 * its items implement Serializable, so a parsed response can go through Java serialization as a
 * whole.
 */
package com.valberia.responseModels.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetContentResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * This is a non-static inner class, so serializing a single Datum also serializes the
     * GetContentResponse that encloses it.
     */
    public class Datum implements Serializable {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("post_url")
        @Expose
        private String postUrl;
        @SerializedName("share")
        @Expose
        private Integer share;
        /**
         * The key must match the server's spelling exactly as written here. Otherwise the download
         * count stays null.
         */
        @SerializedName("downlaod")
        @Expose
        private Integer download;
        @SerializedName("is_share")
        @Expose
        private Integer isShare;

        public Integer getDownload() {
            return download;
        }

        /**
         * Only download, share and isShare have setters, so these are the only item values callers
         * can change after parsing.
         */
        public void setDownload(Integer download) {
            this.download = download;
        }

        public Integer getId() {
            return id;
        }

        public void setIsShare(Integer isShare) {
            this.isShare = isShare;
        }

        public Integer getIsShare() {
            return isShare;
        }

        public void setShare(Integer share) {
            this.share = share;
        }

        public String getPostUrl() {
            return postUrl;
        }

        public Integer getShare() {
            return share;
        }

        public String getType() {
            return type;
        }
    }
}
