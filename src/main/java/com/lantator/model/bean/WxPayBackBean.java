package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order, fields at the top level with no code wrapper. An empty or missing partnerId
 * means no order was made.
 */
public class WxPayBackBean {

    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("prepayId")
    private String prepayId;
    /**
     * JSON key "package", a Java keyword, hence the field name packageX.
     */
    @SerializedName("package")
    private String packageX;
    @SerializedName("nonceStr")
    private String nonceStr;
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("sign")
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
