/*
 * Checks the chat screen's send button when there is no chat login. It also offers chatLogin,
 * which logs a uuid into the chat client and waits until that uuid is the current user.
 */
package com.lantator.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lantator.AppRunner;
import com.lantator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** Logs uuid in to the chat stand-in, as the app does after its own login. */
    public static void chatLogin(final String uuid) throws Exception {
        // All callbacks are empty, so success is judged only by the wait below, not by onSuccess
        // or onError.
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
        // Waits up to 2 s, and the outcome is not asserted here; callers that rely on the login
        // should check getCurrentUser.
        AppRunner.waitFor(2000, new AppRunner.Check() {
            @Override
            public boolean done() {
                return uuid.equals(EMClient.getInstance().getCurrentUser());
            }
        });
    }

    @Test
    public void sendNeedsTextAndAChatLogin() throws Exception {
        // Logging out first leaves no chat session from earlier tests, so the second send is
        // expected to fail.
        EMClient.getInstance().logout(true);
        ChatActivity chat = (ChatActivity) AppRunner.start(new Intent(AppRunner.app(), ChatActivity.class)
                .putExtra("userId", "stub0006a1b2c3d4e5f60718293a4b5c").putExtra("chatType", EMMessage.ChatType.Chat)
                .putExtra("username", "晓琳"));
        assertEquals("晓琳", ((TextView) chat.findViewById(R.id.title_content)).getText().toString());
        // An empty input is rejected with a prompt toast.
        AppRunner.click(chat.findViewById(R.id.chat_send));
        assertEquals("请输入消息内容", AppRunner.toast());
        TextView input = chat.findViewById(R.id.chat_input);
        input.setText("在吗");
        AppRunner.click(chat.findViewById(R.id.chat_send));
        assertEquals("消息发送失败", AppRunner.toast());
        // After the failed send, the typed text stays in the input.
        assertEquals("在吗", input.getText().toString());
    }
}
