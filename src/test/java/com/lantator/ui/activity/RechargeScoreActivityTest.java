/*
 * Robolectric tests of buying points. The open helper reaches RechargeScoreActivity through
 * MainActivity's sign-in tab and waits until the grid holds three tiers and the score text
 * matches. The pay helper selects a tier and taps Alipay. Without a pay shadow the order is
 * cancelled and the score stays the same. With ShadowPayTask the order is paid, and the screen and
 * then the main tab show the new total.
 */
package com.lantator.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.ShadowPayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeScoreActivityTest {

    /** Opens the points screen from the sign-in tab; waits for the score and the tiers. */
    static ActivityController<RechargeScoreActivity> open(Activity main, String score) throws Exception {
        // The intent the tab starts is only recorded by Robolectric, so it is checked here and
        // then built by hand.
        main.findViewById(R.id.tab_signin).performClick();
        main.findViewById(R.id.tv_recharge_score).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeScoreActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned so a caller can later pause, stop and destroy the screen.
        ActivityController<RechargeScoreActivity> c = Robolectric.buildActivity(RechargeScoreActivity.class, intent).setup();
        GridView grid = c.get().findViewById(R.id.gridView);
        TextView mine = c.get().findViewById(R.id.mine_score);
        // The tiers and the score both come from the server. The score text carries the 积分 suffix,
        // so callers pass values such as 0积分.
        AppRunner.waitFor(5000, () -> grid.getCount() == 3 && mine.getText().toString().equals(score));
        assertEquals(score, mine.getText().toString());
        return c;
    }

    static void pay(Activity a, int tier) {
        GridView grid = a.findViewById(R.id.gridView);
        // A cell is made from the adapter because the grid has no laid-out children.
        // performItemClick then gets that cell with the tier as both position and id.
        View cell = grid.getAdapter().getView(tier, null, grid);
        grid.performItemClick(cell, tier, tier);
        a.findViewById(R.id.ali_pay).performClick();
    }

    @Test
    public void unpaidOrderLeavesScore() throws Exception {
        AppRunner.login("13800000006");
        Activity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
        RechargeScoreActivity a = open(main, "0积分").get();
        GridView grid = a.findViewById(R.id.gridView);
        // Tier 1 is 500 points for 45.0, shown as 0.09 per point, since 45.0 / 500 = 0.09.
        assertTrue(AppRunner.texts(grid.getAdapter().getView(1, null, grid)).containsAll(java.util.Arrays.asList("500", "45.0", "0.09/积分")));
        pay(a, 1);
        AppRunner.waitFor(5000, () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0积分", ((TextView) a.findViewById(R.id.mine_score)).getText().toString());
        // Both the screen and the server's stored score stay at 0.
        assertEquals(0, AppRunner.server().find("13800000006").score());
    }

    @Test
    @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay")
    public void paidOrderAddsPointsAndTabReloads() throws Exception {
        AppRunner.login("13800000007");
        Activity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
        ActivityController<RechargeScoreActivity> c = open(main, "5积分");
        TextView mine = c.get().findViewById(R.id.mine_score);
        // Member 7 starts at 5 points, and tier 1 adds 500, giving 505.
        pay(c.get(), 1);
        AppRunner.waitFor(5000, () -> mine.getText().toString().equals("505积分"));
        assertEquals("505积分", mine.getText().toString());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After the points screen is torn down, the main tab's score must reload to 505, written
        // without the 积分 suffix.
        c.pause().stop().destroy();
        TextView tab = main.findViewById(R.id.iv_score);
        AppRunner.waitFor(5000, () -> tab.getText().toString().equals("505"));
        assertEquals("505", tab.getText().toString());
    }
}
