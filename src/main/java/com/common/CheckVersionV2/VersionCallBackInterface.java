/*
 * CheckVersion calls onSuccess or onFail once per request; doSure or doCancel follows only if the
 * update dialog was actually shown.
 */
package com.common.CheckVersionV2;

/**
 * Outcome of a version check: onSuccess/onFail for the request, doSure/doCancel for the user's
 * answer to the update dialog.
 */
public interface VersionCallBackInterface {
    void onSuccess();

    void onFail();

    void doSure();

    void doCancel();
}
