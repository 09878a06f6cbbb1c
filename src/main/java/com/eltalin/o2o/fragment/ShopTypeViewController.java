/*
 * Loads the home page category list once, when the view is created, and shows it in a paged grid
 * whose height depends on how many rows the categories fill. shopTypeGridColumnCount is the number
 * of items per row and pageSize the number per pager page; both come from the three-argument
 * constructor or from their defaults. Each successful load replaces the contents of shopTypeList,
 * and errors are reported by toast.
 */
package com.eltalin.o2o.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.common.view.ViewController;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.GridViewPager.GridViewPager;
import com.eltalin.common.widget.CircleIndicator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类
 */
public class ShopTypeViewController extends ViewController {
    private Context mContext;
    private LinearLayout ll_shop_type;
    private GridViewPager gvp_shop_type;
    private ViewPager vp_banner;
    private CircleIndicator ci_banner;
    public ShopTypeViewController(Context context) {
        super(context);
        this.mContext=context;
    }
    /**
     * Field initializers run before this body, so these arguments override the defaults of 5
     * columns and 10 per page.
     */
    public ShopTypeViewController(Context context, int shopTypeGridColumnCount, int pageSize) {
        super(context);
        this.mContext=context;
        this.pageSize=pageSize;
        this.shopTypeGridColumnCount=shopTypeGridColumnCount;
    }
    /**
     * Categories from the latest successful response, passed to the grid pager through init.
     */
    private List<HomeShopTypeBean.DataBean> shopTypeList=new ArrayList<>();
    protected int shopTypeGridColumnCount=5;//首页栏目每行显示数量
    protected int pageSize=10;//每页显示数量


    @Override
    protected int resLayoutId() {
        return R.layout.controller_shop_type;
    }

    @Override
    protected void onCreatedView(View contentView) {
        ll_shop_type = (LinearLayout) contentView.findViewById(R.id.ll_shop_type);
        gvp_shop_type = (GridViewPager) contentView.findViewById(R.id.gvp_shop_type);
        // The views are found before the request starts because its callback writes to
        // ll_shop_type and gvp_shop_type.
        getHomeShopTypes();
    }

    @Override
    protected void onBindView(Object model) {

    }

    /**
     * 获取首页分类列表
     */
    protected void getHomeShopTypes() {
        ApiHomeActions.getShopTypeListV2("-1","1",new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson=new Gson();
                HomeShopTypeBean resultBean=gson.fromJson(responseInfo.result,HomeShopTypeBean.class);
                if(1 == resultBean.getStatus()){
                    // Cleared before the refill so that a repeat load replaces the categories
                    // instead of adding duplicates.
                    if(ValidateUtil.isAbsList(shopTypeList)){
                        shopTypeList.clear();
                    }
                    if (ValidateUtil.isAbsList(resultBean.getData())) {
                        shopTypeList.addAll(resultBean.getData());
                        if (shopTypeList.size()> 0) {
                            // The container is shown only when categories arrive; nothing in this
                            // class hides it again.
                            ll_shop_type.setVisibility(View.VISIBLE);
                            // setPageSize is chained before init so the pager splits the list by
                            // the configured page size.
                            gvp_shop_type .setPageSize(pageSize) .init(shopTypeList);
                            // Height follows the number of rows used: with 5 columns, 4 items give
                            // 90, 7 items give 180, and 11 or more give 190.
                            if (shopTypeList.size() > shopTypeGridColumnCount) {
                                if(shopTypeList.size()>shopTypeGridColumnCount*2 ){
                                    sysCommon.setViewHeight(gvp_shop_type, mContext, 190);
                                }else{
                                    sysCommon.setViewHeight(gvp_shop_type, mContext, 180);
                                }
                            } else {
                                sysCommon.setViewHeight(gvp_shop_type, mContext, 90);
                            }
                        }

                    }
                }else{
                    // A status other than 1 shows the server's error and keeps the previous
                    // categories.
                    ToastUtil.showToast(mContext,resultBean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure the grid and its container stay as they were.
                ToastUtil.showToast(mContext, mContext.getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }
}
