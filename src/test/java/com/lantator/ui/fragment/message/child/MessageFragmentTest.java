/*
 * Robolectric tests of the message tab in MainActivity. Each test logs a member into chat with
 * ChatActivityTest.chatLogin, gets a text into a conversation, then taps tab_message and reads the
 * first row of message_list. That row's first two texts must be the peer's name and the last
 * message. Tapping the row must reach a ChatActivity titled with the same name.
 */
package com.lantator.ui.fragment.message.child;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lantator.AppRunner;
import com.lantator.R;
import com.lantator.helper.hxhelper.TestUserBean;
import com.lantator.rxbus.RxBus;
import com.lantator.ui.activity.ChatActivity;
import com.lantator.ui.activity.MainActivity;
import com.lantator.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.lantator.ui.activity.ChatActivityTest.chatLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void messageTabListsConversationsAndOpensTheChat() throws Exception {
        chatLogin(AppRunner.login("13800000002").getUuid());
        String other = "stub0008a1b2c3d4e5f60718293a4b5c";
        TestUserBean user = new TestUserBean();
        user.setUuid(other);
        user.setNickname("婉婷");
        // The first row is expected to read 婉婷 for this uuid, and this event under code 10005 is
        // the only place the test gives that nickname.
        RxBus.get().send(10005, user);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("周末一起爬山吗", other));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.click(main.findViewById(R.id.tab_message));
        ListView list = main.findViewById(R.id.message_list);
        // AppRunner.texts gives the row's texts in order: the name comes first and the last
        // message second.
        List<String> texts = AppRunner.texts(list.getChildAt(0));
        assertEquals("婉婷", texts.get(0));
        assertEquals("周末一起爬山吗", texts.get(1));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity chat = AppRunner.next(main);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("婉婷", AppRunner.texts(chat.findViewById(R.id.title_content)).get(0));
        // The sent text must be among the chat list's texts as well, not only on the conversation
        // row.
        assertTrue(AppRunner.texts(chat.findViewById(R.id.chat_list)).contains("周末一起爬山吗"));
    }

    @Test
    public void theReceiverSeesTheSendersNameFromTheMessage() throws Exception {
        String receiver = "stub0005a1b2c3d4e5f60718293a4b5c";
        // The sender is a member made by newMember, so the receiver should see that new account's
        // name.
        chatLogin(AppRunner.login(AppRunner.newMember("13900800031")).getUuid());
        // as the login screen keeps them
        SpUtils.putString(AppRunner.app(), "username", "新会员");
        SpUtils.putString(AppRunner.app(), "headImageUrl", "http://cdn.service.example/null-avatar_100");
        // The chat partner is passed as the userId extra, so the text typed below goes to
        // receiver.
        Activity chat = AppRunner.start(new Intent(AppRunner.app(), ChatActivity.class).putExtra("userId", receiver));
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好");
        AppRunner.click(chat.findViewById(R.id.chat_send));

        // From here the chat login is the receiver's, so the conversation is read from the other
        // end, with no nickname given to it by the test.
        chatLogin(receiver);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.click(main.findViewById(R.id.tab_message));
        ListView list = main.findViewById(R.id.message_list);
        // Only the first two texts are compared, and any further texts in the row are left out.
        assertEquals(Arrays.asList("新会员", "你好"), AppRunner.texts(list.getChildAt(0)).subList(0, 2));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("新会员", AppRunner.texts(AppRunner.next(main).findViewById(R.id.title_content)).get(0));
    }
}
