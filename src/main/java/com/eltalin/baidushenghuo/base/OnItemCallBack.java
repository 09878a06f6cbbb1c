/*
 * Callback that hands back one item, or three rich-text strings.
 */
package com.eltalin.baidushenghuo.base;

public interface OnItemCallBack<T> {
    void onRvOperaCallBack(T item);
    void getRichText(String title, String summary, String content);
}
