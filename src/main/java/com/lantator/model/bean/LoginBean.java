package com.lantator.model.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to login (and WeChat login): {status, msg, code:{uuid, password}}.
 */
public class LoginBean {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * A JsonObject so that ""+getCode() is real JSON text, which callers parse into PersonalIdBean.
     * Gson fails the whole parse if code is present but not an object (null or absent is fine).
     */
    @SerializedName("code")
    private JsonObject code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JsonObject getCode() {
        return code;
    }
}
