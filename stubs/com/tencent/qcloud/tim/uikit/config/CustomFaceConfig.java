// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a source module never served on Maven
// Central), over the Tencent IM stand-in in stubs/com/tencent/imsdk; the app's own sticker groups (the app adds none).
package com.tencent.qcloud.tim.uikit.config;

/**
 * The class is empty here; the real class holds the app's custom sticker groups.
 */
public class CustomFaceConfig {
}
