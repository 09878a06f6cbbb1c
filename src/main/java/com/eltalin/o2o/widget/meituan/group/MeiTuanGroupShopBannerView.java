/*
 * Shows a horizontal strip of banner images for one shop, loaded over the network by shop id.
 * setShopInfo stores the id and sends the request, and onRefresh repeats it with the stored id.
 * The response is parsed with Gson. If status is 1 and the data list is non-empty, the view
 * becomes visible and binds the images. Every other outcome, including a network failure, hides
 * the whole view. The adapter is built on the first successful load and is reused with new data
 * after that.
 */
package com.eltalin.o2o.widget.meituan.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.bean.ShopBannerBean;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class MeiTuanGroupShopBannerView extends FrameLayout  implements EgglaViewRefreshListener {

    private RecyclerView rvBanner;
    /**
     * Kept so onRefresh can reload the same shop; null or empty means no request is sent.
     */
    private String shopId;
    private BaseQuickAdapter<ShopBannerBean.DataBean,BaseViewHolder> baseQuickAdapter;

    public MeiTuanGroupShopBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MeiTuanGroupShopBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanGroupShopBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout to the view, which has to happen before
        // initView looks up rv_bannerlist.
        inflate(context, R.layout.view_meituan_groupshopbanner,this);
        initView();
    }

    private void initView() {
        rvBanner = findViewById(R.id.rv_bannerlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBanner.setLayoutManager(linearLayoutManager);
    }

    public void setShopInfo(String id){
        shopId = id;
        getShopBanner();
    }

    private void getShopBanner(){
        // With no id, nothing is requested and the current visibility is left as it is.
        if (!TextUtils.isEmpty(shopId)){
            ApiHomeActions.getShopBanner(shopId, "1", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("团购商铺轮播图",responseInfo.result);
                    Gson gson = new Gson();
                    ShopBannerBean bean;
                    try {
                        // Gson's syntax errors extend JsonParseException, so malformed JSON ends
                        // up as a null bean and the view is hidden.
                        bean = gson.fromJson(responseInfo.result,ShopBannerBean.class);
                    } catch (JsonParseException e) {
                        bean = null;
                    }
                    // Only status 1 counts as success; a missing status, an empty or unparsable
                    // body hides the banner the same as any other value.
                    if (bean != null && bean.getStatus() != null && bean.getStatus() -1 == 0)
                    {
                        // A status-1 response with a null or zero-length list hides the banner
                        // instead of showing an empty strip.
                        if (bean.getData() != null && bean.getData().size()>0){
                            setVisibility(View.VISIBLE);
                            initData2Banner(bean.getData());
                        }else{
                            setVisibility(View.GONE);
                        }
                    }else{
                        setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Unlike a success, a failure hides the strip even if banners from an earlier
                    // load are still bound.
                    setVisibility(View.GONE);
                }
            });
        }
    }

    private void initData2Banner(List<ShopBannerBean.DataBean> data) {
        // The first successful load creates the adapter around the received list. Later loads take
        // the else branch and swap in the new list.
        if (baseQuickAdapter == null){
            baseQuickAdapter = new BaseQuickAdapter<ShopBannerBean.DataBean, BaseViewHolder>(R.layout.meituan_item_groupshopbanner,data) {
                @Override
                protected void convert(BaseViewHolder helper, ShopBannerBean.DataBean item) {
                    RoundedImageView rimgOne = helper.getView(R.id.rimg_one);
                    // Each row loads its image URL into the rounded image with Glide, tied to this
                    // view's context.
                    Glide.with(getContext()).load(item.getImageUrl()).into(rimgOne);
                }
            };
            rvBanner.setAdapter(baseQuickAdapter);
        }else{
            // setNewData replaces the adapter's list, and the notify call redraws every row from
            // it.
            baseQuickAdapter.setNewData(data);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads using the id from the last setShopInfo call; before any id is set, it does
        // nothing.
        getShopBanner();
    }
}
