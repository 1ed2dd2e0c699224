/*
 * Exercises the real-name certification screen against the stub server, and holds waiting helpers
 * that other activity tests import. Form errors are read from toasts in order: empty name, empty
 * ID number, then malformed numbers shown in a popup. A valid number gives a success line, which a
 * freshly opened screen also shows. A second test follows the ID-card photo from the picker popup
 * through a chooser and a crop request to the image view.
 */
package com.lantator.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lantator.AppRunner;
import com.lantator.R;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.lantator.ui.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    /** Runs the main thread until check holds (or 5 s pass). */
    public static void waitUntil(AppRunner.Check check) throws Exception {
        // The check is asserted after the wait, so a condition still false after 5 s fails the
        // test here.
        AppRunner.waitFor(5000, check);
        assertTrue(check.done());
    }

    public static void waitText(TextView view, String text) throws Exception {
        // The whole text must match exactly; a prefix or extra spaces keep it waiting.
        waitUntil(() -> text.equals(view.getText().toString()));
    }

    public static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(AppRunner.toast()));
    }

    /**
     * Logs in with the given phone first, so the screen is built for that member.
     */
    private CertificationActivity open(String phone) {
        AppRunner.login(phone);
        return Robolectric.buildActivity(CertificationActivity.class).setup().get();
    }

    private void submit(CertificationActivity page, String name, String number) {
        type(page, R.id.edt_name, name);
        type(page, R.id.edt_cardid, number);
        AppRunner.click(page.submitCard);
    }

    @Test
    public void certifyWithNameAndIdNumber() throws Exception {
        CertificationActivity page = open("13800000002");
        assertEquals("实名认证", page.titleContent.getText().toString());
        submit(page, "", "");
        assertEquals("请输入姓名", AppRunner.toast());
        submit(page, "王小雨", "");
        assertEquals("请输入身份证", AppRunner.toast());
        // 18 characters, the last a digit or X
        for (String bad : new String[]{"31010119950722123", "31010119950722123A"}) {
            submit(page, "王小雨", bad);
            waitUntil(() -> page.personalCardWindow.isShowing());
            assertEquals("身份证号码格式不正确,请核对后重新提交", ((TextView) page.personalCardWindow.getContentView().findViewById(R.id.card_error_text)).getText().toString());
            // Closing the popup with card_ok leaves the uncertified view visible, so the loop can
            // submit again.
            page.personalCardWindow.getContentView().findViewById(R.id.card_ok).performClick();
            assertEquals(View.VISIBLE, page.isnoCertification.getVisibility());
        }
        // The same digits with a trailing X make 18 characters, which are accepted.
        submit(page, "王小雨", "31010119950722123X");
        waitText(page.successName, "王小雨,您已认证成功");
        assertEquals(View.GONE, page.isnoCertification.getVisibility());

        // A new screen with no submit of its own shows the same success line, so the certification
        // outlives the screen that made it.
        CertificationActivity again = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        waitText(again.successName, "王小雨,您已认证成功");
    }

    @Test
    public void idCardPhotoIsPickedCroppedAndShown() throws Exception {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CertificationActivity page = open("13800000006");
        AppRunner.click(page.certificationImg);
        assertTrue(page.personalPopupsWindow.isShowing());
        page.personalPopupsWindow.getContentView().findViewById(R.id.popup_photo).performClick();
        assertTrue(!page.personalPopupsWindow.isShowing());
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        // 101 is the request code of the ID-card chooser; the crop request that follows uses 69.
        assertEquals(101, chooser.requestCode);
        assertEquals("请选择身份证", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));

        // Returns an 800x500 PNG as the picked image, after which the page is expected to start a
        // crop for result.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(HeadSettingActivityTest.photo(800, 500)));
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // the crop screen writes its result where it was told
        new java.io.File(HeadSettingActivityTest.photo(640, 400).getPath()).renameTo(new java.io.File(out.getPath()));
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // A drawable on certificationImg shows that the cropped file was loaded.
        assertNotNull(page.certificationImg.getDrawable());
    }
}
