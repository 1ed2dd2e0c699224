/*
 * Gson maps the Meet list reply into nested holders: MeetBean keeps only code, so the top-level
 * status and msg keys are ignored, and CodeBean's data list holds one DataBean per person. There
 * are no setters, so values come only from parsing through the @SerializedName keys and are then
 * read through getters. A missing key leaves a String field null and an int field 0.
 */
package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the Meet list: {status, msg, code:{data:[person...]}}.
 */
public class MeetBean {

    /**
     * Null when the reply carries no code object, so check it before calling getData().
     */
    @SerializedName("code")
    private CodeBean code;

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {

        /**
         * Null when the data key is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("data")
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * A primitive int: MeetFragment drops duplicates by comparing ids with ==.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("avatar")
            private String avatar;
            /**
             * Kept as text, not as a boolean or a number, so readers must compare it as a String.
             */
            @SerializedName("is_vip")
            private String isVip;
            @SerializedName("live")
            private String live;
            @SerializedName("nickname")
            private String nickname;
            /**
             * A primitive int, so a missing or null age reads as 0 and cannot be told apart from a
             * real 0.
             */
            @SerializedName("age")
            private int age;
            @SerializedName("birthdate")
            private String birthdate;
            @SerializedName("last_login_time")
            private String lastLoginTime;
            @SerializedName("idea")
            private String idea;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIsVip() {
                return isVip;
            }

            public String getLive() {
                return live;
            }

            public String getNickname() {
                return nickname;
            }

            public int getAge() {
                return age;
            }

            public String getBirthdate() {
                return birthdate;
            }

            public String getLastLoginTime() {
                return lastLoginTime;
            }

            public String getIdea() {
                return idea;
            }
        }
    }
}
