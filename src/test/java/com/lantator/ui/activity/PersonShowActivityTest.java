/*
 * Robolectric tests of the profile-viewing screen, seen by stub members with and without VIP. The
 * open helper logs a viewer in, starts PersonShowActivity with a personalId or personalUuid extra,
 * and waits for the name to fill. Other helpers read text, wait for a toast, and confirm a dialog
 * while returning the class it started. The tests cover locked fields, likes, spending points to
 * see a WeChat id, chat limits, a present order completed through the pay callback, sharing,
 * reporting and the avatar's pixels. Tests that change a stub member's profile put the value back
 * in a finally block.
 */
package com.lantator.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.stub.StubServer;
import com.lantator.utils.AppUtils;
import com.lantator.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static com.lantator.ui.activity.ChatActivityTest.chatLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonShowActivityTest {

    /** Logs viewerPhone in, then opens the profile given by extra ("personalId" or "personalUuid"). */
    static PersonShowActivity open(String viewerPhone, String extra, String value) throws Exception {
        AppRunner.login(viewerPhone);
        final PersonShowActivity page = (PersonShowActivity) AppRunner.start(
                new Intent(AppRunner.app(), PersonShowActivity.class).putExtra(extra, value));
        // A filled name is taken as the sign that the profile arrived. The wait ends after 5000
        // regardless, so callers can still assert on a page that never filled.
        AppRunner.waitFor(5000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return page.infoName.getText().length() > 0;
            }
        });
        return page;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Polls for the toast and then asserts once more, so a timeout fails showing both the expected
     * and the actual text.
     */
    static void waitForToast(final String text) throws Exception {
        AppRunner.waitFor(5000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return text.equals(AppRunner.toast());
            }
        });
        assertEquals(text, AppRunner.toast());
    }

    /** Clicks the dialog's positive button and returns the screen it opened. */
    static String confirmDialog(Activity page, String content) throws Exception {
        // The dialog must contain the given content before its positive button is clicked. The
        // class name returned comes from the next intent the page started.
        assertTrue(AppRunner.texts(AppRunner.dialog().getWindow().getDecorView()).contains(content));
        AppRunner.click(AppRunner.dialog().findViewById(R.id.dialog_positive));
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void memberSeesAProfileByIdOrUuid() throws Exception {
        // Viewer 13800000004 opening id 1 sees the full profile: id-card name, VIP badge shown,
        // and the fourth lock hidden.
        PersonShowActivity page = open("13800000004", "personalId", "1");
        assertEquals("阿杰", text(page, R.id.title_content));
        assertEquals("1", text(page, R.id.info_id));
        // The age comes from the page's own userBeans, so this check does not depend on today's
        // date.
        assertTrue(text(page, R.id.info_age_height_edu).startsWith(page.userBeans.getAge() + "岁 · 178"));
        assertEquals("软件工程师", text(page, R.id.info_professon));
        assertEquals("硕士 未婚 1万-3万 已购房", text(page, R.id.info_educetion) + " " + text(page, R.id.info_ismarry)
                + " " + text(page, R.id.info_income) + " " + text(page, R.id.info_house));
        assertEquals(View.GONE, page.vipImgfour.getVisibility());
        assertEquals(View.VISIBLE, page.infoIsvip.getVisibility());
        assertEquals("张杰", text(page, R.id.idcard_name));

        // Opening by uuid reaches a different member, whose id-card section is hidden.
        PersonShowActivity byUuid = open("13800000004", "personalUuid", "stub0002a1b2c3d4e5f60718293a4b5c");
        assertEquals("小雨", text(byUuid, R.id.info_name));
        assertEquals(View.GONE, byUuid.idcardLl.getVisibility());
    }

    /** The top-left pixel of the picture that the picture host serves for this avatar key. */
    private static int served(String key) throws Exception {
        // Downloads the host's picture for key plus the -avatar_700 suffix and decodes it, so a
        // single pixel can be compared.
        try (InputStream in = new URL(AppRunner.server().url() + "/" + key + "-avatar_700").openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** The top-left pixel of the picture that the view shows, or 0 when it shows none. */
    private static int shown(ImageView view) {
        // Any drawable that is not a BitmapDrawable, including no drawable at all, yields 0.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /**
     * NATIVE graphics mode makes Robolectric decode bitmaps with real pixel values, which the
     * pixel comparison needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePhotoComesFromThePictureHost() throws Exception {
        final PersonShowActivity page = open("13800000004", "personalId", "1");
        final int colour = served("avatar/u1_a8f3");
        AppRunner.waitFor(5000, () -> shown(page.infoHead) == colour);
        assertEquals(colour, shown(page.infoHead));
        // A second user's picture must differ at the same pixel, which shows the check can tell
        // the two pictures apart.
        assertTrue(colour != served("avatar/u2_c71d"));
    }

    @Test
    public void nonMemberSeesLocksThatLeadToMembership() throws Exception {
        // Viewer 13800000003 sees the height blank and a lock on it. Tapping the lock raises a VIP
        // dialog that leads to RechargeMemberActivity.
        PersonShowActivity page = open("13800000003", "personalId", "2");
        assertEquals("", text(page, R.id.info_height));
        assertEquals(View.VISIBLE, page.vipImgone.getVisibility());
        AppRunner.click(page.vipImgone);
        assertEquals(RechargeMemberActivity.class.getName(), confirmDialog(page, "VIP用户可查看高级资料"));
    }

    @Test
    public void likeTogglesOnTheServer() throws Exception {
        PersonShowActivity page = open("13800000007", "personalId", "2");
        // find is given the member id here and a phone number elsewhere. likes() is read from the
        // server after each toggle.
        StubServer.Member me = AppRunner.server().find("7");
        AppRunner.click(page.infoIslikeLl);
        waitForToast("添加心动成功");
        assertTrue(me.likes().contains(new JsonPrimitive(2)));
        AppRunner.click(page.infoIslikeLl);
        // The unlike has no awaited toast, so the test waits with no condition before checking
        // that id 2 has left the likes.
        AppRunner.waitFor(5000, null);
        assertFalse(me.likes().contains(new JsonPrimitive(2)));
    }

    @Test
    public void memberSpendsPointsToSeeTheWechatId() throws Exception {
        PersonShowActivity page = open("13800000004", "personalId", "3");
        // The score is read before the tap so that the 20-point charge can be checked as a
        // difference.
        int score = AppRunner.server().find("4").score();
        AppRunner.click(page.infoGetWechatLl);
        waitForToast("已消费20积分");
        assertEquals(score - 20, AppRunner.server().find("4").score());
        assertTrue(page.popupWindow.isShowing());
        // The popup opens even though member 3's WeChat id is empty, and shows the not-filled
        // message.
        assertTrue(AppRunner.texts(page.popupWindow.getContentView()).contains("对方暂时没有填写微信号"));
    }

    @Test
    public void wechatIdRulesForMembersAndNonMembers() throws Exception {
        // Member 5's score is set to 5, below the 20 needed. The tap therefore toasts, starts
        // RechargeScoreActivity, and leaves the popup closed.
        AppRunner.server().find("5").server.addProperty("score", 5);
        PersonShowActivity poor = open("13800000005", "personalId", "2");
        AppRunner.click(poor.infoGetWechatLl);
        waitForToast("积分不足,需要20积分");
        assertEquals(RechargeScoreActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
        assertFalse(poor.popupWindow.isShowing());

        // Viewer 13800000003 is met with the VIP dialog instead and is sent to
        // RechargeMemberActivity.
        PersonShowActivity nonMember = open("13800000003", "personalId", "2");
        AppRunner.click(nonMember.infoGetWechatLl);
        assertEquals(RechargeMemberActivity.class.getName(), confirmDialog(nonMember, "VIP用户可查看对方微信号"));
    }

    @Test
    public void memberChatsThroughTheChatService() throws Exception {
        PersonShowActivity page = open("13800000001", "personalId", "8");
        // chatLogin runs with the viewer's uuid before chatting, and later with member 8's. The
        // conversation from member 8's side must then hold the sent text as its last message.
        chatLogin("stub0001a1b2c3d4e5f60718293a4b5c");
        AppRunner.click(page.infoGotoChart);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("stub0008a1b2c3d4e5f60718293a4b5c", intent.getStringExtra("userId"));
        ChatActivity chat = (ChatActivity) AppRunner.start(intent);
        assertEquals("婉婷", text(chat, R.id.title_content));
        ((TextView) chat.findViewById(R.id.chat_input)).setText("你好，想认识你");
        AppRunner.click(chat.findViewById(R.id.chat_send));
        assertTrue(AppRunner.texts(chat.findViewById(R.id.chat_list)).contains("你好，想认识你"));

        chatLogin("stub0008a1b2c3d4e5f60718293a4b5c");
        EMConversation received = EMClient.getInstance().chatManager().getConversation("stub0001a1b2c3d4e5f60718293a4b5c", EMConversation.EMConversationType.Chat, false);
        assertEquals("你好，想认识你", received.getLastMessage().getBody().getMessage());
    }

    @Test
    public void nonMemberChatsFreeWithAFewPeopleOnly() throws Exception {
        PersonShowActivity first = open("13800000006", "personalId", "7");
        // Two other ids are passed to isCanChat first. That makes member 8 the next new person,
        // and the limit blocks them with the VIP dialog, while member 7, reached earlier, still
        // opens chat.
        assertTrue(AppUtils.isCanChat(first, "someone"));
        assertTrue(AppUtils.isCanChat(first, "someone else"));
        AppRunner.click(first.infoGotoChart);
        assertEquals(ChatActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        PersonShowActivity fourth = open("13800000006", "personalId", "8");
        AppRunner.click(fourth.infoGotoChart);
        assertEquals(RechargeMemberActivity.class.getName(), confirmDialog(fourth, "VIP用户可与对方聊天"));
        AppRunner.click(first.infoGotoChart);
        assertEquals(ChatActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void presentOrderThenTheProfileReloadsOnPayResult() throws Exception {
        // Member 7 shows the present button. Paying from the present window closes it, and within
        // 1000 no error toast appears.
        final PersonShowActivity page = open("13800000003", "personalId", "7");
        assertEquals(View.VISIBLE, page.presentForother.getVisibility());
        AppRunner.click(page.presentForother);
        assertTrue(page.sendPresentWindow.isShowing());
        AppRunner.click(page.sendPresentWindow.getContentView().findViewById(R.id.present_pay));
        assertFalse(page.sendPresentWindow.isShowing());
        AppRunner.waitFor(1000, null);
        assertNull("the order came without an error", AppRunner.toast());
        // WeChat is absent: the paid result is handed to the app's pay callback, as WeChat would
        // once the server had made the present (a membership) take effect.
        StubServer.Member other = AppRunner.server().find("7");
        // The server reports member 7 as VIP before the pay callback runs. The reload it triggers
        // must then show the badge and hide the present button, and finally sets the flag back to
        // No.
        other.profile.addProperty("is_vip", "Yes");
        try {
            // An empty PayResp passed to the pay callback is enough to start the reload.
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
            AppRunner.waitFor(5000, new AppRunner.Check() {
                @Override
                public boolean done() {
                    return page.infoIsvip.getVisibility() == View.VISIBLE;
                }
            });
            assertEquals(View.GONE, page.presentForother.getVisibility());
        } finally {
            other.profile.addProperty("is_vip", "No");
        }
    }

    @Test
    public void shareOffersWechatAndDoesNothingWithoutIt() throws Exception {
        PersonShowActivity page = open("13800000002", "personalId", "1");
        // Both share targets are tapped with WeChat absent. Neither starts an activity, and cancel
        // closes the popup.
        AppRunner.click(page.screenBtn);
        assertTrue(page.sharePopupWindow.isShowing());
        AppRunner.click(page.sharePopupWindow.getContentView().findViewById(R.id.share_friend));
        AppRunner.click(page.sharePopupWindow.getContentView().findViewById(R.id.share_moments));
        assertNull(shadowOf(page).getNextStartedActivity());
        AppRunner.click(page.sharePopupWindow.getContentView().findViewById(R.id.share_cancel));
        assertFalse(page.sharePopupWindow.isShowing());
    }

    @Test
    public void reportShowsHowToReport() throws Exception {
        PersonShowActivity page = open("13800000002", "personalId", "1");
        // The report dialog's first text is its title and its second is the instructions. Its
        // positive button dismisses it, leaving AppRunner.dialog() null.
        AppRunner.click(page.pliceBtn);
        List<String> texts = AppRunner.texts(AppRunner.dialog().getWindow().getDecorView());
        assertEquals("举报", texts.get(0));
        assertEquals("请告诉对方ID给公众号\n【婚恋相亲网】", texts.get(1));
        AppRunner.click(AppRunner.dialog().findViewById(R.id.dialog_positive));
        assertNull(AppRunner.dialog());
    }

    @Test
    public void profileShowsWhileTheViewersVipFlagIsUnset() throws Exception {
        StubServer.Member me = AppRunner.server().find("7");
        // The viewer's is_vip is set to JSON null. The page must still load and show the lock as
        // it does for a non-member, and finally restores No.
        me.profile.add("is_vip", JsonNull.INSTANCE);
        try {
            PersonShowActivity page = open("13800000007", "personalId", "2");
            assertEquals("未婚", text(page, R.id.info_ismarry));
            assertEquals(View.VISIBLE, page.vipImgone.getVisibility());
        } finally {
            me.profile.addProperty("is_vip", "No");
        }
    }
}
