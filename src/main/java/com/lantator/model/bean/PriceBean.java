/*
 * Gson fills status and the nested CodeBean. getCode() is null when the reply has no code object,
 * so check it before calling getGotoPrice(); the JSON msg key is not mapped.
 */
package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The membership price: {status, code:{gotoPrice}}; gotoPrice is shown as is, e.g. "29.9".
 */
public class PriceBean {

    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {

        @SerializedName("gotoPrice")
        private String gotoPrice;

        public String getGotoPrice() {
            return gotoPrice;
        }
    }
}
