/*
 * Shows a block of activity zones taken from the server for the user's stored city and
 * coordinates. Construction inflates the layout, picks the background style from a preference, and
 * then requests the zones. Jackson parses the reply, and the zones are bound to a RecyclerView
 * through ActivityMultiAdapter and HuodongLayoutManager. The block is hidden on request failure, a
 * status other than 1, or an empty list, and also when Eggla style and isIsZY are both true.
 * Tapping an image inside a zone opens its link through JumpUtil when its isLink is 1, and
 * onRefresh applies the same hide rule before reloading.
 */
package com.eltalin.o2o.widget.eggla.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JacksonUtil;
import com.eltalin.baidushenghuo.adapter.home.ActivityMultiAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.home.ActivityBean;
import com.eltalin.baidushenghuo.manager.HuodongLayoutManager;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * eggla 主界面的 一组折扣  活动专区的模块
 */

public class EgglaHomeGroupView extends LinearLayout implements EgglaViewRefreshListener {
    private RecyclerView recyclerView;
    private ViewGroup llAction;

    public EgglaHomeGroupView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHomeGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run after inflate so findViewById can find rv_action and ll_action.
     */
    public EgglaHomeGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.item_home_action, this);
        initView();
        initDatas();
    }

    private void initDatas() {
        initIndustryDatas();
    }

    /**
     * eggla 添加活动专区
     */
    private void initIndustryDatas() {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String userSelectCity = SharePreferenceMethodUtils.getUserSelectCity("");
        ApiHomeActions.getShopTypeActivity(userSelectCity, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla活动专区", responseInfo.result);
                // A null body, or a body Jackson cannot parse (its exception is printed and
                // swallowed), leaves activityBean null and the visibility unchanged.
                if (responseInfo.result != null) {
                    ActivityBean activityBean = null;
                    try {
                        activityBean = JacksonUtil.json2pojo(responseInfo.result, ActivityBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != activityBean) {
                        if (1 == activityBean.getStatus()) {//请求成功
                            List<ActivityBean.DataBean> data = activityBean.getData();
                            if (data != null && data.size() > 0) {
                                //eggla 中英切换 在中文地区 则不用显示
                                if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
                                    // Only the view is hidden: initAdapter below still runs, so
                                    // the list is already bound if the view is shown later.
                                    setVisibility(GONE);
                                } else {
                                    //显示数据
                                    setVisibility(VISIBLE);
                                }
                                // Each successful load builds a new layout manager and adapter,
                                // replacing whatever the RecyclerView held before.
                                initAdapter(data);
                            } else {
                                setVisibility(GONE);
                            }
                        } else {
                            setVisibility(GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Unlike a null or unparseable body, a network failure hides the whole block.
                setVisibility(GONE);
            }
        });
    }

    private void initAdapter(List<ActivityBean.DataBean> data) {
        HuodongLayoutManager layoutManager = new HuodongLayoutManager(getContext());
        ActivityMultiAdapter activityMultiAdapter = new ActivityMultiAdapter(getContext(), data);
        recyclerView.setLayoutManager(layoutManager);
        // Turned off so the list does not take part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(activityMultiAdapter);
        activityMultiAdapter.setOnItemClickListener(new ActivityMultiAdapter.OnActivityItemClickListener() {
            @Override
            public void onItemClick(View view, List<ActivityBean.DataBean> data, int position, int imgPos) {
                // position picks the zone and imgPos picks the image within that zone's
                // shopTypeList.
                ActivityBean.DataBean.ShopTypeListBean shopTypeListBean = data.get(position).getShopTypeList().get(imgPos);
                // Entries whose isLink is not 1 ignore the tap.
                if (1 == shopTypeListBean.getIsLink()) {
                    JumpUtil.doLink(getContext(), shopTypeListBean.getId(), shopTypeListBean.getLinkType(), shopTypeListBean.getLink(),
                            shopTypeListBean.getCode(), shopTypeListBean.getName(), shopTypeListBean.getDescs(),
                            shopTypeListBean.getImageUrl(), shopTypeListBean.getShopInfo(),
                            shopTypeListBean.getPageTopImageUrl());
                }
            }
        });
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_action);
        llAction = (ViewGroup) findViewById(R.id.ll_action);

        View view_bg_hanmei = findViewById(R.id.view_bg_hanmei);
        // With the preference "1", the decorative background view is shown and the list gets a
        // shaped background and padding in raw pixels (16 left and right, 24 top and bottom). Any
        // other value hides that view and paints ll_action white instead.
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            //选择该风格时才修改背景
            view_bg_hanmei.setVisibility(View.VISIBLE);
            recyclerView.setBackground(getResources().getDrawable(R.drawable.shape_bg_choice_zq_type));
            recyclerView.setPadding(16, 24, 16, 24);
        } else {
            view_bg_hanmei.setVisibility(View.GONE);
            llAction.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onRefresh() {
        //在中文地区 则不用显示
        if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
            setVisibility(GONE);
        } else {
            //显示数据
            setVisibility(VISIBLE);
            initIndustryDatas();
        }

    }

    /**
     * Changes margins only when the view's layout params support them, and does nothing otherwise.
     * requestLayout makes the new pixel margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
