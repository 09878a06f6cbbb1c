// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the share service: the content to share and the share itself.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

/**
 * This interface has only three methods; the real service also opens a share panel and handles
 * login.
 */
public interface UMSocialService {
    void setShareMedia(BaseShareContent content);

    void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);
}
