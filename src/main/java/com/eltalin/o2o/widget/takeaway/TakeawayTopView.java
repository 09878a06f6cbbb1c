/*
 * A banner strip that, on construction, inflates its layout, reads its banner type from XML
 * attributes, applies an optional accent background, and requests advert data using the stored
 * location, city and banner style. Only adverts whose type equals bannerType are shown. The view
 * hides itself when the response status is not 1, when there is no data, or when no advert
 * matches, and also whenever isEgglaStyle and isIsZY both hold. The adapter loads each advert's
 * image with Glide, and the click delegate opens the advert's link. onRefresh repeats the request
 * only when the lat and lng stored by initHomeBanner pass ValidateUtil.isNotNull.
 */
package com.eltalin.o2o.widget.takeaway;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JacksonUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class TakeawayTopView extends FrameLayout implements EgglaViewRefreshListener {

    private BGABanner bgaBanner;
    private LinearLayout llBanner;

    private String lat;
    private String lng;
    private String city;
    private int typeStyle;
    /**
     * Defaults to the takeaway type; the bannerType XML attribute can override it, for example
     * with 11 for TYPE_HOMEOUTSIDE.
     */
    private int bannerType = BannerType.TYPE_TAKEAWAY;

    public TakeawayTopView(@NonNull Context context) {
        this(context, null);
    }

    public TakeawayTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeawayTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_home_banner, this);
        // Attributes are read before the request so the filter uses the XML bannerType, and
        // initView must come before initDatas because the request's callback fills bgaBanner.
        initAttrs(attrs);
        initView();
        initDatas();
    }

    private void initAttrs(AttributeSet attrs) {
        // With attrs null, as from the one-argument constructor, no attribute values are present
        // and the takeaway default is kept.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.eltalin.baidushenghuo.R.styleable.EgglaHomeBannerView);
        if (typedArray != null) {
            bannerType = typedArray.getInt(com.eltalin.baidushenghuo.R.styleable.EgglaHomeBannerView_bannerType, BannerType.TYPE_TAKEAWAY);
            typedArray.recycle();
        }
    }

    private void initDatas() {
        String isHanmeiStyle = SharePreferenceMethodUtils.getIsHanmeiStyle();
        // Only the exact string "1" switches the background to the accent colour; any other value
        // leaves it unchanged.
        if (ValidateUtil.isNotNull(isHanmeiStyle) && isHanmeiStyle.equals("1")) {
            setBackgroundColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
        }
        initHomeBanner();
    }

    private void initHomeBanner() {
        //广告
        lat = SharePreferenceMethodUtils.getUserSelectedLat();
        lng = SharePreferenceMethodUtils.getUserSelectedLng();
        city = SharePreferenceMethodUtils.getUserSelectCity("");
        // The stored style must parse as an integer; otherwise parseInt throws
        // NumberFormatException out of the constructor or out of onRefresh.
        typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getAdvertList("", city, "", lat, lng, typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla首页轮播图", responseInfo.result);
                HomeAdvertBean bean = null;
                try {
                    bean = JacksonUtil.json2pojo(responseInfo.result, HomeAdvertBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When JSON parsing failed, bean stays null and nothing changes, so visibility and
                // banner contents keep their previous state.
                if (bean != null) {
                    if (1 == bean.getStatus()) {
                        List<HomeAdvertBean.DataBean> data = bean.getData();
                        if (data != null && data.size() > 0) {
                            ArrayList<HomeAdvertBean.DataBean> dataBeans = new ArrayList<>();
                            for (HomeAdvertBean.DataBean advert : data) {
                                // Keeps only adverts of this view's type; for example, with
                                // bannerType 1, adverts of type 11 are dropped.
                                if (advert.getType() == bannerType)
                                    dataBeans.add(advert);
                            }
                            if (dataBeans.size() > 0) {
                                // Even when the view is hidden here, the matching adverts are
                                // still passed to the banner below.
                                if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
                                    setVisibility(GONE);
                                } else {
                                    setVisibility(VISIBLE);
                                }
                                initData2Banner(dataBeans);
                            } else {
                                setVisibility(GONE);
                            }
                        } else {
                            setVisibility(GONE);
                        }
                    } else {
                        setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initData2Banner(List<HomeAdvertBean.DataBean> data) {
        // Autoplay runs only with two or more adverts; a single advert stays still.
        bgaBanner.setAutoPlayAble(data.size() > 1 ? true : false);
        // Each page inflates eggla_item_home_banner and is filled by the adapter set in
        // initBgaSetting.
        bgaBanner.setData(R.layout.eggla_item_home_banner, data, null);
    }

    private void initView() {
        bgaBanner = (BGABanner) findViewById(R.id.eggla_view_home_banner_bga);
        llBanner = (LinearLayout) findViewById(R.id.ll_home_banner);
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            // setPadding takes pixels: 20 on the left and right, 40 at the bottom, none at the
            // top. This check reads a different preference from the one in initDatas, so the inner
            // layout and the outer view can take the accent colour independently.
            llBanner.setPadding(20, 0, 20, 40);
            llBanner.setBackgroundColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
        }
        initBgaSetting();
    }

    private void initBgaSetting() {
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, HomeAdvertBean.DataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, HomeAdvertBean.DataBean model, int position) {
                ImageView simpleDraweeView = itemView.findViewById(R.id.eggla_view_home_banner_img);
                Glide.with(getContext()).load(model.getImageUrl()).into(simpleDraweeView);
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate<View, HomeAdvertBean.DataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable HomeAdvertBean.DataBean model, int position) {
                // Clicks do nothing for company users, for a null model, or when isLink is not 1;
                // otherwise the advert's fields go to JumpUtil.doLink.
                if (!EgglaDataUtils.isCompanyUser())
                    if (model != null && 1 == model.getIsLink()) {
                        JumpUtil.doLink(getContext(), model.getId(), model.getLinkType(), model.getLink(), model.getCode(), model.getName(),
                                model.getDescs(), model.getImageUrl(), model.getShopInfo(),"");
                    }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Uses the same hide condition as the success callback; otherwise the view is shown and
        // reloads only if a location was already stored.
        if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (ValidateUtil.isNotNull(lat) && ValidateUtil.isNotNull(lng))
                initHomeBanner();
        }
    }

    /**
     * Values compared with each advert's getType() and accepted by the bannerType XML attribute.
     */
    public class BannerType {
        public static final int TYPE_TAKEAWAY = 1;//外卖轮播图
        public static final int TYPE_HOMEOUTSIDE = 11;// 首页上部轮播图
    }
}
