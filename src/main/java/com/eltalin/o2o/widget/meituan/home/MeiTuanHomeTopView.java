/*
 * Shows a row of three rounded images for the server's type-12 "industry" entries on the home
 * screen. The constructor inflates the layout and binds the images, then requests the shop-type
 * list using the saved city, coordinates and banner style. The success callback keeps only type-12
 * entries and loads the first three image URLs, or hides the view. onRefresh either hides the view
 * or repeats the request. onClick maps each image id to index 0, 1 or 2 of the filtered list and
 * passes that entry to an OnItemSelectListener or to JumpUtil.doLink.
 */
package com.eltalin.o2o.widget.meituan.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class MeiTuanHomeTopView extends FrameLayout implements EgglaViewRefreshListener, View.OnClickListener {


    /**
     * The three image slots are filled in order from entries 0, 1 and 2 of industryDatas, and
     * onClick maps them back to those same indexes.
     */
    private RoundedImageView meituanViewTopthreeRimgOne;
    private RoundedImageView meituanViewTopthreeRimgTwo;
    private RoundedImageView meituanViewTopthreeRimgThree;


    /**
     * When set, this listener receives every tap, and the default link jump in itemClick is
     * skipped entirely.
     */
    private OnItemSelectListener onItemSelectListener;

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }


    public MeiTuanHomeTopView(@NonNull Context context) {
        this(context, null);
    }

    public MeiTuanHomeTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanHomeTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must come before initView, or findViewById there would find
        // none of the images.
        View.inflate(context, R.layout.meituan_view_topthree, this);
        initView();
        initDatas();
        initListener();
    }

    private void initListener() {

    }

    /**
     * mData holds the whole response list. industryDatas holds only the type-12 entries in server
     * order, and itemClick indexes into it, so it stays null until the first successful response
     * with data.
     */
    private List<HomeShopTypeBean.DataBean> mData;
    private ArrayList<HomeShopTypeBean.DataBean> industryDatas;

    private void initDatas() {

        initIndustry();
    }

    private void initIndustry() {
        String pId = "";
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String userSelectCity = SharePreferenceMethodUtils.getUserSelectCity("");
        userSelectCity = sysCommon.convertSHI(sysCommon.convertSHI(userSelectCity));
        // The stored banner style must be a decimal integer string, since parseInt throws
        // NumberFormatException otherwise, here inside the constructor or onRefresh.
        int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());

        // The request is asynchronous, so visibility and images change only in the callback. A
        // failed request leaves both as they were.
        ApiHomeActions.getHomeShopTypeList(pId, userSelectCity, lat, lng, typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                LogUtils.eTag("Eggla行业入口", responseInfo.result);
                HomeShopTypeBean bean = null;
                // A parse error leaves bean null, and then neither visibility nor images change.
                try {
                    bean = new Gson().fromJson(responseInfo.result, HomeShopTypeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    // A status other than 1 hides the view. Status 1 with null or empty data
                    // changes nothing.
                    if (1 == bean.getStatus()) {
                        mData = bean.getData();
                        if (mData != null && mData.size() > 0) {
                            // A fresh list is built for each response, so a refresh replaces the
                            // old entries instead of appending to them.
                            industryDatas = new ArrayList<>();
                            // type 12 marks the industry entries
                            for (HomeShopTypeBean.DataBean shopType : mData) {
                                if (shopType.getType() == 12) {
                                    industryDatas.add(shopType);
                                }
                            }


                            // The ZY check decides the value here. initDatas2View then hides the
                            // view when there are fewer than three entries.
                            if (industryDatas.size() > 0) {
                                if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
                                    MeiTuanHomeTopView.this.setVisibility(GONE);
                                } else {
                                    MeiTuanHomeTopView.this.setVisibility(VISIBLE);
                                }
                                // This call can undo the VISIBLE set just above. For example, two
                                // type-12 entries are first made VISIBLE here and then hidden by
                                // initDatas2View.
                                initDatas2View(industryDatas);
                            } else {
                                MeiTuanHomeTopView.this.setVisibility(GONE);
                            }
                        }
                    } else {
                        MeiTuanHomeTopView.this.setVisibility(GONE);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initDatas2View(ArrayList<HomeShopTypeBean.DataBean> industryDatas) {

        // With five type-12 entries, entries 0 to 2 load into the images and the other two stay in
        // industryDatas but are never shown. With fewer than three, no image is loaded.
        if (industryDatas.size() < 3) {
            MeiTuanHomeTopView.this.setVisibility(GONE);
        } else {
            Glide.with(getContext()).load(industryDatas.get(0).getImageUrl()).into(meituanViewTopthreeRimgOne);
            Glide.with(getContext()).load(industryDatas.get(1).getImageUrl()).into(meituanViewTopthreeRimgTwo);
            Glide.with(getContext()).load(industryDatas.get(2).getImageUrl()).into(meituanViewTopthreeRimgThree);
        }
    }

    private void initView() {
        meituanViewTopthreeRimgOne = (RoundedImageView) findViewById(R.id.meituan_view_topthree_rimg_one);
        meituanViewTopthreeRimgTwo = (RoundedImageView) findViewById(R.id.meituan_view_topthree_rimg_two);
        meituanViewTopthreeRimgThree = (RoundedImageView) findViewById(R.id.meituan_view_topthree_rimg_three);
    }

    @Override
    public void onRefresh() {
        // This is the same condition as in the response handler. When it holds, no request is made
        // and the images keep whatever they showed before.
        if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {

            MeiTuanHomeTopView.this.setVisibility(GONE);
        } else {
            MeiTuanHomeTopView.this.setVisibility(VISIBLE);

            initIndustry();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three image ids are ignored.
        switch (v.getId()) {

            case R.id.meituan_view_topthree_rimg_one:
                itemClick(0);
                break;
            case R.id.meituan_view_topthree_rimg_two:
                itemClick(1);

                break;
            case R.id.meituan_view_topthree_rimg_three:
                itemClick(2);
                break;
        }
    }

    private void itemClick(int pos) {
        // industryDatas must already hold more than pos entries, so this relies on an earlier
        // successful response with at least three entries.
        HomeShopTypeBean.DataBean homeItem = industryDatas.get(pos);
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(homeItem);
        } else {
            // Without a listener, only entries whose isLink equals 1 jump anywhere, and other taps
            // do nothing.
            if (null != homeItem && 1 == homeItem.getIsLink()) {
                String language = SharePreferenceMethodUtils.getSysSameLanguage();
                String nameStr;
                // non-Chinese languages use the localized name
                if (!TextUtils.isEmpty(language)
                        && !language.equals("cn")) {
                    nameStr = LanguageUtils.getGsonString(homeItem.getNameLang(), getContext());
                } else {
                    nameStr = homeItem.getName();
                }
                JumpUtil.doLink(getContext(), homeItem.getId(), homeItem.getLinkType(), homeItem.getLink(),
                        homeItem.getCode(), nameStr, homeItem.getDescs(), homeItem.getImageUrl(), homeItem.getShopInfo(), homeItem.getPageTopImageUrl());
            }
        }
    }


    /**
     * Implementations receive the tapped entry as it is, before any isLink check.
     */
    public interface OnItemSelectListener {

        /**
         * 用户选择
         */
        void onItemSelect(HomeShopTypeBean.DataBean model);
    }
}
