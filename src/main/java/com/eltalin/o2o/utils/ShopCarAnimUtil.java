/*
 * Starts an AnimManager animation from a start view to an end view, showing the image at
 * animImgUrl. It returns early when the activity is destroyed, the start view is null or the URL
 * is empty. Otherwise it builds the manager with empty begin and end callbacks and starts it.
 */
package com.eltalin.o2o.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.eltalin.common.manager.AnimManager;
import com.eltalin.common.utils.ActivityUtils;

/**
 * 加入购物车的动画效果
 */
public class ShopCarAnimUtil {

    /**
     * Holds the latest animation; each call replaces it, so only the most recent one stays
     * referenced.
     */
    private static AnimManager animManager;
    public static void showAddShopCarAnim(Activity activity, View startView, View endView, String animImgUrl) {

        if (ActivityUtils.isDestroy(activity) || startView == null || TextUtils.isEmpty(animImgUrl)){
            return;
        }
        animManager = new AnimManager.Builder()
                .with(activity)
                .startView(startView)
                .endView(endView)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager manager) {

                    }

                    @Override
                    public void setAnimEnd(AnimManager manager) {

                    }
                })
                .imageUrl(animImgUrl)
                .build();
        animManager.startAnim();
    }

}
