/*
 * Shows the home page top banner from advert data fetched over the network. The constructor
 * inflates the layout, reads bannerType from XML attributes and sets up the BGABanner adapter and
 * click delegate. It then requests the advert list with the stored location, city and banner
 * style. A successful reply is filtered to entries whose type equals bannerType, and these decide
 * whether the view is shown and what the banner displays. onRefresh reapplies the show or hide
 * rule and repeats the request when the last request had a latitude and longitude.
 */
package com.eltalin.o2o.widget.eggla.home;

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

/**
 * 首页轮播图，作为首页顶部广告
 */

public class EgglaHomeBannerView extends FrameLayout implements EgglaViewRefreshListener {

    private BGABanner bgaBanner;
    /**
     * Compared with each entry's getType(); set from the bannerType XML attribute.
     */
    private int bannerType = BannerType.TYPE_TAKEAWAY;
    /**
     * Parsed from the stored banner style text, which must be numeric, because Integer.parseInt
     * throws NumberFormatException otherwise.
     */
    private int typeStyle;
    /**
     * lat, lng and city are filled from stored preferences on each request; onRefresh checks these
     * cached values, not the stored ones, to decide whether to request again.
     */
    private String lat;
    private String lng;
    private String city;
    private LinearLayout llBanner;


    public class BannerType {
        public static final int TYPE_TAKEAWAY = 1;
        public static final int TYPE_HOMEOUTSIDE = 11;
    }

    /**
     * Attributes are read before the request so the filter uses the XML type, and the banner is
     * set up before it so the reply has a banner to fill.
     */
    public EgglaHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_home_banner, this);
        initAttrs(attrs);
        initView();
        initDatas();
    }

    public EgglaHomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.eltalin.baidushenghuo.R.styleable.EgglaHomeBannerView);
        if (typedArray != null) {
            // Reads the first styleable attribute; if it is missing, bannerType stays
            // TYPE_TAKEAWAY.
            bannerType = typedArray.getInt(com.eltalin.baidushenghuo.R.styleable.EgglaHomeBannerView_bannerType, BannerType.TYPE_TAKEAWAY);
            typedArray.recycle();
        }
    }

    private void initDatas() {
        String isHanmeiStyle = SharePreferenceMethodUtils.getIsHanmeiStyle();
        if (ValidateUtil.isNotNull(isHanmeiStyle)) {
            // Only the stored value "1" paints the background with colorAccent; null or any other
            // value keeps the default background.
            if (isHanmeiStyle.equals("1")) {
                setBackgroundColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
            }
        }
        initHomeBanner();
    }

    private void initHomeBanner() {
        lat = SharePreferenceMethodUtils.getUserSelectedLat();
        lng = SharePreferenceMethodUtils.getUserSelectedLng();
        city = SharePreferenceMethodUtils.getUserSelectCity("");
        typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getAdvertList("", city, "", lat, lng, typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla首页轮播图", responseInfo.result);
                HomeAdvertBean advertBean = null;
                try {
                    // A parse failure leaves advertBean null, and then nothing changes, neither
                    // visibility nor banner items.
                    advertBean = JacksonUtil.json2pojo(responseInfo.result, HomeAdvertBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (advertBean != null) {
                    int status = advertBean.getStatus();
                    if (1 == status) {
                        List<HomeAdvertBean.DataBean> dataBeanList = advertBean.getData();

                        if (dataBeanList != null && dataBeanList.size() > 0) {

                            // Example: reply entries with types 1, 2 and 1 and a bannerType of 1
                            // keep the first and third entries, so two items are shown and auto
                            // play is on.
                            ArrayList<HomeAdvertBean.DataBean> list = new ArrayList<>();
                            for (HomeAdvertBean.DataBean bean : dataBeanList) {
                                if (bean.getType() == bannerType) {
                                    list.add(bean);
                                }
                            }

                            if (list.size() > 0) {

                                // Even when this style rule hides the view, the filtered items are
                                // still bound to the banner.
                                if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
                                    setVisibility(View.GONE);
                                } else {
                                    setVisibility(View.VISIBLE);
                                }


                                initData2Banner(list);
                            } else {
                                // An empty filter result hides the view; so do an empty or null
                                // data list and a status other than 1.
                                setVisibility(View.GONE);
                            }

                        } else {
                            setVisibility(View.GONE);
                        }
                    } else {
                        setVisibility(View.GONE);
                    }
                }
            }

            // A failed request changes nothing, so the view keeps its visibility and its current
            // items.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void initData2Banner(List<HomeAdvertBean.DataBean> dataBeanList) {
        // A single item stays still; two or more rotate.
        bgaBanner.setAutoPlayAble(dataBeanList.size() > 1);
        bgaBanner.setData(R.layout.eggla_item_home_banner, dataBeanList, null);
    }

    private void initView() {
        bgaBanner = ((BGABanner) findViewById(R.id.eggla_view_home_banner_bga));
        llBanner = (LinearLayout) findViewById(R.id.ll_home_banner);
        // Reads a different stored key than initDatas. setPadding takes pixels, so the row gets 20
        // px at the sides and 40 px below.
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            llBanner.setPadding(20, 0, 20, 40);
            llBanner.setBackgroundColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
        }

        initBgaSetting();
    }

    private void initBgaSetting() {
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, HomeAdvertBean.DataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, HomeAdvertBean.DataBean model, int position) {
                ImageView simpleDraweeView = (ImageView) itemView.findViewById(R.id.eggla_view_home_banner_img);
                // itemView comes from eggla_item_home_banner, the item layout passed to setData;
                // the image is loaded from the entry's URL with Glide.
                Glide.with(getContext()).load(model.getImageUrl()).into(simpleDraweeView);
            }
        });

        bgaBanner.setDelegate(new BGABanner.Delegate<View, HomeAdvertBean.DataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable HomeAdvertBean.DataBean model, int position) {
                // Clicks do nothing when EgglaDataUtils.isCompanyUser() is true, when the model is
                // null, or when isLink is not 1. Only then does JumpUtil.doLink receive the
                // entry's fields, with an empty last argument.
                if (EgglaDataUtils.isCompanyUser()) {
                    return;
                }
                if (model == null) {
                    return;
                }
                if (1 != model.getIsLink()) {
                    return;
                }

                JumpUtil.doLink(getContext(), model.getId(), model.getLinkType(), model.getLink(), model.getCode(), model.getName(), model.getDescs(), model.getImageUrl(), model.getShopInfo(), "");
            }
        });
    }

    @Override
    public void onRefresh() {

        //根据风格设置显示与隐藏

        if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The request is repeated only when ValidateUtil.isNotNull accepts both cached values
            // from the previous request; the hide branch makes no request.
            if (ValidateUtil.isNotNull(lat) && ValidateUtil.isNotNull(lng)) {
                initHomeBanner();
            }

        }
    }
}
