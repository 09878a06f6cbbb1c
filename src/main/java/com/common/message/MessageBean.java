/*
 * Holds one message conversation entry, stored by the xUtils database layer in the MessageBean
 * table and rendered as a row by MessageAdapter. MessageAdapter reads messageType to pick the icon
 * and branch, then shows fromUserCode, lastMessageContent, lastMessageTime and unreadMsgCount.
 * Setters for the first eight fields return this so calls can be chained, while the remaining
 * setters return void.
 */
package com.common.message;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Binds the class to the MessageBean table; being Serializable, a whole instance can also be put
 * into an Intent or Bundle.
 */
@Table(name = "MessageBean")
public class MessageBean implements Serializable{

    /**
     * 消息
     */
    private String comment;
    /** 时间 */
    private String createTim;
    /**
     * 状态
     */
    private int status;
    /**
     * 发送数量
     */
    private int num = 0;
    /**
     * 消息是否已读
     */
    private int isRead = 0 ;

    /**
     * 消息发送者的id
     */
    private String fromUser;
    /**
     * 消息发送者的名称
     */
    private String fromUsername;
    /**
     * 图片url
     */
    private String imgUrl;
    /**
     * Primary key of the table, stored in the column named id.
     */
    @Id(column = "id")
    private int id;
    /**
     * A String identifier kept separately from the int table key id.
     */
    private String messageId;
    /**
     * MessageAdapter compares this with MessageType.SYSTEM (1) and ORDER (2); a bean left at the
     * default 0 matches neither branch.
     */
    private int messageType;
    /**消息发送用户名称**/
    private String fromUserCode;
    /**消息发送用户昵称**/
    private String fromUserNameStr;
    /**消息发送用户头像**/
    private String fromUserAvatar;
    /**最后的消息内容标题**/
    private String lastMessageTitle;
    /**最后一条消息的时间**/
    private String lastMessageTime;
    /**最后一条消息的内容**/
    private String lastMessageContent;
    /**登录者的用户名称**/
    private String userCode;
    /**登录者的用户昵称**/
    private String userName;
    /**登录者的用户头像**/
    private String userAvatar;
    /**未读消息条数**/
    private String unreadMsgCount;

    public String getComment() {
        return comment;
    }

    /**
     * Returns this so setters in this group chain, e.g. new
     * MessageBean().setComment(c).setStatus(1).
     */
    public MessageBean setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public String getCreateTim() {
        return createTim;
    }

    public MessageBean setCreateTim(String createTim) {
        this.createTim = createTim;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public MessageBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Starts at 0 from the field initializer until set.
     */
    public int getNum() {
        return num;
    }

    public MessageBean setNum(int num) {
        this.num = num;
        return this;
    }

    /**
     * Starts at 0 from the field initializer until set.
     */
    public int getIsRead() {
        return isRead;
    }

    public MessageBean setIsRead(int isRead) {
        this.isRead = isRead;
        return this;
    }

    public String getFromUser() {
        return fromUser;
    }

    public MessageBean setFromUser(String fromUser) {
        this.fromUser = fromUser;
        return this;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public MessageBean setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public MessageBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public int getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * MessageAdapter shows this as the row title for both handled types.
     */
    public String getFromUserCode() {
        return fromUserCode;
    }

    public String getFromUserNameStr() {
        return fromUserNameStr;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getLastMessageTitle() {
        return lastMessageTitle;
    }

    /**
     * MessageAdapter passes this to DateTimeUtils.friendly_time whenever it is non-empty, so its
     * text must be in a form that method accepts.
     */
    public String getLastMessageTime() {
        return lastMessageTime;
    }

    /**
     * MessageAdapter shows this as the row's content line.
     */
    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * Stored as text; MessageAdapter parses any non-null value with Integer.parseInt, so it must
     * be a decimal integer such as "3" or the row throws NumberFormatException.
     */
    public String getUnreadMsgCount() {
        return unreadMsgCount;
    }

    /**
     * Void setter, unlike the chainable group above, so calls from here down cannot be chained.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setFromUserCode(String fromUserCode) {
        this.fromUserCode = fromUserCode;
    }

    public void setFromUserNameStr(String fromUserNameStr) {
        this.fromUserNameStr = fromUserNameStr;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public void setLastMessageTitle(String lastMessageTitle) {
        this.lastMessageTitle = lastMessageTitle;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUnreadMsgCount(String unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
