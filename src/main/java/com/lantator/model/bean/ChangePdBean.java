package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the form {status, msg}; callers compare status with "success" and show msg otherwise.
 */
public class ChangePdBean {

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
