package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of social-linked-status and socialtokenvaliditystatus: one linked flag per platform, the
 * linked usernames and the auto-share account. A missing flag reads as false.
 */
public class CheckTokenResponse extends CommonResponse {

    @SerializedName("facebook")
    @Expose
    private boolean facebook;
    @SerializedName("instagram")
    @Expose
    private boolean instagram;
    @SerializedName("youtube")
    @Expose
    private boolean youtube;
    @SerializedName("twitter")
    @Expose
    private boolean twitter;
    /**
     * TaskActivity calls equalsIgnoreCase("TWITTER") on it without a null check.
     */
    @SerializedName("auto_share_accounts")
    @Expose
    private String autoShareAccounts;
    @SerializedName("facebook_username")
    @Expose
    private String facebookUsername;
    @SerializedName("twitter_username")
    @Expose
    private String twitterUsername;
    @SerializedName("youtube_username")
    @Expose
    private String youtubeUsername;

    public boolean getFacebook() {
        return facebook;
    }

    public boolean getInstagram() {
        return instagram;
    }

    public boolean getYoutube() {
        return youtube;
    }

    public boolean getTwitter() {
        return twitter;
    }

    public String getAutoShareAccounts() {
        return autoShareAccounts;
    }

    public String getFacebookUsername() {
        return facebookUsername;
    }

    public String getTwitterUsername() {
        return twitterUsername;
    }

    public String getYoutubeUsername() {
        return youtubeUsername;
    }
}
