/*
 * Covers the launcher screen's routes: a first start with its agreement dialog, refusing the
 * agreement, automatic login from stored credentials, a failed automatic login, and no network.
 * waitForNext waits up to 5 s for a screen to finish and returns the activity it started, and each
 * route test checks that activity's type. Stored values are written through SpUtils under
 * isShowServiceAgreement, personalUuid and personalPassword before the launch that should read
 * them.
 */
package com.lantator.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.application.GlobalApplication;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    /**
     * Whether the screen finished is not asserted; if it has not, next is still called on it.
     */
    private static Activity waitForNext(final Activity activity) throws Exception {
        AppRunner.waitFor(5000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return activity.isFinishing();
            }
        });
        return AppRunner.next(activity);
    }

    @Test
    public void firstStartShowsAgreementThenLoginOnce() throws Exception {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity flash = AppRunner.launch();
        // First start is expected to show the dialog; if none shows, this line fails with a null
        // pointer.
        AppRunner.dialog().findViewById(R.id.dialog_positive).performClick();
        // After agreeing, a pause, a resume and a connectivity broadcast are replayed by hand, and
        // login must still open only once, as checked below.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(flash);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(flash);
        AppRunner.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitForNext(flash) instanceof LoginActivity);
        // A 1 s wait with no check lets late main-thread work run before the started activities
        // are inspected.
        AppRunner.waitFor(1000, null);
        assertEquals("true", SpUtils.getString(GlobalApplication.getContext(), "isShowServiceAgreement", ""));
        // Null means no further activity start is queued after the one checked above.
        assertNull("opened once", shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        Activity flash = AppRunner.launch();
        // Refusing finishes the launcher at once, without any wait.
        AppRunner.dialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(flash.isFinishing());
    }

    @Test
    public void storedMemberLogsInOnItsOwn() throws Exception {
        PersonalInfoBean.CodeBean member = AppRunner.login("13800000003");
        // Clearing the in-memory profile lets the final uuid check show that the launcher logged
        // the member in again from the stored values.
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);
        SpUtils.putString(GlobalApplication.getContext(), "isShowServiceAgreement", "true");
        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", member.getUuid());
        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "123456");
        assertTrue(waitForNext(AppRunner.launch()) instanceof MainActivity);
        assertEquals(member.getUuid(), MemoryData.getInstance().getPersonalInfoBean().getCode().getUuid());
    }

    @Test
    public void failedAutoLoginStillLeadsToLogin() throws Exception {
        SpUtils.putString(GlobalApplication.getContext(), "isShowServiceAgreement", "true");
        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "uuid-1");
        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "123456");
        Activity flash = AppRunner.start(AppRunner.app().getPackageManager().getLaunchIntentForPackage(AppRunner.app().getPackageName()));
        // Set after the launcher has started, so requests made from now on go to port 1 on
        // localhost and cannot connect.
        System.setProperty(RetrofitCreateHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        // A sticky broadcast is also delivered to receivers that register after it is sent.
        AppRunner.app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitForNext(flash) instanceof LoginActivity);
    }

    @Test
    public void networkLossShowsTheDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as disconnected before launch, so the launcher shows the no-network
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        AppRunner.launch();
        // Index 1 is the second text found in the dialog, which is taken as its message.
        assertEquals("当前网络不可用，请设置后重试！", AppRunner.texts(AppRunner.dialog().getWindow().getDecorView()).get(1));
        AppRunner.dialog().findViewById(R.id.dialog_negative).performClick();
        // On this dialog the negative button opens Wi-Fi settings.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(AppRunner.app()).getNextStartedActivity().getAction());
    }
}
