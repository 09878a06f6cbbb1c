/*
 * Loads advertising banners for a city into a ViewPager with a circle indicator and turns the
 * pages every five seconds. Creating the view fetches the list, and a successful response goes to
 * setData. setData builds an adapter whose click handler opens a web page, a shop, a shop list or
 * a single-item hook, depending on link type. The turning Runnable reposts itself on one shared
 * Handler until stopAuto removes it. The bannerList field is the list that the timer checks to
 * know when to wrap.
 */
package com.eltalin.o2o.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.common.view.ViewController;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.adapter.IntroductionVPAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.common.widget.CircleIndicator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 电商前端首页逻辑控制器
 */

public class BannerViewController extends ViewController {

    private ViewPager vp_banner;
    private CircleIndicator ci_banner;

    private Context mContext;

    /**
     * The Handler uses the looper of the thread that creates this controller; every turn is posted
     * on it, so removeCallbacks here stops the loop.
     */
    private Handler handler = new Handler();
    private IntroductionVPAdapter bannerAdapter;
    /**
     * Kept apart from the adapter's list: setData copies each response into it, and the timer uses
     * its size to find the last page.
     */
    private List<HomeAdvertBean.DataBean> bannerList = new ArrayList<>();

    /**
     * Sent to ShopListActivity for link type 3; nothing in this class adds to it, so it stays
     * empty unless a subclass fills it.
     */
    protected List<HomeShopTypeBean.DataBean> normalShopType = new ArrayList<>();
    protected List<HomeShopTypeBean.DataBean> recommendShopType = new ArrayList<>();

    private SharePreferenceUtils sharePreferenceUtils;

    private String mCity;
    private String province;
    private String county;

    public BannerViewController(Context context) {
        super(context);
        this.mContext = context;
    }
    /**
     * The only constructor that sets mCity, which getBanner checks before it sends any request.
     */
    public BannerViewController(Context context,String mCity) {
        super(context);
        this.mContext = context;
        this.mCity=mCity;
    }

    @Override
    protected int resLayoutId() {
        return R.layout.controller_banner;
    }

