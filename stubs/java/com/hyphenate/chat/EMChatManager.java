// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

/** Message side of the local chat client. It keeps no conversations yet. */
public class EMChatManager {

    EMChatManager() {
    }

    /** Loads the stored conversations into memory; there are none to load. */
    public void loadAllConversations() {
    }
}
