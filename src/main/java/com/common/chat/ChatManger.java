/*
 * Logs in to Easemob through EMClient and then forwards each batch of incoming messages to the
 * MessageCallBackInterface. It holds at most one listener of its own: addMessageListener removes
 * the previous one first, and removeMessageListener unregisters it. Login and listener
 * registration are SDK calls; this class keeps only the listener reference.
 */
package com.common.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 环信聊天管理: logs the user in to the Easemob chat server and passes the messages that arrive
 * to the caller until removeMessageListener is called (the chat screen then shows them itself).
 */
public class ChatManger {
    private Context context;
    private EMMessageListener messageListener;

    public ChatManger(Context context) {
        this.context = context;
    }

    public void initChat(String userName, String password, final MessageCallBackInterface callBack) {
        // 已登录同一账号时不再登录
        if (EMClient.getInstance().isLoggedInBefore() && TextUtils.equals(userName, EMClient.getInstance().getCurrentUser())) {
            // On both paths the listener is attached before the caller is told, so incoming
            // messages reach the caller from that point on; here doSome takes the place of
            // onSuccess.
            addMessageListener(callBack);
            callBack.doSome();
            return;
        }
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                addMessageListener(callBack);
                callBack.onSuccess("登录聊天服务器成功");
            }

            @Override
            public void onError(int code, String error) {
                // The text carries the SDK's error code and message after the fixed prefix, for
                // display or logging by the caller.
                callBack.onFail("登录聊天服务器失败 " + code + ":" + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void addMessageListener(final MessageCallBackInterface callBack) {
        // Removing the old listener first stops a second initChat from leaving two listeners that
        // deliver each message twice.
        removeMessageListener();
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                callBack.listener(messages);
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public void removeMessageListener() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            // Clearing the field makes another call do nothing.
            messageListener = null;
        }
    }
}
