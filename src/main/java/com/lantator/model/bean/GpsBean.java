package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the location report; only msg is read (and logged).
 */
public class GpsBean {

    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
