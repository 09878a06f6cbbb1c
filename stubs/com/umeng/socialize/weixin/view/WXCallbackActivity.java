// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the screen WeChat returns to after a share; with no WeChat answer to read, it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
