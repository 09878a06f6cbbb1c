/*
 * Three hooks the pop-up calls; an implementer must provide all of them.
 */
package com.common.other;

/**
 * Callback of a pop-up: doSome when confirmed, onFail when it could not be shown, onLoad once its
 * content is shown.
 */
public interface CallBackInterface {
    void doSome();

    void onFail();

    void onLoad();
}
