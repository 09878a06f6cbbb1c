// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the image of a share, by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
