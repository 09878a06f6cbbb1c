/*
 * Plain data record mapped by xUtils annotations to the table MessageDetailBean, and also
 * Serializable. The six-argument constructor fills in a notice's content and owner. It leaves id
 * at 0 and isRead at 0, meaning unread. Callers change the read state through setIsRead.
 */
package com.common.message;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One notice of the message centre, stored in the local database per user (username) and kind
 * (messageType, see {@link MessageType}); listed newest first by time.
 */
@Table(name = "MessageDetailBean")
public class MessageDetailBean implements Serializable {

    /**
     * Local row key in column "id"; it is separate from the server's messageId.
     */
    @Id(column = "id")
    private int id;
    /** the server's id of the notice, sent back when it is read */
    private String messageId;
    private String username;
    private String title;
    private String content;
    /** creation time, ms */
    private Long time;
    private int messageType;
    /** 0 unread, 1 read */
    private int isRead;

    /**
     * The no-argument constructor lets reflection-based code, such as the database layer, create
     * instances.
     */
    public MessageDetailBean() {
    }

    public MessageDetailBean(String messageId, String username, String title, String content, Long time, int messageType) {
        this.messageId = messageId;
        this.username = username;
        this.title = title;
        this.content = content;
        this.time = time;
        this.messageType = messageType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Returns a primitive int; the adapter shows the unread dot when it is 0.
     */
    public int getIsRead() {
        return isRead;
    }

    /**
     * Takes an Integer so that a missing value, null, is stored as 0, unread; a value of 1 is
     * stored as read.
     */
    public void setIsRead(Integer isRead) {
        this.isRead = isRead == null ? 0 : isRead;
    }
}
