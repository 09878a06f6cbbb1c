// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the content of a share to WeChat Moments.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
