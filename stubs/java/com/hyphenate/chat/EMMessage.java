// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/** A text chat message from one chat user to another. */
public class EMMessage {

    /** Kind of conversation a message belongs to (an enum, so it is Serializable). */
    public enum ChatType {
        Chat
    }

    /** Where a message is: created, delivered to the chat service, or refused by it. */
    public enum Status {
        CREATE, SUCCESS, FAIL
    }

    private final EMTextMessageBody body;
    private final String to;
    private String from;
    private ChatType chatType = ChatType.Chat;
    private long msgTime = System.currentTimeMillis();
    private Status status = Status.CREATE;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(EMTextMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    /** A new text message to the chat user {@code to}; sendMessage sets its sender. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), to);
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** When it was sent, in milliseconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }

    /** An extra text that travels with the message to the other side. */
    public void setAttribute(String attr, String value) {
        attributes.put(attr, value);
    }

    /** The extra text set under attr, or defaultValue when there is none. */
    public String getStringAttribute(String attr, String defaultValue) {
        return attributes.containsKey(attr) ? attributes.get(attr) : defaultValue;
    }

    void sent(String from, Status status) {
        this.from = from;
        this.status = status;
        this.msgTime = System.currentTimeMillis();
    }
}
