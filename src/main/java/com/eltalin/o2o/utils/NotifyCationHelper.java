/*
 * Posts a local system notification for an incoming IM message and sends taps on it back to the
 * app as a broadcast. The constructor creates the receiver and, on API 26+, the "eltalin" channel.
 * sendMsg turns a TIMMessage into an IMNotifycationBean through getNotifyBean, packs that bean
 * into a broadcast PendingIntent and posts the notification. register must be called for the tap
 * broadcast to reach NotifycationReceiver, and unRegister removes that same receiver instance from
 * the same context.
 */
package com.eltalin.o2o.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.melladex.yunsong.R;
import com.eltalin.o2o.bean.IMNotifycationBean;
import com.eltalin.o2o.receiver.NotifycationReceiver;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;

/**
 * Description: 自定义通知助手
 */
public class NotifyCationHelper {

    /**
     * Receiver for the "com.eltalin.receiver" broadcast that sendMsg puts into each notification's
     * content intent; it must be registered for taps to reach it.
     */
    private NotifycationReceiver notifycationReceiver;
    /**
     * The receiver is registered and unregistered on this context, which is also used for system
     * services and resources.
     */
    private Context mContext;

    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.eltalin.receiver");
        // From API 33 (TIRAMISU) the receiver is registered as not exported, so only broadcasts
        // from this app are delivered, such as the package-scoped intent built in sendMsg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(notifycationReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(notifycationReceiver,intentFilter);
        }
    }

    public void unRegister() {
        // Unregistering a receiver that is not registered throws; the exception is caught and
        // printed, so calling unRegister without a prior register, or twice, does not crash.
        try {
            mContext.unregisterReceiver(notifycationReceiver);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NotifyCationHelper(Context context) {
        init(context);
    }

    /**
     * On API 26+ the "eltalin" channel must exist before sendMsg posts to it, so it is created
     * here, once per helper.
     */
    private void init(Context context) {
        mContext = context;
        notifycationReceiver = new NotifycationReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "eltalin";//频道ID
            String channelName = "示例应用";//频道名
            int importance = NotificationManager.IMPORTANCE_HIGH;//重要性
            createNotificationChannel(channelId, channelName, importance);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        getNotifyCationManager().createNotificationChannel(notificationChannel);
    }


    private NotificationManager getNotifyCationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    public void sendMsg(TIMMessage msg) {

        IMNotifycationBean imNotifycationBean = getNotifyBean(msg);

        Intent intent = new Intent();
        intent.setAction("com.eltalin.receiver");
        // Setting the package makes the broadcast explicit to this app, which lets the
        // not-exported registration on API 33+ still receive it.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("msg", imNotifycationBean);

        // The request code is the current time truncated to int, so successive notifications
        // usually get distinct PendingIntents. With FLAG_UPDATE_CURRENT, a repeated request code
        // would overwrite the "msg" extra of an earlier notification that is still shown.
        PendingIntent broad = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id must match the one created in init; on API 26+ a notification posted to a
        // channel that does not exist is not shown.
        Notification notification = new NotificationCompat.Builder(mContext, "eltalin")
                .setTicker("收到一条新消息")
                .setContentTitle(imNotifycationBean.getTitle())
                .setContentText(imNotifycationBean.getContent())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentIntent(broad)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();

        // A time-based id gives each message its own notification instead of replacing the
        // previous one, and setAutoCancel removes it once tapped.
        getNotifyCationManager().notify((int) System.currentTimeMillis(), notification);

    }




    /**
     * The title falls back in order: the offline-push Android title (used only when push settings
     * are enabled), then the sender nickname, then the conversation peer id. The content is the
     * offline-push description when that is non-empty, and otherwise text built from the message
     * elements.
     */
    private IMNotifycationBean getNotifyBean(TIMMessage msg) {
        IMNotifycationBean notifycationBean = new IMNotifycationBean();
        String senderId = msg.getSender();
        String conversitionId = msg.getConversation().getPeer();
        String nickName = msg.getSenderNickname();
        String notifyDesc = "";
        String title = "";
        String content = "";
        TIMMessageOfflinePushSettings settings = null;
        settings = msg.getOfflinePushSettings();
        // Push settings may be null or disabled; then notifyDesc and title stay empty and the
        // fallbacks below apply.
        if (settings != null && settings.isEnabled()) {
            notifyDesc = settings.getDescr();
            title = settings.getAndroidSettings().getTitle();
        }


        if (TextUtils.isEmpty(title)) {
            title = nickName;
        }


        if (TextUtils.isEmpty(title)) {
            title = conversitionId;
        }

        if (!TextUtils.isEmpty(notifyDesc)) {
            content += notifyDesc;
        } else {
            // Each element appends text: a text element adds its raw text, a location element adds
            // a tag plus its description, and media and file elements add a bracketed tag. For
            // example, a text element "hi" followed by an image gives "hi[图片]". A custom element
            // with an empty description, or any other element type, adds nothing, so a message
            // with no matching elements gets empty content.
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Sound) {
                    content += "[语音]";
                } else if (elem.getType() == TIMElemType.File) {
                    content += "[文件]";
                } else if (elem.getType() == TIMElemType.Text) {
                    TIMTextElem textElem = (TIMTextElem) elem;
                    content += textElem.getText();
                } else if (elem.getType() == TIMElemType.Image) {
                    content += "[图片]";
                } else if (elem.getType() == TIMElemType.Face) {
                    content += "[表情]";
                } else if (elem.getType() == TIMElemType.Custom) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    if (!TextUtils.isEmpty(customElem.getDesc())) {
                        content += "[" + customElem.getDesc() + "]";
                    }
                } else if (elem.getType() == TIMElemType.Location) {
                    TIMLocationElem locationElem = (TIMLocationElem) elem;
                    content += "[位置信息]" + locationElem.getDesc();
                } else if (elem.getType() == TIMElemType.Video) {
                    content += "[视频]";
                }
            }
        }

        // This bean travels in the tap broadcast's "msg" extra, so these fields are what the
        // receiving side gets.
        notifycationBean.setContent(content);
        notifycationBean.setConversitionId(conversitionId);
        notifycationBean.setNickName(nickName);
        notifycationBean.setSenderId(senderId);
        notifycationBean.setTitle(title);
        return notifycationBean;
    }




}
