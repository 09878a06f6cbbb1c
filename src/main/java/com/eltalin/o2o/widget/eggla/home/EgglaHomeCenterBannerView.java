/*
 * Shows the home page middle banner and chooses its data source from centerBannerType, which the
 * constructor reads from XML attributes. TYPE_ORDERLIST requests the order list banner, and
 * TYPE_SHOPLISTLIST requests the shop list banner by city. Every other value requests the general
 * advert list and keeps only entries of that type. Each successful path decides visibility with
 * the same style rule and binds the items to a BGABanner, whose adapter and click delegate are set
 * up before any request. Location values are read fresh from preferences on each request and are
 * not kept in fields.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JacksonUtil;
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
 * 首页中间轮播图
 */

public class EgglaHomeCenterBannerView extends FrameLayout implements EgglaViewRefreshListener {

    private BGABanner bgaBanner;
    /**
     * Defaults to TYPE_TAKEAWAY when the XML attribute is absent; on the general advert path it is
     * also the type matched against entries.
     */
    private int centerBannerType = CenterBannerType.TYPE_TAKEAWAY;

    /**
     * TYPE_ORDERLIST and TYPE_SHOPLISTLIST select their own requests in initDatas. TYPE_TAKEAWAY,
     * TYPE_HOMEOUTSIDE and any other value go through initCenterBanner and are compared with each
     * entry's getType().
     */
    public class CenterBannerType {
        public static final int TYPE_TAKEAWAY = 2;
        public static final int TYPE_ORDERLIST = 31;
        public static final int TYPE_HOMEOUTSIDE = 12;
        public static final int TYPE_SHOPLISTLIST = -1;
    }

