// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the platforms a share goes to, with the app package that does the sharing.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only six platforms are listed here, each paired with the app package the share intent
     * targets; the real enum lists many more platforms.
     */
    SMS(null), SINA("com.sina.weibo"), WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"),
    QZONE("com.qzone"), QQ("com.tencent.mobileqq");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
