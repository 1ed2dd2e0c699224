/*
 * Walks the password-reset form through each validation toast. It then resets the password with an
 * SMS code issued by the stub and logs in with the new password handed back to the login screen.
 */
package com.lantator.ui.activity;

import com.lantator.AppRunner;
import com.lantator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lantator.ui.activity.RegisterActivityTest.requestCode;
import static com.lantator.ui.activity.RegisterActivityTest.type;
import static com.lantator.ui.activity.RegisterActivityTest.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * Fills all four fields and then submits, so each call can fail one input while the other
     * inputs hold passing values.
     */
    private static void fill(ForgetPasswordActivity forget, String phone, String code, String password, String again) {
        type(forget, R.id.forget_phone, phone);
        type(forget, R.id.forget_mescode, code);
        type(forget, R.id.new_password, password);
        type(forget, R.id.sure_password, again);
        AppRunner.click(forget.findViewById(R.id.forget_submit));
    }

    @Test
    public void resetWithSmsCodeThenLogIn() throws Exception {
        AppRunner.newMember("13900000021");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // "1380000000" has only ten digits, so the phone check fails.
        fill(forget, "1380000000", "1234", "a", "a");
        assertEquals("请输入正确的手机号", AppRunner.toast());
        // The two-digit "12" is rejected as a code, while "1234" passes this format check in the
        // calls that follow.
        fill(forget, "13900000021", "12", "a", "a");
        assertEquals("请输入正确的验证码", AppRunner.toast());
        fill(forget, "13900000021", "1234", "", "a");
        assertEquals("请输入您的新密码", AppRunner.toast());
        fill(forget, "13900000021", "1234", "a", "");
        assertEquals("请再次确认您的新密码", AppRunner.toast());
        fill(forget, "13900000021", "1234", "a", "b");
        assertEquals("两次输入的密码不一致,请检查", AppRunner.toast());

        // The code used for the reset comes from requestCode for this phone number, not from the
        // fixed "1234".
        String code = requestCode(forget, R.id.forget_phone, R.id.get_messagecode, "13900000021");
        fill(forget, "13900000021", code, "newpass", "newpass");
        waitUntilFinishing(forget);
        assertEquals("密码找回成功", AppRunner.toast());
        assertTrue(forget.isFinishing());
        assertEquals("newpass", shadowOf(forget).getResultIntent().getStringExtra("password"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Request code 2001 hands the reset result to login as if it came back from this screen;
        // login is then expected to sign in and open MainActivity.
        login.onActivityResult(2001, android.app.Activity.RESULT_OK, shadowOf(forget).getResultIntent());
        waitUntilFinishing(login);
        assertTrue(AppRunner.next(login) instanceof MainActivity);
    }
}
