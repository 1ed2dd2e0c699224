/*
 * Carries a server-signed WeChat Pay order from a fluent builder into the SDK's PayReq and sends
 * it. The builder's setters may be called in any order, and each returns the builder for chaining.
 * build() passes the builder itself, not a copy, to WXPayUtils, so a setter called after build()
 * still changes what toWXPayNotSign sends.
 */
package com.lantator.utils;

import com.lantator.application.GlobalApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * WeChat Pay for an order the server has already signed: the builder's values fill the SDK's
 * PayReq, which is sent through the app's registered IWXAPI. The result arrives in
 * wxapi.WXPayEntryActivity.
 */
public class WXPayUtils {

    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Copies each builder value unchanged into the request. Nothing is checked or signed here, so
     * a field never set goes out as null. The payment outcome does not come from this call; it
     * arrives later through the SDK.
     */
    public void toWXPayNotSign() {
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        GlobalApplication.getWxApi().sendReq(req);
    }

    /**
     * Every field starts as null and holds whatever string its setter last received, including
     * null or an empty string.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
