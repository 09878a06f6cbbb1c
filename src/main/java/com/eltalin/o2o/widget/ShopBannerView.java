/*
 * An image carousel for one shop that shows either the shop's banners from the server or a single
 * fallback image. setShopInfo sets the shop id and the fallback, then requests the banner list.
 * The callback feeds whichever list applies to the BGABanner, whose adapter loads each item's
 * image URL with Glide. onRefresh repeats the request with the last shop id and does nothing until
 * setShopInfo has supplied one.
 */
package com.eltalin.o2o.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.o2o.bean.ShopBannerBean;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShopBannerView extends FrameLayout implements EgglaViewRefreshListener {
    private BGABanner bgaBanner;
    private String shopId;
    private List<ShopBannerBean.DataBean> defaultImgs;

    public ShopBannerView(@NonNull Context context) {
        this(context,null);
    }

    public ShopBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShopBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.group_view_shop_banner,this);
        initView();
    }

    public void setShopInfo(String shopId,String defaultImg) {
        this.shopId=shopId;
        // The fallback list is reused and cleared rather than replaced, so after each call it
        // holds exactly one item built from defaultImg.
        if (defaultImgs==null){
            defaultImgs=new ArrayList<>();
        }
        defaultImgs.clear();
        ShopBannerBean.DataBean dataBean=new ShopBannerBean.DataBean();
        dataBean.setImageUrl(defaultImg);
        defaultImgs.add(dataBean);
        getShopBanner();
    }

    private void getShopBanner() {
        // A null or empty id sends no request, so the banner keeps whatever it already shows.
        if(!TextUtils.isEmpty(shopId)){
            ApiHomeActions.getShopBanner(shopId,"1", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("团购商铺轮播图",responseInfo.result);
                    Gson gson = new Gson();
                    ShopBannerBean bean;
                    try {
                        bean = gson.fromJson(responseInfo.result,ShopBannerBean.class);
                    } catch (JsonParseException e) {
                        bean = null;
                    }

                    // Only status 1 updates the banner. Any other status, an empty or unparsable
                    // body, like onFailure, leaves the current images in place.
                    if(bean!=null && bean.getStatus()!=null && bean.getStatus()-1==0 ){

                        // With status 1 but a null or empty banner list, the single fallback image
                        // is shown instead. defaultImgs cannot be null here, because a request
                        // needs a shopId, which only setShopInfo sets.
                        if(bean.getData()!=null && bean.getData().size()>0){
                            initData2Banner(bean.getData());
                        }else{
                            initData2Banner(defaultImgs);
                        }
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });

        }

    }

    private void initData2Banner(List<ShopBannerBean.DataBean> data) {
        // Auto-play runs only with more than one image: a single fallback image stays still, while
        // two banners rotate.
        bgaBanner.setAutoPlayAble(data.size()>1);
        bgaBanner.setData(R.layout.eggla_item_home_banner,data,null);
    }

    private void initView() {
        bgaBanner = (BGABanner) findViewById(R.id.eggla_view_home_banner_bga);
        initBgaSetting();
    }

    private void initBgaSetting() {
        // Each page is the inflated eggla_item_home_banner layout, and its image view is filled
        // from the model's image URL.
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, ShopBannerBean.DataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, ShopBannerBean.DataBean model, int position) {
                ImageView simpleDraweeView = (ImageView) itemView.findViewById(R.id.eggla_view_home_banner_img);
                Glide.with(getContext()).load(model.getImageUrl()).into(simpleDraweeView);
            }
        });
        // Taps on a banner page are received but do nothing.
        bgaBanner.setDelegate(new BGABanner.Delegate<View, ShopBannerBean.DataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable ShopBannerBean.DataBean model, int position) {
            }
        });
    }

    @Override
    public void onRefresh() {
        getShopBanner();
    }
}
