// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the content of a share to one platform.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
