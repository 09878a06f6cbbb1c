// Stand-in for Tencent IM SDK (legacy TIM API): the served imsdk aar needs its native library
// libImSDK.so, which does not load here. No IM server is reached; one part of a message.
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
