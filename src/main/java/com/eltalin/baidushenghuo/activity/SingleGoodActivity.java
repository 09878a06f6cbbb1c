/*
 * Picks the shop for the single-item page. The id comes from the intent when the "shopHome" extra
 * equals "shopHome", and from the saved "userSelectedshopId" preference otherwise. initListener
 * repeats this choice and then opens ShopCarActivity on a cart tap.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eltalin.baidushenghuo.activity.home.SingleGoodBaseActivity;

/**
 * 单品页面
 */
public class SingleGoodActivity extends SingleGoodBaseActivity {


    /**
     * Bundle.getLong returns 0 when "shopId" is absent. When the preference is empty too, shopId
     * keeps its earlier value, and a non-numeric preference makes Long.parseLong throw.
     */
    @Override
    protected void setShopId() {
        //从店铺首页跳过来的
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shopHome"))&&"shopHome".equals(getIntent().getStringExtra("shopHome"))) {
            shopId = getIntent().getExtras().getLong("shopId");
        } else {//从我的店铺跳过来的
            if (!TextUtils.isEmpty(sharePreferenceUtils.getString(
                    "userSelectedshopId", ""))) {
                shopId = Long.parseLong(sharePreferenceUtils.getString(
                        "userSelectedshopId", ""));

            }
        }

    }

    /**
     * shopId is resolved again here, so it is set whichever of the two hooks runs.
     */
    @Override
    protected void initListener() {
        //从店铺首页跳过来的
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shopHome"))&&"shopHome".equals(getIntent().getStringExtra("shopHome"))) {
            shopId = getIntent().getExtras().getLong("shopId");
        } else {//从我的店铺跳过来的
            if (!TextUtils.isEmpty(sharePreferenceUtils.getString(
                    "userSelectedshopId", ""))) {
                shopId = Long.parseLong(sharePreferenceUtils.getString(
                        "userSelectedshopId", ""));

            }
        }

        rl_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart screen is opened with no extras.
                Intent intent = new Intent( SingleGoodActivity.this, ShopCarActivity.class);
                startActivity(intent);
            }
        });
    }
/**抽取不同的代码进行方法处理*/
    @Override
    protected void initLittleShopCar() {

    }

    /**
     * Left empty, so count and sum updates have no effect on this screen.
     */
    @Override
    protected void littleCarUpdateCount(int count, double sum) {

    }
}
