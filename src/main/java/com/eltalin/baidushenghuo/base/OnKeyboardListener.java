/*
 * Callback reporting whether the soft keyboard shows, and its height.
 */
package com.eltalin.baidushenghuo.base;

/*
 * 软键盘显示状态与高度的监听
 *
 */
public interface OnKeyboardListener {
    void onKeyboardChange(boolean isShow, int keyboardHeightValue);
}
