/*
 * Sets up process-wide state when the app starts: it keeps the application context for static
 * access, creates and registers the WeChat API, starts MyHelper's contact listener and swaps
 * Glide's network loader for an OkHttp client. That client sends each picture request through
 * RetrofitCreateHelper.redirect, so pictures come from the same server as the API calls when the
 * server property is set. getContext and getWxApi return null until onCreate has run.
 */
package com.lantator.application;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.hxhelper.MyHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The application: keeps its context and the WeChat API registered under the app's id, and has
 * Glide load pictures through OkHttp.
 */
public class GlobalApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static Context context;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before any API request, because RetrofitCreateHelper's interceptor reads the
        // cookie preferences through getContext.
        context = getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        MyHelper.getInstance().init();
        // Pictures follow the server setting as the app's requests do
        OkHttpClient pictures = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().url(RetrofitCreateHelper.redirect(chain.request().url())).build());
            }
        }).build();
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(pictures));
    }

    public static Context getContext() {
        return context;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
