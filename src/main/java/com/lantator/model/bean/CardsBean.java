package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A batch of Fate cards: {status, msg, code:[card...]}. The deck edits the list in place.
 */
public class CardsBean {

    @SerializedName("code")
    private List<CodeBean> code;

    public List<CodeBean> getCode() {
        return code;
    }

    public static class CodeBean {

        /**
         * A String: callers test it against null and "" and pass it on as a String extra.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        /**
         * "Yes" or "No"; read without a null check, so the server should always send it.
         */
        @SerializedName("is_vip")
        private String isVip;
        /**
         * An int; 0 hides the age.
         */
        @SerializedName("age")
        private int age;
        @SerializedName("birthdate")
        private String birthdate;
        @SerializedName("education")
        private String education;
        @SerializedName("marry")
        private String marry;
        @SerializedName("live")
        private String live;
        /**
         * Client-side match percentage set by FateFragment; not part of the JSON.
         */
        private transient int randomMatch;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIsVip() {
            return isVip;
        }

        public int getAge() {
            return age;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getEducation() {
            return education;
        }

        public String getMarry() {
            return marry;
        }

        public String getLive() {
            return live;
        }

        public int getRandomMatch() {
            return randomMatch;
        }

        public void setRandomMatch(int randomMatch) {
            this.randomMatch = randomMatch;
        }
    }
}
