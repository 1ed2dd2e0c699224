/*
 * Robolectric tests of the mine tab in MainActivity, run against the StubServer reached through
 * AppRunner. Each test makes a member, edits that member's profile or server JSON on the server,
 * and calls open() to log in, keep uuid and password in SpUtils and show the tab. It then drives
 * clicks and bus events. text() and opened() turn a view or the next started intent of the last
 * opened activity into a string to compare. waitText, waitToast and AppRunner.waitFor cover
 * results that arrive after the click or event.
 */
package com.lantator.ui.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.ShadowPayTask;
import com.lantator.application.GlobalApplication;
import com.lantator.model.bean.rxbus.RxEventHeadBean;
import com.lantator.rxbus.RxBus;
import com.lantator.stub.StubServer;
import com.lantator.ui.activity.HeadSettingActivity;
import com.lantator.ui.activity.HeadSettingActivityTest;
import com.lantator.ui.activity.MainActivity;
import com.lantator.ui.activity.RechargeScoreActivity;
import com.lantator.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.lantator.ui.activity.CertificationActivityTest.waitText;
import static com.lantator.ui.activity.CertificationActivityTest.waitToast;
import static com.lantator.ui.activity.HeadSettingActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by every open(). A second open() in a test replaces it, and the helpers below read
     * whichever is current.
     */
    private Activity main;

    @Before
    public void freshBus() throws Exception {
        // Reuses HeadSettingActivityTest's per-test setup, since these tests also send events on
        // RxBus.
        HeadSettingActivityTest.freshBus();
    }

    /** Logs phone in as the login screen does (uuid and password kept) and opens the mine tab. */
    private void open(String phone) throws Exception {
        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", AppRunner.login(phone).getUuid());
        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "123456");
        main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
        AppRunner.click(main.findViewById(R.id.tab_mine));
    }

    private String text(int id) {
        View view = main.findViewById(id);
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, reads as "(hidden)", so one
        // string checks both text and visibility. The id must name a TextView.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "(hidden)";
    }

    private String opened(int id) {
        AppRunner.click(main.findViewById(id));
        // Takes a started intent from Robolectric's record. It is null if the click started
        // nothing, and the next line then throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Gives the short class name, then ":liketype" and ":isfrom" values when those extras
        // exist; ".ui.activity.IlikeWhoActivity:belike" means that class with liketype belike.
        return next.getComponent().getShortClassName() + (next.hasExtra("liketype") ? ":" + next.getStringExtra("liketype") : "")
                + (next.hasExtra("isfrom") ? ":" + next.getStringExtra("isfrom") : "");
    }

    private static StubServer.Member member(String phone) {
        return AppRunner.server().find(phone);
    }

    @Test
    public void headerShowsTheProfileAndReloadsOn10009() throws Exception {
        String phone = AppRunner.newMember("13900800001");
        member(phone).profile.addProperty("is_vip", "Yes");
        // A second new member likes this one, which is what have_number shows as 1 below.
        member(AppRunner.newMember("13900800002")).likes().add(member(phone).id());
        open(phone);
        assertEquals("新会员", text(R.id.mine_name));
        assertEquals("ID:" + member(phone).id(), text(R.id.mine_id));
        assertEquals(View.VISIBLE, main.findViewById(R.id.head_isvip).getVisibility());
        assertEquals("1", text(R.id.have_number));
        assertEquals("0", text(R.id.i_like_total));
        assertEquals("(hidden)", text(R.id.show_error));

        member("13900800001").likes().add(1);
        member(AppRunner.newMember("13900800003")).likes().add(member(phone).id());
        // The counts change on the server first, and the tab shows them only after event 10009, so
        // the next line waits for "2" rather than reading at once.
        RxBus.get().send(10009);
        waitText(main.findViewById(R.id.have_number), "2");
        // The like added for 13900800001 above now reads as i_like_total 1.
        assertEquals("1", text(R.id.i_like_total));
    }

    @Test
    public void newPhotoIsCroppedUploadedAndUnderReview() throws Exception {
        String phone = AppRunner.newMember("13900800004");
        open(phone);
        // storage permissions are still asked for below SDK 33
        assertTrue(AppRunner.app().getApplicationInfo().targetSdkVersion < 33);
        AppRunner.click(main.findViewById(R.id.mine_headview));
        shadowOf(AppRunner.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_photo).performClick();
        // Index 1 is the dialog's message; this explaining dialog comes before any system
        // permission request.
        assertEquals("漫缘需要开启存储权限,以便上传您的头像照片。", AppRunner.texts(AppRunner.dialog().getWindow().getDecorView()).get(1));
        AppRunner.click(AppRunner.dialog().findViewById(R.id.dialog_positive));
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Robolectric does not deliver the permission result by itself, so the test grants what
        // was asked and calls onRequestPermissionsResult. Each 0 is PERMISSION_GRANTED, one for
        // each of two permissions.
        shadowOf(AppRunner.app()).grantPermissions(ask.requestedPermissions);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, 0});
        AppRunner.idle();

        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("请选择图片", gallery.intent.getStringExtra(Intent.EXTRA_TITLE));
        // A 500 by 300 picture from photo() is returned as the gallery's choice.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo(500, 300)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(HeadSettingActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is run from that intent; tapping tv_ok confirms the crop, and only then
        // must the upload happen.
        Activity head = AppRunner.start(crop);
        AppRunner.click(head.findViewById(R.id.tv_ok));

        waitText(main.findViewById(R.id.show_error), "审核中,请先看其他人资料");
        JsonObject review = member(phone).profile.getAsJsonObject("avatar_status");
        assertEquals("waiting", review.get("status").getAsString());
        // The uploaded key must start with "avatar/u", the member id and an underscore.
        assertTrue(review.get("avatar").getAsString().startsWith("avatar/u" + member(phone).id() + "_"));
        // the picture host serves the upload while it is under review
        final ImageView header = main.findViewById(R.id.mine_headview);
        // The picture loads after the upload, so this waits up to 5000 ms for a drawable.
        AppRunner.waitFor(5000, () -> header.getDrawable() != null);
        assertTrue(header.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay")
    public void paidMembershipShowsTheVipMarkAtOnce() throws Exception {
        open(AppRunner.newMember("13900800008"));
        assertEquals(View.GONE, main.findViewById(R.id.head_isvip).getVisibility());
        AppRunner.click(main.findViewById(R.id.vip_center));
        AppRunner.click(AppRunner.next(main).findViewById(R.id.ali_pay));
        // The mark must appear on the open mine tab without reopening it.
        AppRunner.waitFor(5000, () -> main.findViewById(R.id.head_isvip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.head_isvip).getVisibility());
    }

    @Test
    public void aPhotoUnderReviewIsNotUploadedAgain() throws Exception {
        String phone = AppRunner.newMember("13900800005");
        JsonObject review = new JsonObject();
        review.addProperty("status", "waiting");
        review.addProperty("avatar", "avatar/old");
        member(phone).profile.add("avatar_status", review);
        open(phone);
        assertEquals("审核中,请先看其他人资料", text(R.id.show_error));
        RxBus.get().send(10001, new RxEventHeadBean(photo(300, 300)));
        AppRunner.idle();
        assertEquals("头像审核中,请先看其他人资料", AppRunner.texts(AppRunner.dialog().getWindow().getDecorView()).get(1));
        // Waits before checking, so an upload that had started would have had time to change
        // avatar_status.
        AppRunner.waitFor(500, null);
        assertEquals("avatar/old", member(phone).profile.getAsJsonObject("avatar_status").get("avatar").getAsString());
    }

    @Test
    public void whoLikesMeNeedsMembershipAndPoints() throws Exception {
        String phone = AppRunner.newMember("13900800006");
        open(phone);
        assertEquals(".ui.activity.RechargeMemberActivity:wholikeme", opened(R.id.wholikeme));

        member(phone).profile.addProperty("is_vip", "Yes");
        // 15 points allow one charge of 10 and leave 5, which is too few for another.
        member(phone).server.addProperty("score", 15);
        // Opened again so the tab reads the VIP flag and points set just now.
        open(phone);
        AppRunner.click(main.findViewById(R.id.wholikeme));
        waitToast("已消费10积分");
        assertEquals(".ui.activity.IlikeWhoActivity:belike", opened(R.id.wholikeme));
        AppRunner.click(main.findViewById(R.id.wholikeme));
        waitToast("积分不足,需要10积分");
        assertEquals(RechargeScoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // 15 less one charge of 10 leaves 5, so the refused tap took nothing.
        assertEquals(5, member(phone).score());
    }

    @Test
    public void rowsOpenTheirScreensAndServiceShowsItsWechat() throws Exception {
        open(AppRunner.newMember("13900800007"));
        assertEquals(".ui.activity.PersonInfoActivity", opened(R.id.mine_information));
        assertEquals(".ui.activity.IlikeWhoActivity:ilike", opened(R.id.ilikewho));
        assertEquals(".ui.activity.RechargeMemberActivity", opened(R.id.vip_center));
        assertEquals(".ui.activity.CertificationActivity", opened(R.id.certerfition_ll));
        assertEquals(".ui.activity.SetUpActivity", opened(R.id.setup_ll));
        AppRunner.click(main.findViewById(R.id.call_kf));
        assertTrue(AppRunner.texts(shadowOf(AppRunner.app()).getLatestPopupWindow().getContentView()).contains("kf_wx"));
    }

    @Test
    public void aRefusedUploadClosesTheWaitDialogWithAnError() throws Exception {
        open(AppRunner.newMember("13900800009"));
        StubServer.Handler upload = AppRunner.server().handler("/");
        AppRunner.server().route("/", r -> {
            // Multipart requests, such as the upload, fail with an exception; every other request
            // goes to the saved handler.
            if (r.type != null && r.type.startsWith("multipart/")) throw new IllegalStateException("upload host down");
            return upload.handle(r);
        });
        try {
            RxBus.get().send(10001, new RxEventHeadBean(photo(300, 300)));
            waitToast("网络错误...");
            // No dialog may be left open after the error toast.
            assertEquals(null, AppRunner.dialog());
        } finally {
            // Puts the saved handler back even when an assertion above fails.
            AppRunner.server().route("/", upload);
        }
    }
}
