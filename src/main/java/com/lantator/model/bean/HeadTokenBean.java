package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying the Qiniu upload token: on "success", code is the token string.
 */
public class HeadTokenBean {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private String code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
