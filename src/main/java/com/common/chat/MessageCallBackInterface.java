package com.common.chat;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 环信聊天回调: the answer of ChatManger.initChat and the chat messages that arrive afterwards.
 */
public interface MessageCallBackInterface {
    /** 登录成功 */
    void onSuccess(String response);

    /** 已经登录,无需再登录 */
    void doSome();

    /** 登录失败 */
    void onFail(String response);

    /** 收到新消息 */
    void listener(List<EMMessage> emMessagesList);
}
