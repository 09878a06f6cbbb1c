// Stand-in for Tencent IM SDK (legacy TIM API): the served imsdk aar needs its native library
// libImSDK.so, which does not load here. No IM server is reached; an app-defined part of a message.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private String desc = "";
    /**
     * Only desc and data are kept; the SDK element also carries ext and sound fields.
     */
    private byte[] data;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