    @Override
    protected void onCreatedView(View view) {
        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);
        ci_banner = (CircleIndicator) view.findViewById(R.id.ci_banner);
        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        getBanner();
    }

    @Override
    protected void onBindView(Object data) {

    }

    /**
     * Moves forward one page and wraps from the last page to the first, e.g. with 4 banners page 3
     * goes to page 0. It reposts itself every 5000 ms even when the check fails, so the loop ends
     * only through stopAuto.
     */
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            if (bannerList != null && vp_banner != null) {
                if (vp_banner.getCurrentItem() == bannerList.size() - 1) {
                    vp_banner.setCurrentItem(0);
                } else {
                    vp_banner.setCurrentItem(vp_banner.getCurrentItem() + 1);
                }
            }
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Removes any pending turn; with nothing queued it has no effect.
     */
    protected void stopAuto() {
        handler.removeCallbacks(bannerRunnable);
    }

    /** Taken out of the screen (its fragment destroyed): the carousel stops with it. */
    @Override
    public void detachedRoot() {
        super.detachedRoot();
        stopAuto();
    }

    /**
     * Starts the loop only for a non-empty list; removing callbacks first means a second call does
     * not run two loops at once.
     */
    private void startBannerPicAuto() {
        if (bannerList == null || bannerList.size() <= 0) {
            return;
        }
        handler.removeCallbacks(bannerRunnable);
        handler.postDelayed(bannerRunnable, 5000);
    }

    /**
     * Returns early when there is no city. On status 1 the timer is stopped before the old entries
     * are cleared, so it never steps through a list that is being replaced. Any other status shows
     * the server's error text, and a network failure shows a generic connection-error toast.
     */
    protected void getBanner() {
        if (ValidateUtil.isNull(mCity))return;
        ApiHomeActions.getBannerList(province,mCity,county,0 + "", 0 + "", "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                HomeAdvertBean bean = new Gson().fromJson(responseInfo.result, HomeAdvertBean.class);
                if (1 == bean.getStatus()) {
                    stopAuto();
                    // This clears the field; setData refills it from the response list that the
                    // adapter shows.
                    if (bannerList != null && bannerList.size() > 0) {
                        bannerList.clear();
                    }
                    setData(bean.getData());
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, mContext.getResources().getString(com.eltalin.common.R.string.
                        Network_connection_error));
            }
        });
    }

    /**
     * The parameter shadows the field: a new adapter is built over the given list each time, and
     * only afterwards is that list copied into this.bannerList and the timer restarted. A null or
     * empty list leaves an attached adapter with no auto-turn.
     */
    protected void setData(List<HomeAdvertBean.DataBean> bannerList) {
        bannerAdapter = new IntroductionVPAdapter(mContext, bannerList, new IntroductionVPAdapter
                .OnIntroductionVPClickListener() {
            @Override
            public void onIntroductionClick(HomeAdvertBean.DataBean dataBean) {
                try {
                    // 1 - isLink is 0 only when isLink is 1, so only linked banners react. Any
                    // exception below is swallowed, so a bad entry makes the tap do nothing.
                    if (0 == Integer.valueOf(1 - dataBean.getIsLink())) {
                        // Link type 1 opens the link URL in WebViewActivity, with the description
                        // as the title.
                        if (1 == dataBean.getLinkType()) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", dataBean.getLink());
                            intent.putExtra("title", dataBean.getDescs());
                            intent.putExtra("isNet", 1);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            mContext.startActivity(intent);
                        }
                        // A shop link is followed only when shop info came with the banner; the
                        // link string itself is sent as the shop id.
                        if (2 == dataBean.getLinkType() && dataBean.getShopInfo() != null) {//2  店铺
                            Intent intent = new Intent(mContext, ShopActivity.class);
                            intent.putExtra("shopId", dataBean.getLink());
                            intent.putExtra("isDaodian", dataBean.getShopInfo().getIsDaoDian());
                            intent.putExtra("isPeiSong", dataBean.getShopInfo().getIsPeiSong());
                            intent.putExtra("shopName", dataBean.getShopInfo().getShopName());
                            intent.putExtra("affiche", dataBean.getShopInfo().getAffiche());
                            intent.putExtra("descs", dataBean.getShopInfo().getDescs());
                            intent.putExtra("imageUrl", dataBean.getShopInfo().getImageUrl());
                            intent.putExtra("isLike", dataBean.getShopInfo().getIsLike());
                            intent.putExtra("type", 6);
                            intent.putExtra("isWork", dataBean.getShopInfo().getIsWork());
                            mContext.startActivity(intent);
                        }
                        // Link type 3 parses the link as a numeric id. If the parse fails, only
                        // the id extra is left out and the list still opens. The saved coordinates
                        // default to empty strings.
                        if (3 == dataBean.getLinkType()) {
                            String LatitudeStr = sharePreferenceUtils.getString("userSelectedLat", "");
                            String LongitudeStr = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(mContext, ShopListActivity.class);
                            try {
                                intent.putExtra("id", Long.parseLong(dataBean.getLink()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("lat", LatitudeStr);
                            intent.putExtra("lng", LongitudeStr);
                            intent.putExtra("provent", dataBean.getProvince());
                            if (dataBean.getShopTypeInfo() != null) {
                                intent.putExtra("name", dataBean.getShopTypeInfo().getName());
                            } else {
                                intent.putExtra("name", "");
                            }
                            intent.putExtra("city", dataBean.getCity());
                            intent.putExtra("list", (Serializable) normalShopType);
                            mContext.startActivity(intent);
                        }
                        if (5 == dataBean.getLinkType()) {//5.单品
                            setSingleGood(dataBean);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        vp_banner.setAdapter(bannerAdapter);
        ci_banner.setViewPager(vp_banner);
        if (bannerList != null && bannerList.size() > 0) {
            this.bannerList.addAll(bannerList);
            startBannerPicAuto();
        }
    }

    /**
     * Hook for link type 5; it is empty here, so such taps do nothing unless a subclass overrides
     * it.
     */
    protected void setSingleGood(HomeAdvertBean.DataBean dataBean) {

    }


}
