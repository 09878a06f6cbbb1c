// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); one share service per descriptor. A share hands the text and link to the platform's app (or
// the SMS app) and reports 200; without an added platform, its content, or its app installed it
// reports 40000, as the SDK does when it cannot share.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR = 40000;
    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
        UMSocialService s = services.get(descriptor);
        if (s == null) {
            s = new Service(descriptor);
            services.put(descriptor, s);
        }
        return s;
    }

    private static class Service implements UMSocialService {
        private final SocializeEntity entity;
        private BaseShareContent content;

        Service(String descriptor) {
            entity = new SocializeEntity(descriptor);
        }

        @Override
        public void setShareMedia(BaseShareContent content) {
            this.content = content;
        }

        @Override
        public void directShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
            if (listener != null) listener.onStart();
            final int code = share(context, platform) ? ST_CODE_SUCCESSED : ST_CODE_ERROR;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onComplete(platform, code, entity);
                }
            });
        }

        @Override
        public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            directShare(context, platform, listener);
        }

        /**
         * This share only opens the platform's app, or the SMS app, with the text and link as
         * plain text. The title and image are never sent. Code 200 means that app was started, not
         * that a post was made. The real SDK posts through each platform's own SDK or web API.
         */
        private boolean share(Context context, SHARE_MEDIA platform) {
            if (content == null || !UMSsoHandler.isAdded(platform)) return false;
            String text = content.getShareContent() == null ? "" : content.getShareContent();
            if (content.getTargetUrl() != null) text = text + " " + content.getTargetUrl();
            Intent intent;
            if (platform == SHARE_MEDIA.SMS) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", text);
            } else {
                try {
                    context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage(platform.getAppPackage());
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
