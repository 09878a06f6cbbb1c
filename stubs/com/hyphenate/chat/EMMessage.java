// Stand-in for the Easemob (Hyphenate) chat SDK: the served hyphenate-chat aar needs its native
// libraries (libhyphenate.so and others), which do not load here. No chat server is reached; one message, its sender, receiver, time and body.
package com.hyphenate.chat;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();
    boolean unread;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage msg = new EMMessage(Type.TXT);
        msg.from = EMClient.getInstance().getCurrentUser();
        msg.to = to;
        msg.body = new EMTextMessageBody(content);
        return msg;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The other party of a one-to-one message: the receiver of a sent one, the sender of a received one. */
    public String getUserName() {
        String me = EMClient.getInstance().getCurrentUser();
        return from != null && from.equals(me) ? to : from;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
