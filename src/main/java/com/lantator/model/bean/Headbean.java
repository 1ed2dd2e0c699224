package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Avatar review state, read from PersonalInfoBean.CodeBean.getAvatarStatus() (JSON
 * "avatar_status") through a Gson round-trip. status is "successful", "waiting" or "failed".
 */
public class Headbean {

    @SerializedName("status")
    private String status;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("msg")
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }
}
