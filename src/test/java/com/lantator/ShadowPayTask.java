package com.lantator;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * A paying Alipay, for tests only: as Alipay does on a real system, it first notifies the app's
 * server (the stub's alipay_notify with the order number), then answers paid ("9000").
 * Use with @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay").
 */
@Implements(PayTask.class)
public class ShadowPayTask {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) throws Exception {
        String no = orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        HttpURLConnection notify = (HttpURLConnection) new URL(AppRunner.server().url() + "/alipay_notify?out_trade_no=" + no).openConnection();
        if (notify.getResponseCode() != 200) {
            throw new IllegalStateException("notify failed");
        }
        notify.getInputStream().close();
        return Collections.singletonMap("resultStatus", "9000");
    }
}
