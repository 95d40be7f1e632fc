/*
 * Gson model holding a "data" list of Datum entries, each with a name, profile picture, follower
 * text, follow state, referral flag and id.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class AllMlaResponse {

    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    @Getter
    public class Datum {

        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("user_profile_picture")
        private String userProfilePicture;

        /**
         * followers and followed are the only fields with setters, so they are the ones that can
         * be changed after parsing. followers is a String, while followed is an Integer.
         */
        @Setter
        @Expose
        @SerializedName("followers")
        private String followers;

        @Setter
        @Expose
        @SerializedName("followed")
        private Integer followed;

        @Expose
        @SerializedName("is_referral")
        private Integer isReferral;

        @Expose
        @SerializedName("id")
        private Integer id;

    }

}
