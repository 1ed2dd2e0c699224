// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Local chat client: it keeps the logged-in user in memory and talks to no server. Callback
 * methods answer on a new background thread.
 */
public class EMClient {

    /** Error code given when the user name is null or empty. */
    private static final int ERROR_EMPTY_USER_NAME = 101;
    /** Error code given when the password is null or empty. */
    private static final int ERROR_EMPTY_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Logs {@code userName} in, or fails through onError when the name or password is empty. */
    public void login(final String userName, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty()) {
                    callback.onError(ERROR_EMPTY_USER_NAME, "user name is empty");
                } else if (password == null || password.isEmpty()) {
                    callback.onError(ERROR_EMPTY_PASSWORD, "password is empty");
                } else {
                    currentUser = userName;
                    callback.onSuccess();
                }
            }
        }, "EMClient-login").start();
    }

    /** Logs the current user out, then calls onSuccess. */
    public void logout(final boolean unbindToken, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                logout(unbindToken);
                callback.onSuccess();
            }
        }, "EMClient-logout").start();
    }

    /** Logs the current user out at once. No push token is kept, so unbindToken changes nothing. */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
