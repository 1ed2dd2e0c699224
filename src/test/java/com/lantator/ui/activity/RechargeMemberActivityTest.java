/*
 * Robolectric tests of the membership screen. One test runs the unshadowed Alipay path, which ends
 * cancelled; the other installs ShadowPayTask, under which orders are paid. They check the intro
 * dialog shown when the screen is opened from who-likes-me, the price and the struck-through old
 * price, and the item popup. They also check that each paid order turns the screen into the member
 * centre and extends the end date by three months. The last steps feed in unusual profile values
 * and expect no crash and no order.
 */
package com.lantator.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.ShadowPayTask;
import com.lantator.utils.MemoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeMemberActivityTest {

    static String text(RechargeMemberActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nonMemberFromWhoLikesMeLeavesUnpaid() throws Exception {
        AppRunner.login("13800000002");
        // The isfrom=wholikeme extra opens the screen with a dialog about seeing who liked you,
        // which must be confirmed before the page is used.
        Intent intent = new Intent(AppRunner.app(), RechargeMemberActivity.class).putExtra("isfrom", "wholikeme");
        RechargeMemberActivity a = (RechargeMemberActivity) AppRunner.start(intent);
        assertTrue(AppRunner.texts(AppRunner.dialog().getWindow().getDecorView()).contains("办理会员,查看谁喜欢我"));
        AppRunner.dialog().findViewById(R.id.dialog_positive).performClick();
        // The price arrives asynchronously, so the test waits for 39.9 before reading the other
        // fields.
        AppRunner.waitFor(5000, () -> text(a, R.id.novip_price).equals("39.9"));
        assertEquals("会员申请", text(a, R.id.title_content));
        assertEquals("39.9", text(a, R.id.novip_price));
        // The old price is drawn with the strike-through paint flag.
        assertTrue((((TextView) a.findViewById(R.id.old_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // show_item_tv toggles the item popup: the first click shows it with the item list and the
        // second hides it. AppRunner.idle lets each change take effect.
        a.findViewById(R.id.show_item_tv).performClick();
        AppRunner.idle();
        PopupWindow items = shadowOf(AppRunner.app()).getLatestPopupWindow();
        assertTrue(items.isShowing() && AppRunner.texts(items.getContentView()).contains("查看谁喜欢我"));
        a.findViewById(R.id.show_item_tv).performClick();
        AppRunner.idle();
        assertFalse(items.isShowing());
        // Without the shadow, the Alipay task reports cancellation. The screen stays on 会员申请 and
        // the server's is_vip stays No.
        a.findViewById(R.id.ali_pay).performClick();
        AppRunner.waitFor(5000, () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("会员申请", text(a, R.id.title_content));
        assertEquals("No", AppRunner.server().find("13800000002").profile.get("is_vip").getAsString());
    }

    /**
     * Robolectric applies shadows only to instrumented classes, so com.alipay is instrumented for
     * ShadowPayTask to take over the pay call.
     */
    @Test
    @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay")
    public void paidOrdersGrantThenExtendMembership() throws Exception {
        AppRunner.login("13800000008");
        RechargeMemberActivity a = (RechargeMemberActivity) AppRunner.start(new Intent(AppRunner.app(), RechargeMemberActivity.class));
        a.findViewById(R.id.ali_pay).performClick();
        // The first paid order makes member 8 a VIP. The title becomes 会员中心 and the end date is
        // three months from today.
        AppRunner.waitFor(5000, () -> text(a, R.id.title_content).equals("会员中心"));
        assertEquals("Yes", MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip());
        assertEquals("ID:8", text(a, R.id.vip_id));
        assertEquals("到期时间:" + LocalDate.now().plusMonths(3), text(a, R.id.vip_duetime));
        assertEquals("支付宝续费", text(a, R.id.ali_pay_tv));
        // A second order renews from the existing end date, moving it to six months from today.
        a.findViewById(R.id.ali_pay).performClick();
        AppRunner.waitFor(5000, () -> text(a, R.id.vip_duetime).equals("到期时间:" + LocalDate.now().plusMonths(6)));
        assertEquals("到期时间:" + LocalDate.now().plusMonths(6), text(a, R.id.vip_duetime));
        // A profile without a VIP flag or with a short end date neither crashes nor orders.
        MemoryData.getInstance().getPersonalInfoBean().getCode().setVipEndTime("2030");
        // rxBusEvent redraws from MemoryData, and an end date of only four characters is shown as
        // given.
        a.rxBusEvent();
        assertEquals("到期时间:2030", text(a, R.id.vip_duetime));
        // With isVip null, the pay tap must leave the server's end date unchanged, show no new
        // toast, and keep the 会员中心 title.
        MemoryData.getInstance().getPersonalInfoBean().getCode().setIsVip(null);
        String end = AppRunner.server().find("13800000008").profile.get("vip_end_time").getAsString();
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.ali_pay).performClick();
        AppRunner.waitFor(1000, null);
        assertEquals(end, AppRunner.server().find("13800000008").profile.get("vip_end_time").getAsString());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("会员中心", text(a, R.id.title_content));
    }
}
