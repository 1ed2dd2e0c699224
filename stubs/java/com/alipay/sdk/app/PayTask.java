// Stand-in for the Alipay SDK (com.alipay.sdk): a billing stand-in whose every payment ends cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string signed by the app's server. Here no payment is ever made: payV2 answers
 * resultStatus "6001" (cancelled by the user), so an order stays unpaid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks while paying; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
