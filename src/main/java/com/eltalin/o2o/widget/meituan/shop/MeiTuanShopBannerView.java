/*
 * Loads a shop's banner images over HTTP and shows them in a swiping ViewPager, and hides itself
 * whenever there is nothing to show. Callers use one of two entry points, initShopBanner or
 * initShopCategoryBanner. Each one sends a request, parses the JSON reply with parseBanner and,
 * when the status is 1 and data is present, passes the list to initAdapter, which builds the pages
 * and makes the view visible. A network error, a parse failure, any other status or an empty list
 * sets the view to GONE instead. The view registers with the default EventBus when it is built and
 * unregisters when it is detached.
 */
package com.eltalin.o2o.widget.meituan.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.adapter.shop.MeiTuanShopBannerAdapter;
import com.eltalin.o2o.bean.ShopBannerBean;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.eltalin.o2o.widget.meituan.viewpagertransformer.ScaleInTransformer;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MeiTuanShopBannerView extends FrameLayout implements EgglaViewRefreshListener{
    private ViewPager viewShopbannerVp;
    private MeiTuanShopBannerAdapter meiTuanShopBannerAdapter;

    public MeiTuanShopBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MeiTuanShopBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so registration, layout inflation and the pager lookup
     * happen once however the view is created. initView has to follow the inflate call because it
     * searches the inflated layout.
     */
    public MeiTuanShopBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBus.getDefault().register(this);
        View.inflate(context, R.layout.view_shopbanner,this);
        initView();
        initDatas();
    }

    private void initDatas() {

    }
    public void initShopBanner(String shopId){
        ApiHomeActions.getShopBanner(shopId, "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // parseBanner gives null for an empty or unparsable body, which hides the view.
                ShopBannerBean shopBannerBean = parseBanner(responseInfo.result);
                // The status is unboxed for the comparison, which is why the null check comes
                // first, and only a status of 1 counts as success.
                if (shopBannerBean != null && shopBannerBean.getStatus() != null &&  shopBannerBean.getStatus()-1==0){
                    if (ValidateUtil.isAbsList(shopBannerBean.getData())){
                        ArrayList<ShopBannerBean.DataBean> datas = new ArrayList<>();
                        List<ShopBannerBean.DataBean> banners = shopBannerBean.getData();
                        // Only entries whose type is 2 are kept. A reply whose banners have types
                        // 1, 2 and 2 shows two pages, and a reply with no type-2 entry hides the
                        // view.
                        for (ShopBannerBean.DataBean dataBean:banners){
                            if (dataBean.getType()==2) {
                                datas.add(dataBean);
                            }
                        }
                        if (datas.size() > 0){
                            initAdapter(datas);
                        }
                        else {
                            MeiTuanShopBannerView.this.setVisibility(GONE);
                        }
                    }else
                        MeiTuanShopBannerView.this.setVisibility(GONE);
                }else
                    MeiTuanShopBannerView.this.setVisibility(GONE);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                MeiTuanShopBannerView.this.setVisibility(GONE);
            }
        });
    }

    /**
     * A new Gson instance is built on each call. Both callbacks share this parsing and treat a
     * null result like a failed request.
     */
    private static ShopBannerBean parseBanner(String result) {
        try {
            return new Gson().fromJson(result, ShopBannerBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Unlike initShopBanner, this sends the category id with the request and shows every returned
     * entry without a type filter.
     */
    public void initShopCategoryBanner(String shopId,String catrgoryId){
        ApiHomeActions.getShopCategoryBanner(shopId, catrgoryId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShopBannerBean shopBannerBean = parseBanner(responseInfo.result);
                if (shopBannerBean != null && shopBannerBean.getStatus() != null &&  shopBannerBean.getStatus()-1==0){
                    if (ValidateUtil.isAbsList(shopBannerBean.getData())){
                        initAdapter(shopBannerBean.getData());
                    }else
                        MeiTuanShopBannerView.this.setVisibility(GONE);
                }else
                    MeiTuanShopBannerView.this.setVisibility(GONE);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                MeiTuanShopBannerView.this.setVisibility(GONE);
            }
        });
    }

    /**
     * Each call replaces the adapter, so a later load overwrites the pages of an earlier one.
     * Setting VISIBLE as the last step undoes a GONE left by an earlier failed load.
     */
    private void initAdapter(List<ShopBannerBean.DataBean> data) {
         meiTuanShopBannerAdapter = new MeiTuanShopBannerAdapter(getContext(),data);
        viewShopbannerVp.setAdapter(meiTuanShopBannerAdapter);
        viewShopbannerVp.setPageTransformer(true, new ScaleInTransformer(0.99f));
        // The page margin, the three-page offscreen cache and the start at item 300 apply only
        // when there are two or more pages. A single banner keeps the pager's defaults.
        if (data.size()>1) {
            viewShopbannerVp.setPageMargin(ConvertUtils.px2dp(getContext().getResources().getDimension(com.eltalin.common.R.dimen.dp_20)));
            viewShopbannerVp.setOffscreenPageLimit(3);
            viewShopbannerVp.setCurrentItem(300);
        }
        MeiTuanShopBannerView.this.setVisibility(VISIBLE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDetachedFromWindow() {
        // This pairs with the registration in the constructor.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(CommonEvent event) {
    }

    private void initListener() {

    }

    private void initView() {
        viewShopbannerVp = (ViewPager)findViewById(R.id.view_shopbanner_vp);
    }

}
