/*
 * Generic listener that receives two values of caller-chosen types in one call.
 */
package com.eltalin.baidushenghuo.utils;

public interface OnItemTwoValueCallBack<T,E> {
    void onRvOperaCallBack(T t, E e);
}
