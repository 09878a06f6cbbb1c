/*
 * Serializable holder of five strings, filled through setters and read back through getters: title
 * and content, plus conversitionId, nickName and senderId kept alongside them.
 */
package com.eltalin.o2o.bean;

import java.io.Serializable;

/**
 * 腾讯IM消息通知: what a notification of a new IM message shows, and the conversation its tap
 * opens (carried to NotifycationReceiver under "msg").
 */
public class IMNotifycationBean implements Serializable {

    /**
     * Every field is a String, and String is Serializable, so the object serializes with no custom
     * code; no serialVersionUID is declared, so the JVM derives one from the class shape, and
     * adding or removing a field changes it.
     */
    private String title;
    private String content;
    private String conversitionId;
    private String nickName;
    private String senderId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConversitionId() {
        return conversitionId;
    }

    public void setConversitionId(String conversitionId) {
        this.conversitionId = conversitionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
