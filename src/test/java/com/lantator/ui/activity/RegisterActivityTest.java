/*
 * Robolectric tests of registration and of the SMS code button's countdown. The form has two
 * steps: nickname and gender first, then phone, code and password. Its result is handed back to
 * LoginActivity, which signs in. The requestCode and waitUntilFinishing helpers live here, and
 * type is also used by PersonInfoActivityTest. The countdown test replaces RxJava's computation
 * scheduler with a TestScheduler and its io scheduler with trampoline, and resetClock removes
 * those hooks after each test.
 */
package com.lantator.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.lantator.AppRunner;
import com.lantator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void resetClock() {
        // RxJavaPlugins hooks are global, so they are reset after every test. Otherwise the
        // TestScheduler would keep driving timers in later tests.
        RxJavaPlugins.reset();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for phone and returns the one the stub's log shows. */
    static String requestCode(Activity activity, int phoneId, int buttonId, final String phone) throws Exception {
        // The code is read from the stub server's SMS log. If nothing is logged for this phone
        // before the wait ends, null is returned.
        type(activity, phoneId, phone);
        AppRunner.click(activity.findViewById(buttonId));
        AppRunner.waitFor(3000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return AppRunner.server().lastSms(phone) != null;
            }
        });
        return AppRunner.server().lastSms(phone);
    }

    static void waitUntilFinishing(final Activity activity) throws Exception {
        AppRunner.waitFor(5000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void registerInTwoStepsThenLoginLogsIn() throws Exception {
        // AppRunner.server() is touched before the login screen is built.
        AppRunner.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRunner.click(login.findViewById(R.id.new_register));
        // Register is started for a result, and the same intent is kept so the result can be
        // passed back to login later.
        Intent start = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, start).setup().get();

        // Step one checks in order: missing nickname, a one-character nickname, then missing
        // gender. Only when all pass does register_ll become shown.
        AppRunner.click(register.findViewById(R.id.next_button));
        assertEquals("请输入昵称", AppRunner.toast());
        type(register, R.id.rg_nickname, "小");
        AppRunner.click(register.findViewById(R.id.next_button));
        assertEquals("昵称不能少于2个字", AppRunner.toast());
        type(register, R.id.rg_nickname, "小雨");
        AppRunner.click(register.findViewById(R.id.next_button));
        assertEquals("请选择性别", AppRunner.toast());
        AppRunner.click(register.findViewById(R.id.rg_woman));
        AppRunner.click(register.findViewById(R.id.next_button));
        assertTrue(register.findViewById(R.id.register_ll).isShown());

        // Step two uses the code the server logged for 13900000011.
        String code = requestCode(register, R.id.rg_phone, R.id.rg_messagecode, "13900000011");
        type(register, R.id.rg_code, code);
        type(register, R.id.rg_password, "secret");
        AppRunner.click(register.findViewById(R.id.sure_register));
        waitUntilFinishing(register);
        assertTrue(register.isFinishing());
        // The result intent carries the new phone. Feeding it back to login with RESULT_OK must
        // make login finish and move to MainActivity.
        Intent result = shadowOf(register).getResultIntent();
        assertEquals("13900000011", result.getStringExtra("phone"));

        shadowOf(login).receiveResult(start, Activity.RESULT_OK, result);
        waitUntilFinishing(login);
        assertTrue(AppRunner.next(login) instanceof MainActivity);
    }

    @Test
    public void codeButtonCountsDownThenOffersAgain() throws Exception {
        // Computation timers run on the TestScheduler, so the countdown moves only when the test
        // advances the clock, while io work runs at once on trampoline.
        final TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A three-digit phone is refused with a toast before any countdown starts.
        type(register, R.id.rg_phone, "139");
        AppRunner.click(register.findViewById(R.id.rg_messagecode));
        assertEquals("请输入正确的手机号", AppRunner.toast());
        type(register, R.id.rg_phone, "13900000012");
        AppRunner.click(register.findViewById(R.id.rg_messagecode));
        // One second after the tap, the button reads (60秒) and is disabled.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppRunner.idle();
        Button button = register.findViewById(R.id.rg_messagecode);
        assertEquals("(60秒)", button.getText().toString());
        assertFalse(button.isEnabled());
        // Sixty more seconds end the countdown and re-enable the button with the ask-again label.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        AppRunner.idle();
        assertEquals("再次获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
