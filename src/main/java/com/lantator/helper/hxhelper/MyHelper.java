package com.lantator.helper.hxhelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the member logged in to the chat service, and the name and picture of each chat contact
 * as RxBus 10005 delivers them or their messages carry them.
 */
public class MyHelper {

    private static final MyHelper INSTANCE = new MyHelper();
    private String currentUserName = "";
    private final Map<String, TestUserBean> contacts = new HashMap<>();

    public static MyHelper getInstance() {
        return INSTANCE;
    }

    /** Starts listening for contacts (10005); called once when the app starts. */
    public void init() {
        RxBus.get().register(this);
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    @Subscribe(code = 10005)
    public void saveUserInfo(TestUserBean user) {
        contacts.put(user.getUuid(), user);
    }

    /**
     * The contact with this chat user name (uuid) as 10005 sent it; else the name and picture that
     * their latest message in the chat carries ("username", "headImageUrl"); else null.
     */
    public TestUserBean getUserInfo(String uuid) {
        TestUserBean user = contacts.get(uuid);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(uuid, EMConversation.EMConversationType.Chat, false);
        if (user != null || conversation == null) {
            return user;
        }
        List<EMMessage> messages = conversation.getAllMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (uuid.equals(messages.get(i).getFrom())) {
                user = new TestUserBean();
                user.setUuid(uuid);
                user.setNickname(messages.get(i).getStringAttribute("username", null));
                user.setHeader(messages.get(i).getStringAttribute("headImageUrl", null));
                return user;
            }
        }
        return null;
    }
}
