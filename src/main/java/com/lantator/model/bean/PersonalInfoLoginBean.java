package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the auto-login profile call. code is the profile object, kept as Object because the
 * caller tests code.toString() and converts it to PersonalInfoBean.CodeBean via gson.toJson(code).
 */
public class PersonalInfoLoginBean {

    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private Object code;

    public String getStatus() {
        return status;
    }

    public Object getCode() {
        return code;
    }
}
