/*
 * Calls NotifycationReceiver.onReceive directly with an intent carrying an IMNotifycationBean
 * under "msg". Robolectric's record of started activities then shows whether TXChatActicity was
 * launched with the ChatInfo expected under "CHAT_INFO".
 */
package com.eltalin.o2o.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.eltalin.o2o.activity.chat.TXChatActicity;
import com.eltalin.o2o.bean.IMNotifycationBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifycationReceiverTest {

    /**
     * Tapping a chat notification opens the chat with its sender: the conversation id, and the
     * id as the title when the message came without a nickname.
     */
    @Test
    public void notificationOpensTheChatOfItsConversation() {
        Application app = RuntimeEnvironment.getApplication();
        IMNotifycationBean bean = new IMNotifycationBean();
        // No nickname is set on the bean, so the expected chat name is the conversation id
        // "shop_17" itself.
        bean.setConversitionId("shop_17");
        bean.setContent("Your order is on its way");
        Intent intent = new Intent("com.eltalin.receiver");
        intent.putExtra("msg", bean);

        new NotifycationReceiver().onReceive(app, intent);

        // This returns null when nothing was started, so a receiver that opens no screen fails on
        // the next line.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TXChatActicity.class.getName(), started.getComponent().getClassName());
        ChatInfo chatInfo = (ChatInfo) started.getSerializableExtra("CHAT_INFO");
        assertEquals("shop_17", chatInfo.getId());
        assertEquals("shop_17", chatInfo.getChatName());
    }
}
