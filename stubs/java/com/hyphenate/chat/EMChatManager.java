// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Message side of the local chat service: it keeps each chat user's conversations in memory and
 * delivers a sent message into the conversations of both sides. Nobody answers on its own.
 */
public class EMChatManager {

    /** Chat user name → (other chat user name → conversation). */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    EMChatManager() {
    }

    /** Loads the stored conversations into memory; they are kept in memory already. */
    public void loadAllConversations() {
    }

    /**
     * The logged-in user's conversation with {@code username}, created when absent and asked for;
     * null otherwise, or when nobody is logged in.
     */
    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            return null;
        }
        return createIfNotExists ? conversation(me, username) : conversationsOf(me).get(username);
    }

    /** The logged-in user's conversations by the other user's name (none when logged out). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        return me == null ? new HashMap<String, EMConversation>() : new HashMap<>(conversationsOf(me));
    }

    /** Sends from the logged-in user; the message's status is FAIL when nobody is logged in. */
    public synchronized void sendMessage(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null || message.getTo() == null || message.getTo().isEmpty()) {
            message.sent(me, EMMessage.Status.FAIL);
            return;
        }
        message.sent(me, EMMessage.Status.SUCCESS);
        conversation(me, message.getTo()).appendMessage(message);
        if (!me.equals(message.getTo())) {
            conversation(message.getTo(), me).appendMessage(message);
        }
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private EMConversation conversation(String user, String other) {
        EMConversation conversation = conversationsOf(user).get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            conversationsOf(user).put(other, conversation);
        }
        return conversation;
    }
}
