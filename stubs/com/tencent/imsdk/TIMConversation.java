// Stand-in for Tencent IM SDK (legacy TIM API): the served imsdk aar needs its native library
// libImSDK.so, which does not load here. No IM server is reached; one conversation, keeping the messages sent in it in memory. A message sent to the logged-in
// user's own id comes back to the message listeners, as the server does for messages to oneself.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<TIMMessage>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public List<TIMMessage> getMessages() {
        return new ArrayList<TIMMessage>(messages);
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginStatus() != TIMManager.TIM_STATUS_LOGINED) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) callBack.onError(6014, "not logged in");
                }
            });
            return;
        }
        msg.setConversation(this);
        msg.setSender(manager.getLoginUser());
        // The message is kept only in this object's memory, so it is lost when logout clears the
        // conversations or the process ends, unlike the SDK's stored history.
        messages.add(msg);
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onSuccess(msg);
            }
        });
        if (type == TIMConversationType.C2C && peer.equals(manager.getLoginUser())) {
            manager.deliver(msg);
        }
    }
}
