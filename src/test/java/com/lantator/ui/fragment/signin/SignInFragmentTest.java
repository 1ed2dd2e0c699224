/*
 * Robolectric tests of the sign-in tab. openTab starts MainActivity and taps tab_signin, after
 * which the tab loads its fruits, remaining count and score. Tests wait for that load, tap fruits
 * and run the main looper between taps. They then read remainders, iv_score, the toast and the
 * success dialog. The last test builds its own controller so it can destroy the activity while a
 * fruit's animation is still running.
 */
package com.lantator.ui.fragment.signin;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.api.Constant;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.ui.activity.MainActivity;
import com.lantator.ui.activity.WebViewLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest {

    /**
     * Returns right after the tap, so callers wait for the tab's data themselves.
     */
    static Activity openTab() throws Exception {
        Activity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
        main.findViewById(R.id.tab_signin).performClick();
        return main;
    }

    @Test
    public void tenFruitsSignInForToday() throws Exception {
        AppRunner.login("13800000002");
        Activity main = openTab();
        ViewGroup balls = main.findViewById(R.id.id_waterball);
        TextView remain = main.findViewById(R.id.remainders);
        // Fruits arrive after the tab's request, so this waits up to 5000 ms for all ten.
        AppRunner.waitFor(5000, () -> balls.getChildCount() == 10);
        assertEquals("您还差10个果实完成今日签到", remain.getText().toString());
        for (int i = 9; i >= 0; i--) {
            // Always taps the first child because each tapped fruit goes away, and after the tenth
            // tap the group is empty.
            balls.getChildAt(0).performClick();
            // 800 ms of looper time lets the tap's animation finish, so remainders is updated
            // before the check.
            ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
            // After the tenth tap remainders is not compared; the success dialog and toast are
            // checked instead.
            if (i > 0) {
                assertEquals("您还差" + i + "个果实完成今日签到", remain.getText().toString());
            }
        }
        AppRunner.waitFor(5000, () -> AppRunner.dialog() != null);
        assertTrue(AppRunner.texts(AppRunner.dialog().getWindow().getDecorView()).contains("今日签到成功！"));
        assertEquals("签到成功，积分+10", ShadowToast.getTextOfLatestToast());
        assertEquals("90", ((TextView) main.findViewById(R.id.iv_score)).getText().toString());
        assertEquals(0, balls.getChildCount());
    }

    @Test
    public void signedAlreadyShowsNoFruits() throws Exception {
        AppRunner.login("13800000003");
        RetrofitCreateHelper.createApi(Constant.class, "https://app.service.example").getSignInDatas().blockingFirst();
        // Two requests go out before the tab opens, and the second must answer status fail, the
        // state the tab has to show as already signed.
        assertEquals("fail", RetrofitCreateHelper.createApi(Constant.class, "https://app.service.example").getSignInDatas().blockingFirst().getStatus());
        Activity main = openTab();
        TextView score = main.findViewById(R.id.iv_score);
        // Waits until iv_score holds any text, that is until the tab's data has loaded.
        AppRunner.waitFor(5000, () -> score.length() > 0);
        assertEquals("25", score.getText().toString());
        assertEquals("您已经完成今日签到", ((TextView) main.findViewById(R.id.remainders)).getText().toString());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.id_waterball)).getChildCount());
    }

    @Test
    public void pointsMallOpensItsPage() throws Exception {
        Activity main = openTab();
        main.findViewById(R.id.tv_score).performClick();
        AppRunner.idle();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewLoadActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("积分商城", page.getStringExtra("adver_title"));
        assertEquals("https://mall.example/static/scoremall.html", page.getStringExtra("adver_url"));
    }

    @Test
    public void leavingWhileAFruitFadesAndItsPointsFloatUp() throws Exception {
        // Takes sign_date off member 4's server record so the tab offers fruits again; the wait
        // below needs ten.
        AppRunner.server().find("4").server.remove("sign_date");
        AppRunner.login("13800000004");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_signin).performClick();
        ViewGroup balls = controller.get().findViewById(R.id.id_waterball);
        AppRunner.waitFor(5000, () -> balls.getChildCount() == 10);
        balls.getChildAt(0).performClick();
        ViewGroup floating = controller.get().findViewById(R.id.id_ll_add_assets_anim);
        TextView remain = controller.get().findViewById(R.id.remainders);
        // leaves while the fruit fades and then its points float up
        controller.pause().stop().destroy();
        // Runs 1500 ms of main looper time after destroy, long enough for the fade and the
        // floating points to have run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("您还差9个果实完成今日签到", remain.getText().toString());
        // No floating view may be left in id_ll_add_assets_anim once the activity is gone.
        assertEquals(0, floating.getChildCount());
    }
}
