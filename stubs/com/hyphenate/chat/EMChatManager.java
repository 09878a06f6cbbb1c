// Stand-in for the Easemob (Hyphenate) chat SDK: the served hyphenate-chat aar needs its native
// libraries (libhyphenate.so and others), which do not load here. No chat server is reached; keeps the conversations in memory; a sent message answers through its callback, and one sent
// to the logged-in user's own name comes back to the message listeners as the server does.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            EMConversation c = conversations.get(username);
            if (c == null) {
                c = new EMConversation(username);
                conversations.put(username, c);
            }
            return c;
        }
    }

    void clear() {
        conversations.clear();
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Takes the callback as an argument and succeeds whenever logged in; the SDK's sendMessage
     * takes only the message and reports through its status callback.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callBack) {
        final String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) callBack.onError(201, "not logged in");
                }
            });
            return;
        }
        getConversation(message.getTo()).add(message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onSuccess();
                if (me.equals(message.getTo())) {
                    message.unread = true;
                    List<EMMessage> received = new ArrayList<EMMessage>();
                    received.add(message);
                    for (EMMessageListener l : new ArrayList<EMMessageListener>(listeners)) {
                        l.onMessageReceived(received);
                    }
                }
            }
        });
    }
}
