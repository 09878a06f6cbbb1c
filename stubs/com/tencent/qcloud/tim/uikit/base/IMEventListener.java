// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a source module never served on Maven
// Central), over the Tencent IM stand-in in stubs/com/tencent/imsdk; what the app is told of IM events.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
