// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a source module never served on Maven
// Central), over the Tencent IM stand-in in stubs/com/tencent/imsdk; sets up the IM SDK and passes arriving messages to the app's listeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static TUIKitConfigs configs;
    private static final List<IMEventListener> listeners = new ArrayList<IMEventListener>();
    private static final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (IMEventListener l : new ArrayList<IMEventListener>(listeners)) {
                l.onNewMessages(msgs);
            }
            return false;
        }
    };

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    /**
     * This stub only starts the IM SDK and hooks up the message listener; the face and general
     * settings in configs are never read here, whereas TUIKit applies them.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        TUIKit.configs = configs;
        TIMSdkConfig sdkConfig = configs.getSdkConfig() != null ? configs.getSdkConfig() : new TIMSdkConfig(sdkAppId);
        TIMManager.getInstance().init(context, sdkConfig);
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }
}
