package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of likes: {status, msg, code:{data:[{id, users, users_i, like_time}]}}. In the
 * "people I like" list each item carries users; in the "who likes me" list it carries users_i.
 */
public class IlikeWhoBean {

    @SerializedName("code")
    private CodeBean code;

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {

        @SerializedName("data")
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * The like record's id; compared with equals, so a String.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("users")
            private UsersBean users;
            @SerializedName("users_i")
            private UsersBean usersI;
            @SerializedName("like_time")
            private String likeTime;

            public String getId() {
                return id;
            }

            public UsersBean getUsers() {
                return users;
            }

            public UsersBean getUsersI() {
                return usersI;
            }

            public String getLikeTime() {
                return likeTime;
            }
        }

        public static class UsersBean {

            /**
             * A String: it is put as the "personalId" extra, which PersonShowActivity reads with
             * getStringExtra.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("live")
            private String live;
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("is_vip")
            private String isVip;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getLive() {
                return live;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIsVip() {
                return isVip;
            }
        }
    }
}
