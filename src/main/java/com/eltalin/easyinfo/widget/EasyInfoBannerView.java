/*
 * Shows a carousel of advert images fetched from the server for a given type id. initDatas stores
 * the type and calls initListBanner, which sends the city, latitude and longitude from
 * EasyInfoDatasUtil together with the type to getOrderListBanner. The async callback parses the
 * JSON into EasyInfoAdvertBean, decides whether this whole view is visible, and hands the list to
 * the BGABanner. The banner's adapter is set up in the constructor and loads each item's image URL
 * with Glide. onRefresh repeats the request with the last stored type.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoAdvertBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 描述   :  订货的中间的banner组件
 */
public class EasyInfoBannerView extends FrameLayout {
    private BGABanner bgaBanner;
    //订货中间服务type
    private String typeId = "";

    /**
     * The other constructors end up here. The layout is inflated into this view before initView
     * looks up the banner, because findViewById finds nothing before inflation.
     */
    public EasyInfoBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.easyinfo_view_banner, this);
        initView();
    }

    public EasyInfoBannerView(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores the type and fetches at once. Calling it again replaces the type and reloads.
     */
    public void initDatas(String typeId) {
        this.typeId = typeId;
        initListBanner();
    }

    private void initListBanner() {
        String lat = EasyInfoDatasUtil.getLat();
        String lng = EasyInfoDatasUtil.getLng();
        String city = EasyInfoDatasUtil.getCity();
        // The request is asynchronous, so the view is only shown or hidden later, inside this
        // callback.
        EasyInfoApiActions.getOrderListBanner(getContext(), city, lat, lng, typeId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoAdvertBean bean = null;
                // A parse failure leaves bean null, which skips every visibility change below.
                try {
                    bean = new Gson().fromJson(responseInfo.result, EasyInfoAdvertBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a status of 1 changes anything here. Any other status, or an unparsable
                // body, leaves the current visibility as it was, and a null or empty list hides
                // the view.
                if (bean != null && 1 == bean.getStatus()) {
                    List<EasyInfoAdvertBean.DataBean> data = bean.getData();
                    if (data != null && data.size() > 0) {
                        setVisibility(VISIBLE);
                        initDatas2Banner(data);
                    } else {
                        setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure hides the whole view.
                setVisibility(GONE);
            }
        });
    }

    private void initDatas2Banner(List<EasyInfoAdvertBean.DataBean> data) {
        // Auto play is enabled only for two or more items, so a single advert stays still.
        bgaBanner.setAutoPlayAble(data.size() > 1);
        bgaBanner.setData(R.layout.easyinfo_item_banner, data, null);
    }

    private void initView() {
        bgaBanner = (BGABanner) findViewById(R.id.eggla_view_home_centerbanner_bga);
        initBgaSetting();
    }

    private void initBgaSetting() {
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, EasyInfoAdvertBean.DataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, EasyInfoAdvertBean.DataBean model, int position) {
                ImageView simpleDraweeView = (ImageView) itemView.findViewById(R.id.eggla_view_home_centerbanner_img);
                Glide.with(getContext())
                        .load(model.getImageUrl())
                        .into(simpleDraweeView);
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate<View, EasyInfoAdvertBean.DataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable EasyInfoAdvertBean.DataBean model, int position) {
            }
        });
    }

    /**
     * Re-requests with whatever typeId was stored last by initDatas.
     */
    public void onRefresh() {
        initListBanner();
    }

    public class CenterBannerType {
        //订货中间服务type
        public static final int TYPE_ORDERLIST = 41;
    }
}
