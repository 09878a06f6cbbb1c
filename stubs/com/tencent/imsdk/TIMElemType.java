// Stand-in for Tencent IM SDK (legacy TIM API): the served imsdk aar needs its native library
// libImSDK.so, which does not load here. No IM server is reached; the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video
}
