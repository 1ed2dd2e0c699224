package com.lantator.helper.hxhelper;

/**
 * Holds the member logged in to the chat service.
 */
public class MyHelper {

    private static final MyHelper INSTANCE = new MyHelper();
    private String currentUserName = "";

    public static MyHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }
}
