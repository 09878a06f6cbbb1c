// Stand-in for the Easemob (Hyphenate) chat SDK: the served hyphenate-chat aar needs its native
// libraries (libhyphenate.so and others), which do not load here. No chat server is reached; the answer to a request.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
