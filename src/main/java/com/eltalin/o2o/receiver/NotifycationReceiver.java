/*
 * Opens a one-to-one chat screen when a notification broadcast arrives. It builds the chat info
 * from the IMNotifycationBean carried in the intent and starts TXChatActicity with it.
 */
package com.eltalin.o2o.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.eltalin.o2o.activity.chat.TXChatActicity;
import com.eltalin.o2o.bean.IMNotifycationBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class NotifycationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.eTag("通知打开页面","广播");
        // The intent must carry an IMNotifycationBean under "msg"; without it the bean is null and
        // the getters below throw.
        IMNotifycationBean notifycationBean = (IMNotifycationBean) intent.getSerializableExtra("msg");

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(notifycationBean.getConversitionId());
        // TextUtils.isEmpty treats null and empty alike, so a missing nickname falls back to the
        // conversation id as the chat title.
        if (TextUtils.isEmpty(notifycationBean.getNickName())){
            chatInfo.setChatName(notifycationBean.getConversitionId());
        }else {
            chatInfo.setChatName(notifycationBean.getNickName());
        }
        //启动会话Activity
        Intent chatIntent = new Intent(context, TXChatActicity.class);
        chatIntent.putExtra("CHAT_INFO", chatInfo);
        // A receiver's context is not an Activity, so starting an activity from it needs the
        // new-task flag.
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chatIntent);

    }
}
