package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body returned by the Qiniu avatar upload (shaped by the upload token's returnBody):
 * {status, msg, code:{fkey}}, where fkey is the stored avatar key.
 */
public class UpDateheadViewBean {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {

        @SerializedName("fkey")
        private String fkey;

        public String getFkey() {
            return fkey;
        }
    }
}
