/*
 * Builds Retrofit services that share one lazily created OkHttp client, with Gson for bodies and
 * RxJava2 Observables for calls. On each request the client's interceptor rewrites the url through
 * redirect and keeps a cookie session in SharedPreferences. It sends the stored cookies as one
 * Cookie header and merges any Set-Cookie replies back. GlobalApplication's picture client also
 * calls redirect, so pictures and API calls reach the same server.
 */
package com.lantator.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantator.application.GlobalApplication;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The session cookies live in SharedPreferences "config" under
 * "cookie"; the system property {@link #SERVER_PROPERTY} (e.g. http://127.0.0.1:8080), when set,
 * points every request at that server, keeping path and query.
 */
public class RetrofitCreateHelper {

    public static final String SERVER_PROPERTY = "lantator.server";
    private static OkHttpClient client;

    public static <T> T createApi(Class<T> clazz, String baseUrl) {
        // A new Retrofit is built for each call, but all of them share getClient's client and
        // therefore its cookies.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz);
    }

    /**
     * synchronized so that concurrent first calls build only one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    SharedPreferences sp = GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                    Request.Builder builder = chain.request().newBuilder().url(redirect(chain.request().url()));
                    Set<String> cookies = sp.getStringSet("cookie", null);
                    if (cookies != null && !cookies.isEmpty()) {
                        StringBuilder header = new StringBuilder();
                        for (String cookie : cookies) {
                            // Joins entries with "; ": stored {"a=1", "b=2"} gives a header such
                            // as "a=1; b=2", in no fixed order.
                            header.append(header.length() == 0 ? "" : "; ").append(cookie);
                        }
                        builder.header("Cookie", header.toString());
                    }
                    Response response = chain.proceed(builder.build());
                    List<String> setCookies = response.headers("Set-Cookie");
                    if (!setCookies.isEmpty()) {
                        // A fresh set is filled because SharedPreferences asks callers not to
                        // modify the set that getStringSet returns.
                        Set<String> saved = new HashSet<>();
                        Set<String> old = sp.getStringSet("cookie", null);
                        if (old != null) {
                            saved.addAll(old);
                        }
                        for (String setCookie : setCookies) {
                            // Keeps only name=value: "sid=abc; Path=/; HttpOnly" becomes "sid=abc"
                            // with the name "sid=". Every stored cookie starting with "sid=" is
                            // removed, iterating over a copy, so each name is kept once.
                            // Attributes such as expiry are dropped.
                            String pair = setCookie.split(";", 2)[0].trim();
                            String name = pair.split("=", 2)[0] + "=";
                            for (String cookie : new HashSet<>(saved)) {
                                if (cookie.startsWith(name)) {
                                    saved.remove(cookie);
                                }
                            }
                            saved.add(pair);
                        }
                        sp.edit().putStringSet("cookie", saved).commit();
                    }
                    return response;
                }
            }).build();
        }
        return client;
    }

    /**
     * The url on the server that {@link #SERVER_PROPERTY} names, or the url itself when unset.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}
