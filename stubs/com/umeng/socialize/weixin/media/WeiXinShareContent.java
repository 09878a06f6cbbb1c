// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the content of a share to a WeChat friend.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent extends BaseShareContent {
    public WeiXinShareContent() {
    }

    public WeiXinShareContent(UMImage image) {
        setShareImage(image);
    }
}
