package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a points spend. msg is shown either way; on failure a non-null code means "not enough
 * points" and opens the recharge screen. code is only null-tested, so any JSON shape is accepted.
 */
public class QueryScoreBean {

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
