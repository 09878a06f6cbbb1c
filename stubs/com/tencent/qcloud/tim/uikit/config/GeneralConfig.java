// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a source module never served on Maven
// Central), over the Tencent IM stand-in in stubs/com/tencent/imsdk; general settings (the app keeps the defaults).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
