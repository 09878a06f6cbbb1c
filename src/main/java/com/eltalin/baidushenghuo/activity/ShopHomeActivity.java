/*
 * Fills the shop home screen from two requests. getShopInfo copies the shop's settings into the
 * base-class fields and renders the header and the delivery and pickup labels. It also shows the
 * open or closed notice. When it finishes, it calls initData and getCategoryList, and also
 * getSettings unless the request failed. getCategoryList then loads the goods and hands them to
 * showGoodsList. setOnclick and setMove are left empty.
 */
package com.eltalin.baidushenghuo.activity;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 店铺的主页
 */
public class ShopHomeActivity extends ShopHomeBaseActivity {

    /**
     * 获取店铺的基本信息
     */
    @Override
    protected void getShopInfo() {
        // The response is handled inside a try block, so a parse error or a null bean still
        // reaches the follow-up calls in the catch.
        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {


                try {
                    DebugUtils.print("获取店铺的基本信息" + responseInfo.result
                            .toString());
                    Gson gson = new Gson();
                    ShopInfoBean bean = gson.fromJson(responseInfo.result
                            .toString(), ShopInfoBean.class);

                    // Only status 1 updates state. Any other status shows the server's error text,
                    // and the follow-up calls still run.
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            // Each nullable setting is copied only when present, so a missing
                            // value keeps whatever the field already held.
                            if (bean.getInfo().getStartFree() != null) {
                                startfree = bean.getInfo().getStartFree();
                            }
                            if (bean.getInfo().getHasCanJu() != null) {
                                hasCanJu = bean.getInfo().getHasCanJu();
                            }
                            if (bean.getInfo().getCanJuPrice() != null) {
                                canJuPrice = bean.getInfo().getCanJuPrice();
                            }
                            if (bean.getInfo().getIsAppointment() != null) {
                                isAppointment = bean.getInfo().getIsAppointment();
                            }
                            if (bean.getInfo().getAppointAfterDate() != null) {
                                appointAfterDate = bean.getInfo().getAppointAfterDate();
                            }
                            if (bean.getInfo().getAppointAfterTime() != null) {
                                appointAfterTime = bean.getInfo().getAppointAfterTime();
                            }
                            shopName = bean.getInfo().getShopName();
                            affiche = bean.getInfo().getAffiche();
                            tv_shopname.setText(shopName);
                            imageUrl = bean.getInfo().getImageUrl();
                            // yunfei is kept as a string by concatenation; the delivery label
                            // below reads the same value again.
                            yunfei = bean.getInfo().getYunfei() + "";
                            isWork = bean.getInfo().getIsWork();
                            packetPrice = bean.getInfo().getPacketPrice();
                            expectDeliveryTime = bean.getInfo().getExpectDeliveryTime();

                            // The open state is saved under "useriswork" so other screens can read
                            // it from preferences.
                            sharePreferenceUtils.putInt("useriswork", isWork);//缓存店铺的isWork状态
                            // Glide caches the shop image on disk and shows icon_no_pic if loading
                            // fails.
                            Glide.with(ShopHomeActivity.this).load
                                    (imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.icon_no_pic).into(rIv_head);

                            //给公告赋值
                            tv_descs.setText("公告：" + affiche);
                            tv_shop_descs.setText(affiche);

                            // 店铺是否支持到店
                            isDaodian = bean.getInfo().getIsDaoDian();
                            // This condition holds only when isDaodian is 1.
                            if (1 - isDaodian == 0) {//支持到店
                                // The check is made on the string form of the value, so a null
                                // time becomes the text "null" and still passes. Only an empty
                                // string falls through to plain "支持预定".
                                if (!TextUtils.isEmpty(bean.getInfo().getAppointAfterTime() + "")) {
                                    //判断是否支持提前预定
                                    tv_daodian.setText("支持预定 " + bean.getInfo().getAppointAfterTime());
                                } else {
                                    tv_daodian.setText("支持预定");
                                }
                            } else {
                                tv_daodian.setVisibility(View.GONE);
                            }
                            // 店铺是否支持配送
                            if (bean.getInfo().getIsPeiSong() != null) {
                                // A missing isPeiSong keeps the previous isPeisong value, and the
                                // check below uses that value.
                                isPeisong = bean.getInfo().getIsPeiSong();
                            }
                            if (1 - isPeisong == 0) {//支持配送
                                if (!TextUtils.isEmpty(bean.getInfo().getYunfei() + "")) {
                                    // The fee is compared as text. With startfree 20, a fee of 0
                                    // shows "20元起送/免费配送" and a fee of 5 shows "20元起送/配送费5元".
                                    if ("0".equals(bean.getInfo().getYunfei() + "")) {
                                        tv_ps.setText(startfree + "元起送/免费配送");
                                    } else {
                                        yunfei = bean.getInfo().getYunfei() + "";
                                        tv_ps.setText(startfree + "元起送/配送费" + yunfei + "元");
                                    }
                                }
                            } else {
                                // Without delivery, both the fee label and the address chooser are
                                // hidden.
                                tv_ps.setVisibility(View.GONE);
                                ll_choose_address.setVisibility(View.GONE);
                            }
                            shoplat = bean.getInfo().getLat() + "";
                            shoplng = bean.getInfo().getLng() + "";
                            // Only isWork 1 counts as open. The user's saved coordinates, empty
                            // when unset, are passed to isOverRange.
                            if (isWork == 1) {//营业中
                                String lat = sharePreferenceUtils.getString("userSelectedLat", "");//纬度
                                String lng = sharePreferenceUtils.getString("userSelectedLng", "");//经度
                                tv_nopeisong.setVisibility(View.GONE);//营业中不显示打烊提示
                                isOverRange(lat, lng);
                            } else {
                                // A closed shop that takes appointments gets a scrolling notice
                                // with appointAfterTime; otherwise it gets the plain closed text.
                                // The notice is made visible in both cases.
                                if (isAppointment == 1) {//有预约时间
                                    tv_nopeisong.setText("已打烊，提供预约（" + appointAfterTime + "）");
                                    //使文字滚动起来
                                    tv_nopeisong.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    tv_nopeisong.setSingleLine(true);
                                    tv_nopeisong.setSelected(true);
                                    tv_nopeisong.setFocusable(true);
                                    tv_nopeisong.setFocusableInTouchMode(true);
                                } else {
                                    tv_nopeisong.setText("该店已打烊");
                                }
                                tv_nopeisong.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(ShopHomeActivity.this, bean.getError());
                    }
                    // These calls run after the info request, whether it succeeds, returns an
                    // error status or throws.
                    initData();//初始化数据
                    getCategoryList();//拿到基本信息再请求分类数据和商品
                    getSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                    initData();//初始化数据
                    getCategoryList();//拿到基本信息再请求分类数据和商品
                    getSettings();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure the goods are still requested, but getSettings is not
                // called.
                ToastUtil.showToast(ShopHomeActivity.this, "获取商家基本信息失败,请重试");
                initData();//初始化数据
                getCategoryList();//请求分类数据和商品
            }
        });
    }

    /**
     * 获取分类数据和商品
     */
    @Override
    protected void getCategoryList() {
        // A null or non-positive shopId sends no request, so the goods list is left untouched.
        if (shopId != null && shopId > 0) {
            ApiYunSongOrderActions.getShopGoodsList(shopId + "", "1", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("  获取店铺商品返回:  " + responseInfo.result.toString());
                    GoodsBean bean = null;
                    Gson gson = new Gson();
                    // A parse failure leaves bean null, and the method then returns without a
                    // toast.
                    try {
                        bean = gson.fromJson(responseInfo.result, GoodsBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bean == null) {
                        return;
                    }

                    if (1 == bean.getStatus()) {
                        // The existing goodsList is emptied before the new data goes to
                        // showGoodsList.
                        if (goodsList != null && goodsList.size() > 0) {
                            goodsList.clear();
                        }
                        showGoodsList(bean.getData());
                    } else {
                        ToastUtil.showToast(ShopHomeActivity.this, bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A failed goods request shows the network error text and leaves the list as
                    // it was.
                    ToastUtil.showToast(ShopHomeActivity.this,
                            ShopHomeActivity.this
                                    .getResources()
                                    .getString(R.string.Network_connection_error));
                }
            });
        }
    }

    //需要重写的方法
    @Override
    protected void setOnclick() {

    }

    /**
     * Both overrides have empty bodies, so these hooks do nothing on this screen.
     */
    @Override
    protected void setMove() {
    }

}
