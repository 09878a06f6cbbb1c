// Stand-in for Tencent IM SDK (legacy TIM API): the served imsdk aar needs its native library
// libImSDK.so, which does not load here. No IM server is reached; log-in and log-out answer through their callbacks on the main thread, as the SDK does; a
// log-in needs the SDK set up first and a user and sign; an auto log-in needs an earlier log-in
// of that user on this device (kept in the app's preferences).
package com.tencent.imsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    public static final int TIM_STATUS_LOGINED = 1;
    public static final int TIM_STATUS_LOGINING = 2;
    public static final int TIM_STATUS_LOGOUT = 3;

    private static final TIMManager instance = new TIMManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new ArrayList<TIMMessageListener>();
    private final Map<String, TIMConversation> conversations = new HashMap<String, TIMConversation>();
    private Context context;
    private TIMSdkConfig config;
    private int loginStatus = TIM_STATUS_LOGOUT;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        return true;
    }

    public boolean isInited() {
        return config != null;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("com.tencent.imsdk.stand_in", Context.MODE_PRIVATE);
    }

    void post(Runnable r) {
        handler.post(r);
    }

    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        if (!isInited()) {
            answer(callBack, 6013, "sdk not initialized");
        } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            answer(callBack, 6017, "invalid parameters");
        } else {
            // Any non-empty sig succeeds, since no server checks it as the SDK's log-in does.
            loggedIn(identifier, callBack);
        }
    }

    public void autoLogin(String identifier, TIMCallBack callBack) {
        if (!isInited()) {
            answer(callBack, 6013, "sdk not initialized");
        } else if (TextUtils.isEmpty(identifier) || !identifier.equals(prefs().getString("lastUser", null))) {
            answer(callBack, 6208, "no saved login for " + identifier);
        } else {
            loggedIn(identifier, callBack);
        }
    }

    private void loggedIn(String identifier, TIMCallBack callBack) {
        // The status becomes LOGINED at once, before the posted callback runs. TIM_STATUS_LOGINING
        // is never set here, while in the SDK it holds until the server answers.
        loginStatus = TIM_STATUS_LOGINED;
        loginUser = identifier;
        prefs().edit().putString("lastUser", identifier).apply();
        answer(callBack, 0, null);
    }

    public void logout(TIMCallBack callBack) {
        loginStatus = TIM_STATUS_LOGOUT;
        loginUser = "";
        conversations.clear();
        if (isInited()) prefs().edit().remove("lastUser").apply();
        answer(callBack, 0, null);
    }

    private void answer(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) callBack.onSuccess();
                else callBack.onError(code, desc);
            }
        });
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void deliver(final TIMMessage msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> msgs = new ArrayList<TIMMessage>();
                msgs.add(msg);
                for (TIMMessageListener l : new ArrayList<TIMMessageListener>(messageListeners)) {
                    l.onNewMessages(msgs);
                }
            }
        });
    }
}
