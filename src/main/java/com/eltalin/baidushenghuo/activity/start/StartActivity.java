/*
 * Start screen that shows the advertisement MainBaseActivity saved, if there is one, and posts the
 * base class's runnable after a one-second delay. A tap on a linked ad or on the skip button
 * cancels that runnable first.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.AdvertisementTabelBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.webView.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends StartBaseActivity {

    @Override
    protected void setView() {
        List<AdvertisementTabelBean> advertisementBeanList =new ArrayList<>();
        advertisementBeanList =  SysDBUtils.getInstance().getAdvertisementBean();
        // Only the first stored ad is used, and the guidepage drawable is shown if its image fails
        // to load. With no stored ad, no image is loaded and no click handler is set.
        if (advertisementBeanList!=null&&advertisementBeanList.size()>0){
            Glide.with(mContext).load(advertisementBeanList.get(0).getImageUrl()).error(R.drawable.guidepage).into(iv_main);
            // The anonymous click listener can capture only final locals, so a final copy of the
            // list is made.
            final List<AdvertisementTabelBean> finalAdvertisementBeanList = advertisementBeanList;
            iv_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ads with isLink 1 and linkType 1 open a web page. The delayed runnable
                    // is removed first, so it does not fire while the web page is open.
                    if (finalAdvertisementBeanList.get(0).getIsLink()==1&&finalAdvertisementBeanList.get(0).getLinkType()==1){
                        handler.removeCallbacks(runnable);
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", finalAdvertisementBeanList.get(0).getLink());
                        intent.putExtra("title", finalAdvertisementBeanList.get(0).getDescs());
                        intent.putExtra("isNet", 1);
                        intent.putExtra("isShowBack", 1);
                        intent.putExtra("needLocation", 0);
                        intent.putExtra("activity", "start");
                        startActivity(intent);
                    }

                }
            });
        }
        // On the first launch, while isInstalled is not yet true, the cache and the stored shop
        // goods are cleared once, then the flag is set.
        boolean isInstall = sharePreferenceUtils.getBoolean("isInstalled");
        if (!isInstall) {
            clearChach();
            SysDBUtils.getInstance().dropShopGoods();
            sharePreferenceUtils.putBoolean("isInstalled", true);
            DebugUtils.print("首次安装");
        }
        // Posted after the ad and first-install work, so a tap on the ad or on skip within one
        // second can still cancel it.
        handler.postDelayed(runnable, 1 * 1000);
        ll_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the callback first keeps the delayed runnable from also firing after
                // the skip.
                handler.removeCallbacks(runnable);
                goMain();
            }
        });


    }

}
