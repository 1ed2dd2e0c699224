/*
 * Checks that an API built by RetrofitCreateHelper sends the login session cookie on later calls,
 * and stops sending it once the stored cookie set is cleared.
 */
package com.lantator.helper;

import android.content.Context;

import com.lantator.AppRunner;
import com.lantator.api.Constant;
import com.lantator.application.GlobalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RetrofitCreateHelperTest {

    @Test
    public void sessionCookieIsSentUntilCleared() {
        // Called only to start the stub server before the API is built; the returned server is not
        // used.
        AppRunner.server();
        Constant api = RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example");
        assertEquals("success", api.getLogin("13800000002", "123456").blockingFirst().getStatus());
        assertEquals("旧密码错误", api.tochanggePassword("wrong", "x").blockingFirst().getMsg());
        // Removing the 'cookie' set from the 'config' preferences ends the session, so the same
        // wrong-password call now gets the not-logged-in message instead.
        GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putStringSet("cookie", null).commit();
        assertEquals("请先登录", api.tochanggePassword("wrong", "x").blockingFirst().getMsg());
    }
}
