/*
 * Gson model for a profile reply: a status code, a status text and one nested "data" object. Data
 * holds follower and following counts, total and daily counts, a tweet count, contact details,
 * date of birth, a social profile URL paired with an integer editable flag for each network, booth
 * and house details, a worker type and a list of ReferralCode entries. Gson fills the fields and
 * callers read them through getters only. Several fields are typed Object, so their runtime type
 * follows whatever JSON value the reply sends.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Non-static inner class, so creating one by hand needs an enclosing ProfileResponse instance.
     * ReferralCode, being static, does not.
     */
    public class Data {

        /**
         * Boxed counts, like followers below, so a missing key gives null. Check for null before
         * unboxing into arithmetic.
         */
        @SerializedName("following")
        @Expose
        private Integer following;
        /**
         * A list of ReferralCode objects under the "referral_code" key, separate from the user's
         * own code in selfReferralCode.
         */
        @SerializedName("referral_code")
        @Expose
        private List<ReferralCode> referralCode;
        /**
         * total_count and today_count arrive as separate keys. Nothing here derives one from the
         * other.
         */
        @SerializedName("total_count")
        @Expose
        private Integer totalCount;
        @SerializedName("today_count")
        @Expose
        private Integer todayCount;
        @SerializedName("tweets")
        @Expose
        private Integer tweets;
        @SerializedName("self_referral_code")
        @Expose
        private String selfReferralCode;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        /**
         * Typed Object here, while ReferralCode's field with the same key is a String, so the two
         * must be read differently.
         */
        @SerializedName("user_profile_picture")
        @Expose
        private Object userProfilePicture;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * Kept as the raw string from the reply. No date parsing happens here.
         */
        @SerializedName("date_of_birth")
        @Expose
        private String dateOfBirth;
        @SerializedName("facebook_profile_url")
        @Expose
        private String facebookProfileUrl;
        /**
         * Each social network has a profile URL and an Integer editable flag, and the two are
         * filled independently. A missing flag is null, so compare it with equals or check for
         * null before unboxing.
         */
        @SerializedName("facebook_editable")
        @Expose
        private Integer facebookEditable;
        @SerializedName("twitter_profile_url")
        @Expose
        private String twitterProfileUrl;
        @SerializedName("twitter_editable")
        @Expose
        private Integer twitterEditable;
        @SerializedName("instagram_profile_url")
        @Expose
        private String instagramProfileUrl;
        @SerializedName("instagram_editable")
        @Expose
        private Integer instagramEditable;
        @SerializedName("youtube_profile_url")
        @Expose
        private String youtubeProfileUrl;
        @SerializedName("youtube_editable")
        @Expose
        private Integer youtubeEditable;
        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("booth_number")
        @Expose
        private String boothNumber;
        /**
         * rname is typed String but rtype is Object, so the two are read differently.
         */
        @SerializedName("rname")
        @Expose
        private String rname;
        @SerializedName("rtype")
        @Expose
        private Object rtype;
        /**
         * These Object-typed fields (idCardNo, sno, poolingStationName, age and address) take
         * whatever JSON type the reply sends. Check the runtime type before casting.
         */
        @SerializedName("id_card_no")
        @Expose
        private Object idCardNo;
        @SerializedName("sno")
        @Expose
        private Object sno;
        @SerializedName("pooling_station_name")
        @Expose
        private Object poolingStationName;
        @SerializedName("age")
        @Expose
        private Object age;
        /**
         * Kept as a string, so house numbers containing letters or separators survive parsing.
         */
        @SerializedName("house_no")
        @Expose
        private String houseNo;
        @SerializedName("address")
        @Expose
        private Object address;
        @SerializedName("worker_type")
        @Expose
        private String workerType;
        @SerializedName("followers")
        @Expose
        private Integer followers;

        public String getTwitterProfileUrl() {
            return twitterProfileUrl;
        }

        public Object getUserProfilePicture() {
            return userProfilePicture;
        }

        public String getWorkerType() {
            return workerType;
        }

        public Integer getYoutubeEditable() {
            return youtubeEditable;
        }

        public String getYoutubeProfileUrl() {
            return youtubeProfileUrl;
        }


        public Object getAddress() {
            return address;
        }

        public Object getAge() {
            return age;
        }

        public String getBoothNumber() {
            return boothNumber;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getEmail() {
            return email;
        }

        public Integer getFacebookEditable() {
            return facebookEditable;
        }

        public String getFacebookProfileUrl() {
            return facebookProfileUrl;
        }

        public Integer getFollowers() {
            return followers;
        }

        public Integer getFollowing() {
            return following;
        }

        public String getFullName() {
            return fullName;
        }

        public String getGender() {
            return gender;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public Object getIdCardNo() {
            return idCardNo;
        }

        public Integer getInstagramEditable() {
            return instagramEditable;
        }

        public String getInstagramProfileUrl() {
            return instagramProfileUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public Object getPoolingStationName() {
            return poolingStationName;
        }

        public List<ReferralCode> getReferralCode() {
            return referralCode;
        }

        public String getRname() {
            return rname;
        }

        public Object getRtype() {
            return rtype;
        }

        public String getSelfReferralCode() {
            return selfReferralCode;
        }

        public Object getSno() {
            return sno;
        }

        public Integer getTodayCount() {
            return todayCount;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public Integer getTweets() {
            return tweets;
        }

        public Integer getTwitterEditable() {
            return twitterEditable;
        }


        /**
         * Static nested class that implements java.io.Serializable, unlike the other nested types.
         * Instances can be created without a Data instance and passed through Java serialization,
         * and all of its fields are Strings.
         */
        public static class ReferralCode implements java.io.Serializable {

            @SerializedName("referral_code")
            @Expose
            private String referralCode;
            /**
             * A String here, while Data.userProfilePicture under the same key is typed Object.
             */
            @SerializedName("user_profile_picture")
            @Expose
            private String userProfilePicture;
            @SerializedName("full_name")
            @Expose
            private String fullName;

            public String getFullName() {
                return fullName;
            }

            public String getReferralCode() {
                return referralCode;
            }

            public String getUserProfilePicture() {
                return userProfilePicture;
            }

        }

    }

}
