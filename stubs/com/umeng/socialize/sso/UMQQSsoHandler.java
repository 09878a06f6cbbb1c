// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the QQ platform, with the app's QQ id and key.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {
    private final String appId;
    private final String appKey;

    /**
     * The activity argument is ignored and the id and key are only stored. The real handler uses
     * them to set up the QQ SDK, while here a share is just an intent to the QQ app.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    protected SHARE_MEDIA getTarget() {
        return SHARE_MEDIA.QQ;
    }
}
