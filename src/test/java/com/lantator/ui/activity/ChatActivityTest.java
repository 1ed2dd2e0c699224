package com.lantator.ui.activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lantator.AppRunner;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** Logs uuid in to the chat stand-in, as the app does after its own login. */
    public static void chatLogin(final String uuid) throws Exception {
        EMClient.getInstance().login(uuid, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        AppRunner.waitFor(2000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return uuid.equals(EMClient.getInstance().getCurrentUser());
            }
        });
    }
}
