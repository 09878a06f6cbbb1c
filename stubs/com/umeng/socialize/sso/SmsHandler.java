// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the SMS platform.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SmsHandler extends UMSsoHandler {
    @Override
    protected SHARE_MEDIA getTarget() {
        return SHARE_MEDIA.SMS;
    }
}
