// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); a platform the app adds to the share SDK; a share goes only to added platforms.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public abstract class UMSsoHandler {
    private static final Set<SHARE_MEDIA> added = EnumSet.noneOf(SHARE_MEDIA.class);

    protected abstract SHARE_MEDIA getTarget();

    public void addToSocialSDK() {
        synchronized (added) {
            added.add(getTarget());
        }
    }

    public static boolean isAdded(SHARE_MEDIA media) {
        synchronized (added) {
            return added.contains(media);
        }
    }
}
