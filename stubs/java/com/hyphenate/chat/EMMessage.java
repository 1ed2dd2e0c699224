// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

/** A chat message. The app only uses its chat type, passed to ChatActivity as an Intent extra. */
public class EMMessage {

    /** Kind of conversation a message belongs to (an enum, so it is Serializable). */
    public enum ChatType {
        Chat
    }
}
