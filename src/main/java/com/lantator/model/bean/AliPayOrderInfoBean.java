package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An Alipay order: {status, api}. status is "succ" (not "success") and api is the order string
 * handed to the Alipay SDK.
 */
public class AliPayOrderInfoBean {

    @SerializedName("status")
    private String status;
    @SerializedName("api")
    private String api;

    public String getStatus() {
        return status;
    }

    public String getApi() {
        return api;
    }
}
