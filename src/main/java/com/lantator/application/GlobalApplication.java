package com.lantator.application;

import android.app.Application;
import android.content.Context;

import com.lantator.helper.hxhelper.MyHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps its context and the WeChat API registered under the app's id.
 */
public class GlobalApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static Context context;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        MyHelper.getInstance().init();
    }

    public static Context getContext() {
        return context;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
