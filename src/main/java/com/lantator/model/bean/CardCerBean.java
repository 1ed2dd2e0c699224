package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Certification state: status is "success", "default" or "fail". On "success", code is an object
 * {name} that callers re-read as CardNameBean through a Gson round-trip, so it is kept as Object.
 */
public class CardCerBean {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private Object code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getCode() {
        return code;
    }
}
