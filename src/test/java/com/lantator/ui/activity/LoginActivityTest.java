/*
 * Robolectric tests of the login screen. Each test opens LoginActivity after touching
 * AppRunner.server(), then types into it or taps it. It then checks toasts, dialogs, started
 * activities and the credentials stored in SpUtils. The type helper fills the phone and password
 * fields and then clicks login. The waitForMain helper waits for the login screen to finish and
 * returns the activity it started. Both the phone-and-password path and the WeChat path must reach
 * MainActivity, with the uuid in SpUtils matching the profile held in MemoryData.
 */
package com.lantator.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.application.GlobalApplication;
import com.lantator.rxbus.RxBus;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;
import com.lantator.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * AppRunner.server() is called before the activity is built. AppRunner.idle() then runs the
     * work posted during setup, so it settles before the test types anything.
     */
    private LoginActivity open() {
        AppRunner.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRunner.idle();
        return login;
    }

    /**
     * Both fields are set before each click, so each call replaces whatever the previous attempt
     * left in them. An empty password string exercises the missing-password branch.
     */
    private static void type(Activity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        AppRunner.click(activity.findViewById(R.id.btn_login));
    }

    /**
     * The wait gives up after 5000 either way. AppRunner.next is then asked for the activity that
     * login started, which callers check is MainActivity.
     */
    private static Activity waitForMain(final Activity login) throws Exception {
        AppRunner.waitFor(5000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return login.isFinishing();
            }
        });
        return AppRunner.next(login);
    }

    @Test
    public void phoneAndPasswordLogIn() throws Exception {
        LoginActivity login = open();
        // A seven-digit phone is rejected with the wrong-phone toast, read at once with no wait.
        type(login, "1380000", "123456");
        assertEquals("请输入您正确的手机号", AppRunner.toast());
        // A valid phone with an empty password gives the enter-password toast.
        type(login, "13800000002", "");
        assertEquals("请输入密码", AppRunner.toast());
        // A wrong password needs a server reply, so the test waits before reading the
        // wrong-credentials toast. It then checks that the latest dialog is no longer showing.
        type(login, "13800000002", "bad");
        AppRunner.waitFor(3000, null);
        assertEquals("手机号或密码错误", AppRunner.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stub accepts 13800000002 with the password 123456.
        type(login, "13800000002", "123456");
        assertTrue(waitForMain(login) instanceof MainActivity);
        // After success, the uuid of the profile held in MemoryData must equal the personalUuid
        // saved in SpUtils, and personalPassword must hold the typed password.
        String uuid = MemoryData.getInstance().getPersonalInfoBean().getCode().getUuid();
        assertEquals(uuid, SpUtils.getString(GlobalApplication.getContext(), "personalUuid", ""));
        assertEquals("123456", SpUtils.getString(GlobalApplication.getContext(), "personalPassword", ""));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open();
        // The privacy link starts an intent whose adver_title extra is 隐私政策.
        AppRunner.click(login.findViewById(R.id.agree_agreement));
        assertEquals("隐私政策", shadowOf(login).getNextStartedActivity().getStringExtra("adver_title"));
        AppRunner.click(login.findViewById(R.id.agree_agreement_user));
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The service-agreement intent is run through a real WebViewLoadActivity to check the
        // title it shows and the URL its web view last loaded.
        WebViewLoadActivity page = Robolectric.buildActivity(WebViewLoadActivity.class, intent).setup().get();
        assertEquals("服务协议", AppRunner.texts(page.findViewById(R.id.title_content)).get(0));
        assertEquals("http://www.app-site.example/aggrement/", shadowOf(page.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void twoBackPressesLeave() {
        LoginActivity login = open();
        // The first back press only warns with a toast and keeps the screen open. A second press
        // made right after finishes it.
        login.onBackPressed();
        assertEquals("再按一次,退出漫缘", AppRunner.toast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginEndsWithoutWeChatAndSignsInByItsCode() throws Exception {
        LoginActivity login = open();
        // With WeChat not installed, the button shows a toast and leaves no dialog showing.
        AppRunner.click(login.findViewById(R.id.wx_btn_login));
        assertEquals("您还未安装微信", AppRunner.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An auth response carrying a code is delivered straight to WXEntryActivity.onResp. The
        // login screen, still open, must then finish and lead to MainActivity, with the stored
        // uuid equal to the one in MemoryData.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx_openid_demo_4";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertTrue(waitForMain(login) instanceof MainActivity);
        assertEquals(SpUtils.getString(GlobalApplication.getContext(), "personalUuid", ""),
                MemoryData.getInstance().getPersonalInfoBean().getCode().getUuid());
    }
}
