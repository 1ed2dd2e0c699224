/*
 * Robolectric tests of the settings screen. Each test logs a member in through AppRunner, stores
 * that member's uuid under "personalUuid", builds MainActivity and then SetUpActivity, and drives
 * the screen's buttons. The password-change test steps through each local validation toast and a
 * server-side rejection before a change that succeeds. Both the password-change and logout tests
 * finish in assertBackAtLoginWithSessionCleared, which reads the main screen that openLoggedIn
 * stored, so openLoggedIn must run first.
 */
package com.lantator.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.application.GlobalApplication;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lantator.ui.activity.RegisterActivityTest.type;
import static com.lantator.ui.activity.RegisterActivityTest.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {

    /**
     * Main screen built by openLoggedIn, kept so the final check can see that leaving the session
     * also finishes it.
     */
    private MainActivity main;

    private SetUpActivity openLoggedIn(String phone) {
        AppRunner.login(phone);
        // Seeds the stored uuid, so the later check that it became empty shows the session was
        // cleared rather than never saved.
        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", MemoryData.getInstance().getPersonalInfoBean().getCode().getUuid());
        // MainActivity is built before SetUpActivity so that a main screen exists for the logout
        // path to finish.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(SetUpActivity.class).setup().get();
    }

    private void assertBackAtLoginWithSessionCleared(Activity from) throws Exception {
        waitUntilFinishing(from);
        // the chat logout's thread finishes the screen; let it end before the next test
        AppRunner.waitFor(300, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SpUtils.getString(GlobalApplication.getContext(), "personalUuid", "x"));
        assertNull(MemoryData.getInstance().getPersonalInfoBean().getCode());
    }

    /**
     * Re-enters all three fields on every call, then submits; an empty string stands for a field
     * left blank.
     */
    private static void fill(Activity page, String old, String password, String again) {
        type(page, R.id.old_password, old);
        type(page, R.id.new_password, password);
        type(page, R.id.new_password_again, again);
        AppRunner.click(page.findViewById(R.id.btn_submit));
    }

    @Test
    public void changePasswordThenLoginAgain() throws Exception {
        SetUpActivity setUp = openLoggedIn(AppRunner.newMember("13900000022"));
        assertEquals("设置", AppRunner.texts(setUp.findViewById(R.id.title_content)).get(0));
        AppRunner.click(setUp.findViewById(R.id.change_password));
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(setUp).getNextStartedActivity()).setup().get();
        // Each call breaks one rule in turn: the toasts show the screen checks the old password,
        // then the new one, then the repeat, then that both new entries match, all before any
        // request is sent.
        fill(change, "", "a", "a");
        assertEquals("请您输入旧密码", AppRunner.toast());
        fill(change, "123456", "", "a");
        assertEquals("请您输入新密码", AppRunner.toast());
        fill(change, "123456", "a", "");
        assertEquals("请您再次输入新密码", AppRunner.toast());
        fill(change, "123456", "a", "b");
        assertEquals("您两次输入的新密码不一致,请检查", AppRunner.toast());
        // A wrong old password passes the local checks and is rejected by the server, so its toast
        // arrives later; the check polls for up to 3000 ms.
        fill(change, "654321", "abc", "abc");
        AppRunner.waitFor(3000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return "旧密码错误".equals(AppRunner.toast());
            }
        });
        assertEquals("旧密码错误", AppRunner.toast());
        // The correct old password: the change succeeds and the screen sends the member back to
        // login with the session cleared.
        fill(change, "123456", "abc", "abc");
        assertBackAtLoginWithSessionCleared(change);
        // Checked after the helper's waits because the success toast is still the latest one
        // shown.
        assertEquals("修改密码成功,请重新登录", AppRunner.toast());
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        SetUpActivity setUp = openLoggedIn("13800000006");
        AppRunner.click(setUp.findViewById(R.id.btn_login_out));
        assertEquals("确认退出当前账号吗？", AppRunner.texts(AppRunner.dialog().getWindow().getDecorView()).get(1));
        AppRunner.click(AppRunner.dialog().findViewById(R.id.dialog_positive));
        assertBackAtLoginWithSessionCleared(setUp);
    }

    @Test
    public void privacyOpensInTheBrowser() {
        SetUpActivity setUp = openLoggedIn("13800000006");
        AppRunner.click(setUp.findViewById(R.id.privacy));
        Intent intent = shadowOf(setUp).getNextStartedActivity();
        // The privacy entry opens an external viewer through an ACTION_VIEW intent rather than an
        // in-app screen.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.sample-app.example/privacy/", intent.getDataString());
    }
}
