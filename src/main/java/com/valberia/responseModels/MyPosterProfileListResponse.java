/*
 * Gson model for a list of poster profiles. The top level holds a "status" integer, a message and
 * a "data" array of Datum profiles. Each Datum carries profile fields plus three nested lists:
 * Leader entries (id and image), Symbol entries (id and image) and LeaderSymbolDatum entries (id
 * only). Gson fills the fields, and callers read them through getters. The one exception is
 * setActive, which lets the app overwrite the parsed active flag in place.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyPosterProfileListResponse {

    /**
     * This reply uses a "status" key, not "status_code". The boxed Integer stays null when the key
     * is missing.
     */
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
     * Non-static inner class, so its nested Symbol, LeaderSymbolDatum and Leader types are inner
     * classes too, and building any of them by hand needs the enclosing instances.
     */
    public class Datum {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("profile_img")
        @Expose
        private String profileImg;
        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("party_name")
        @Expose
        private String partyName;
        /**
         * Raw string from the reply. No parsing or validation happens here.
         */
        @SerializedName("evm")
        @Expose
        private String evm;
        @SerializedName("leaders")
        @Expose
        private List<Leader> leaders;
        /**
         * The JSON key is "is_active", but the field and its accessors are named active. The value
         * is a string, so compare it as text, not as a boolean.
         */
        @SerializedName("is_active")
        @Expose
        private String active;
        /**
         * These three social fields are typed Object, so each one's runtime type follows the JSON
         * value. Check it before casting.
         */
        @SerializedName("whatsapp")
        @Expose
        private Object whatsapp;
        @SerializedName("facebook")
        @Expose
        private Object facebook;
        @SerializedName("twitter")
        @Expose
        private Object twitter;
        /**
         * A single string, kept separate from the leaderSymbolData list below. The two are filled
         * independently from different keys.
         */
        @SerializedName("leader_symbol")
        @Expose
        private String leaderSymbol;
        @SerializedName("symbols")
        @Expose
        private List<Symbol> symbols;
        @SerializedName("leader_symbol_data")
        @Expose
        private List<LeaderSymbolDatum> leaderSymbolData;

        public String getDesignation() {
            return designation;
        }

        /**
         * The only setter in this model. It changes the parsed object in place, so every list or
         * adapter holding this same Datum sees the new value.
         */
        public void setActive(String active) {
            this.active = active;
        }

        public String getEvm() {
            return evm;
        }

        public Object getFacebook() {
            return facebook;
        }

        public Integer getId() {
            return id;
        }

        public String getActive() {
            return active;
        }

        public String getLeaderSymbol() {
            return leaderSymbol;
        }

        public List<LeaderSymbolDatum> getLeaderSymbolData() {
            return leaderSymbolData;
        }

        public List<Leader> getLeaders() {
            return leaders;
        }

        public String getPartyName() {
            return partyName;
        }

        public String getProfileImg() {
            return profileImg;
        }

        public List<Symbol> getSymbols() {
            return symbols;
        }

        public Object getTwitter() {
            return twitter;
        }

        public String getName() {
            return name;
        }

        public Object getWhatsapp() {
            return whatsapp;
        }

        /**
         * Same shape as Leader, but a distinct type, so a List of Symbol cannot be passed where a
         * List of Leader is expected.
         */
        public class Symbol {

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("image")
            @Expose
            private String image;

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

        }

        /**
         * Carries only an id, with no image, unlike Symbol and Leader.
         */
        public class LeaderSymbolDatum {

            @SerializedName("id")
            @Expose
            private Integer id;

            public Integer getId() {
                return id;
            }

        }

        public class Leader {

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("image")
            @Expose
            private String image;

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

        }
    }

}
