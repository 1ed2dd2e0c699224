package com.lantator.ui.activity;

import android.Manifest;
import android.app.Activity;

import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.application.GlobalApplication;
import com.lantator.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    @Test
    public void firstStartShowsAgreementThenLogin() throws Exception {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final Activity flash = AppRunner.launch();
        AppRunner.dialog().findViewById(R.id.dialog_positive).performClick();
        AppRunner.waitFor(5000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return flash.isFinishing();
            }
        });
        assertEquals("true", SpUtils.getString(GlobalApplication.getContext(), "isShowServiceAgreement", ""));
        assertTrue(AppRunner.next(flash) instanceof LoginActivity);
    }
}
