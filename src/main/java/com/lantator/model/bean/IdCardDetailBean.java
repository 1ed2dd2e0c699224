package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Id-card details, read from PersonalInfoBean.CodeBean.getIdCard() (JSON "idcard") through a Gson
 * round-trip.
 */
public class IdCardDetailBean {

    @SerializedName("name")
    private String name;
    @SerializedName("number")
    private String number;
    @SerializedName("address")
    private String address;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }
}
