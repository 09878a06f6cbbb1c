// Stand-in for the Easemob (Hyphenate) chat SDK: the served hyphenate-chat aar needs its native
// libraries (libhyphenate.so and others), which do not load here. No chat server is reached; log-in answers through its callback on the main thread: it needs the SDK set up and a user
// name and password.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager();
    private Context context;
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
    }

    public boolean isSdkInited() {
        return context != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Accepts any non-empty name and password without asking a server, unlike the SDK, which
     * checks them against the account.
     */
    public void login(final String username, String password, final EMCallBack callBack) {
        final int code;
        final String error;
        if (!isSdkInited()) {
            code = 1;
            error = "sdk not initialized";
        } else if (TextUtils.isEmpty(username)) {
            code = 101;
            error = "invalid user name";
        } else if (TextUtils.isEmpty(password)) {
            code = 102;
            error = "invalid password";
        } else {
            code = 0;
            error = null;
            currentUser = username;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) return;
                if (code == 0) callBack.onSuccess();
                else callBack.onError(code, error);
            }
        });
    }

    /**
     * unbindToken is ignored here; the SDK uses it to unbind the push token.
     */
    public void logout(boolean unbindToken, final EMCallBack callBack) {
        currentUser = null;
        chatManager.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onSuccess();
            }
        });
    }
}
