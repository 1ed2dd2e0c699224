package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the id-card certification submit: status is "success", "default" or "fail"; msg is shown
 * on failure.
 */
public class IdCardBean {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
