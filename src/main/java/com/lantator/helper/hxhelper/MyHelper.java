package com.lantator.helper.hxhelper;

import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the member logged in to the chat service, and the name and picture of each chat contact
 * as RxBus 10005 delivers them.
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

    /** The contact with this chat user name (uuid), or null when none was sent. */
    public TestUserBean getUserInfo(String uuid) {
        return contacts.get(uuid);
    }
}
