/*
 * Gson-mapped shape of one CourtShipAdapter item, nested as CourtShipBean.CodeBean.DataBean. The
 * outer classes declare no fields and only give the item its name. Every field is read as a String
 * under its JSON key, so numeric JSON values such as id or height also arrive as text, and only
 * getters are provided.
 */
package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Item type of CourtShipAdapter. No server call returns this bean yet, so only the item class
 * that the adapter names (CodeBean.DataBean) is declared.
 */
public class CourtShipBean {

    public static class CodeBean {

        public static class DataBean {

            /**
             * Numeric text: the adapter calls Integer.parseInt on it.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("education")
            private String education;
            @SerializedName("height")
            private String height;
            @SerializedName("weight")
            private String weight;
            @SerializedName("live")
            private String live;
            @SerializedName("idea")
            private String idea;

            /**
             * Returns the text unchanged; a null id (key absent) or non-numeric text will make the
             * adapter's Integer.parseInt throw.
             */
            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getEducation() {
                return education;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public String getLive() {
                return live;
            }

            public String getIdea() {
                return idea;
            }
        }
    }
}
