package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the like toggle: code is 1 when the user is now liked, anything else when unliked.
 */
public class LikeOrDislikeBean {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * An int: FatePresenter compares it with != 1 and PersonalShowPresenter turns it into "1"/"0".
     */
    @SerializedName("code")
    private int code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