    /**
     * Follows the same order as the top banner: attributes come first so initDatas picks the right
     * source, and banner setup comes before the request so replies have a banner to fill.
     */
    public EgglaHomeCenterBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_home_centerbanner, this);
        initAttrs(attrs);
        initView();
        initDatas();
    }

    public EgglaHomeCenterBannerView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHomeCenterBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.eltalin.baidushenghuo.R.styleable.EgglaHomeCenterBannerView);
        if (typedArray != null) {
            centerBannerType = typedArray.getInt(com.eltalin.baidushenghuo.R.styleable.EgglaHomeCenterBannerView_centerBannerType, CenterBannerType.TYPE_TAKEAWAY);
            typedArray.recycle();
        }
    }

    private void initDatas() {

        // Example: a value of 12 is neither 31 nor -1, so initCenterBanner runs and keeps only
        // entries with type 12.
        if (centerBannerType == CenterBannerType.TYPE_ORDERLIST) {
            initOrderListBanner();
        } else if (centerBannerType == CenterBannerType.TYPE_SHOPLISTLIST) {
            initShopListBanner();
        } else {
            initCenterBanner();
        }
    }

    private void initOrderListBanner() {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        ApiHomeActions.getOrderListBanner(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                HomeAdvertBean advertBean = null;
                try {
                    // A parse failure leaves advertBean null, so nothing changes; a status other
                    // than 1 also leaves visibility and items as they were.
                    advertBean = JacksonUtil.json2pojo(responseInfo.result, HomeAdvertBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (advertBean != null) {
                    int status = advertBean.getStatus();
                    if (1 == status) {
                        List<HomeAdvertBean.DataBean> dataBeanList = advertBean.getData();

                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            // Every returned entry is shown, with no filtering by type; the style
                            // rule may still hide the view while the items are bound.
                            if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
                                setVisibility(View.GONE);
                            } else {
                                setVisibility(View.VISIBLE);
                            }

                            initDatas2Banner(dataBeanList);
                        } else {
                            setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Unlike the general advert path, a failed request here hides the view.
                setVisibility(View.GONE);
            }
        });
    }

    private void initShopListBanner() {
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        // Only the city is sent; lat and lng are not read here.
        ApiHomeActions.getShopListBanner(city, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                HomeAdvertBean advertBean = null;
                try {
                    advertBean = JacksonUtil.json2pojo(responseInfo.result, HomeAdvertBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Handled the same way as the order list reply: no type filter, a status other
                // than 1 leaves the view unchanged, and an empty list hides it.
                if (advertBean != null) {
                    int status = advertBean.getStatus();
                    if (1 == status) {
                        List<HomeAdvertBean.DataBean> dataBeanList = advertBean.getData();

                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
                                setVisibility(View.GONE);
                            } else {
                                setVisibility(View.VISIBLE);
                            }

                            initDatas2Banner(dataBeanList);
                        } else {
                            setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                setVisibility(GONE);
            }
        });
    }

    private void initCenterBanner() {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        // The stored banner style must be numeric text, because Integer.parseInt throws
        // NumberFormatException otherwise.
        int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getAdvertList("", city, "", lat, lng, typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla首页中间轮播图", responseInfo.result);
                HomeAdvertBean advertBean = null;
                try {
                    advertBean = JacksonUtil.json2pojo(responseInfo.result, HomeAdvertBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (advertBean != null) {
                    int status = advertBean.getStatus();
                    if (1 == status) {
                        List<HomeAdvertBean.DataBean> dataBeanList = advertBean.getData();

                        if (dataBeanList != null && dataBeanList.size() > 0) {

                            ArrayList<HomeAdvertBean.DataBean> list = new ArrayList<>();
                            for (HomeAdvertBean.DataBean bean : dataBeanList) {
                                // Example: entries with types 2, 12 and 2 and a centerBannerType
                                // of 12 keep one entry, so the banner shows it without auto play.
                                if (bean.getType() == centerBannerType) {
                                    list.add(bean);
                                }
                            }

                            if (list.size() > 0) {

                                // As on the top banner, the filtered items are bound even when
                                // this rule hides the view.
                                if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
                                    setVisibility(View.GONE);
                                } else {
                                    setVisibility(View.VISIBLE);
                                }



                                initDatas2Banner(list);
                            } else {
                                setVisibility(View.GONE);
                            }
                        } else {
                            setVisibility(View.GONE);
                        }
                    }
                }
            }

            // A failure on this path changes nothing and leaves visibility and items as they were.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void initDatas2Banner(List<HomeAdvertBean.DataBean> dataBeanList) {
        // Auto play runs only with two or more items, and a single item stays still; items use the
        // eggla_item_home_centerbanner layout.
        bgaBanner.setAutoPlayAble(dataBeanList.size() > 1);
        bgaBanner.setData(R.layout.eggla_item_home_centerbanner, dataBeanList, null);
    }

    private void initView() {
        bgaBanner = ((BGABanner) findViewById(R.id.eggla_view_home_centerbanner_bga));
        initBgaSetting();
    }

    private void initBgaSetting() {
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, HomeAdvertBean.DataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, HomeAdvertBean.DataBean model, int position) {
                ImageView simpleDraweeView = (ImageView) itemView.findViewById(R.id.eggla_view_home_centerbanner_img);
                // The image view is found in the centre banner item layout and loaded from the
                // entry's URL with Glide.
                Glide.with(getContext()).load(model.getImageUrl()).into(simpleDraweeView);
            }
        });

        bgaBanner.setDelegate(new BGABanner.Delegate<View, HomeAdvertBean.DataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable HomeAdvertBean.DataBean model, int position) {
                // Clicks are ignored when EgglaDataUtils.isCompanyUser() is true, when the model
                // is null, or when isLink is not 1. Otherwise JumpUtil.doLink receives the entry's
                // fields, with an empty last argument.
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

    /**
     * A refresh reloads through initDatas, so each centerBannerType keeps its own source. Unlike
     * the top banner, it does not check for a stored location.
     */
    @Override
    public void onRefresh() {

        // Under this style rule the view is hidden and no request is made. Otherwise it is made
        // visible before the reload, so an earlier empty reply that hid it is overridden until the
        // new reply decides again.
        if (sysCommon.isEgglaStyle() && EgglaDataUtils.isIsZY()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            initDatas();
        }
    }
}
