/*
 * Runs the home page header bar (location label, address icon, cart icon and search box) and picks
 * the shop the home page works with. When the stored home-location setting is "1", construction
 * starts a one-shot AMap location request. A good result stores province, coordinates, city and
 * district in SharePreferenceMethodUtils, fills the label, and asks the server for nearby shops,
 * falling back to direct-mail shops when none come back. The chosen shop id goes into preferences;
 * updateShopInfo then loads that shop, and setHuoDong rewrites its stored activity rules in
 * SysDBUtils. CommonEvent messages from EventBus update the label and city, and key 108 reloads
 * the shop, with the fields city, address and isShowLocationPop shared by the event handler, the
 * location callbacks and the popup listeners.
 */
package com.eltalin.o2o.widget.eggla.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.common.view.LocationPopWindow;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.shop.EgglaCarActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.activity.common.SelectAddressActivityV2;
import com.eltalin.o2o.activity.home.EgglaSearchActivity;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handles clicks for its four tappable children itself and is an EgglaViewRefreshListener; it has
 * to be built with the eggla_view_home_search layout, whose ids initView looks up.
 */
public class EgglaHomeSearchView extends FrameLayout implements EgglaViewRefreshListener, View.OnClickListener {
    private ImageView imageViewAddress;
    private ImageView iv_shop_car;
    private RelativeLayout relativeLayoutSearch;
    private ImageView egglaViewHomeSearchImgFlag;
    private LinearLayout egglaViewHomeSearchLlTag;
    /**
     * Shows either location text or the current shop name, chosen by the stored isHomeShowShopName
     * setting: unset or "0" means location text, "1" means shop name. Most writes to it below
     * check that setting first.
     */
    private TextView egglaViewHomeSearchTvLocalname;
    /**
     * Reassigned each time setLocation or the fallback in juli runs, so it only keeps the most
     * recently created client.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Current city, written by events 12 and 13 and by a successful location result after
     * sysCommon.convertSHI. It starts empty, so the equalsIgnoreCase calls in the failure paths
     * work before any result arrives.
     */
    private String city = "";
    /**
     * Address offered by the cached-location popup; set from the stored location address when the
     * current city equals the stored location city, and otherwise left as it was.
     */
    private String address;
    /**
     * Set true by the first showClassPopupWindow call and never cleared in this class, so at most
     * one location popup opens per view instance.
     */
    private boolean isShowLocationPop = false;

    /**
     * Code-only constructor; chains to the three-argument one, which does all setup.
     */
    public EgglaHomeSearchView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHomeSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the layout must be inflated before initView looks up children, and
     * initView must run before initListener attaches clicks to them. initView may also start a
     * location request, so a result can arrive before the view is attached.
     */
    public EgglaHomeSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view registers when it is constructed or attached and unregisters on detach. A view
        // that is constructed but never attached stays registered.
        EventBus.getDefault().register(this);
        inflate(context, R.layout.eggla_view_home_search, this);
        initView();
        initListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, and EventBus throws when one subscriber
        // registers twice, so this only registers again after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After this no CommonEvent reaches the view until it is attached again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Called by EventBus on the main thread for each posted CommonEvent while registered. Keys 12,
     * 13, 14 and 43 change the label only when the shop-name setting is unset or "0", so a label
     * showing the shop name keeps it; keys other than these and 108 are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        String isHomeShowShopName = SharePreferenceMethodUtils.getIsHomeShowShopName();
        switch (event.getKey()) {
            case 12://刷新当前城市
                // Example: an event carrying a city name makes that the city used by later failure
                // checks and by the renew button, while the label falls back to the prompt string.
                city = event.getValue();
                if (ValidateUtil.isNull(isHomeShowShopName)||isHomeShowShopName.equals("0")){
                    egglaViewHomeSearchTvLocalname.setText(com.eltalin.common.R.string.Please_choose_where_you_are);
                }
                break;
            case 13://刷新当前位置信息
                if (ValidateUtil.isNull(isHomeShowShopName)||isHomeShowShopName.equals("0")){
                    egglaViewHomeSearchTvLocalname.setText(event.getValue());
                }
                // city is taken from the other value, not from the value shown on the label.
                city = event.getOtherValue();
                break;
            case 14:
                // A failed cast or any other exception here is printed and leaves the label
                // unchanged.
                try {
                    SiteBean siteBean = (SiteBean) event.getObj();
                    LogUtils.eTag("定位测试", siteBean.toString());
                    if (siteBean != null && (ValidateUtil.isNull(isHomeShowShopName) || isHomeShowShopName.equals("0"))) {
                        egglaViewHomeSearchTvLocalname.setText(siteBean.getCity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 43:
                if (ValidateUtil.isNull(isHomeShowShopName)||isHomeShowShopName.equals("0")){
                    egglaViewHomeSearchTvLocalname.setText(event.getValue());
                }
                break;
            case 108:
                // Reloads the shop whose id is in preferences. sortAndSelectNearest and
                // getZYShopList post this key right after calling updateShopInfo themselves, so
                // while this view is registered their posts make it run a second time.
                updateShopInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 设置定位
     */
    private void setLocation() {
        // High-accuracy, one-shot request; the new client replaces any earlier one in
        // mLocationClient.
        mLocationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // city is normalised by sysCommon.convertSHI before it is stored and used
                        // for the shop query, while the address trimming below works with the raw
                        // getCity value.
                        city = aMapLocation.getCity();
                        city = sysCommon.convertSHI(city);
                        String isHomeShowShopName = SharePreferenceMethodUtils.getIsHomeShowShopName();

                        SharePreferenceMethodUtils.putUserSelectProvince(aMapLocation.getProvince());
                        SharePreferenceMethodUtils.putUserSelectedLat("" + aMapLocation.getLatitude());
                        SharePreferenceMethodUtils.putUserSelectedLng("" + aMapLocation.getLongitude());
                        SharePreferenceMethodUtils.putUserSelectCity(city);
                        SharePreferenceMethodUtils.putUserSelectDistrict(aMapLocation.getDistrict());
                        // The shop query starts before the label is updated and completes later
                        // through its own callback.
                        getLocationShopList(city, "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
                        if (ValidateUtil.isNull(isHomeShowShopName)||isHomeShowShopName.equals("0")){
                            // Both stored addresses receive the label's text as it stands before
                            // this result replaces it below.
                            SharePreferenceMethodUtils.putHomeAddress(egglaViewHomeSearchTvLocalname.getText().toString());
                            SharePreferenceMethodUtils.putUserLocationAddress(egglaViewHomeSearchTvLocalname.getText().toString());
                            // Takes the first non-empty of AOI name, POI name, road and full
                            // address, and the prompt string when all of them are empty.
                            if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                                egglaViewHomeSearchTvLocalname.setText(aMapLocation.getAoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                                egglaViewHomeSearchTvLocalname.setText(aMapLocation.getPoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getRoad())) {
                                egglaViewHomeSearchTvLocalname.setText(aMapLocation.getRoad());
                            } else if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                                // Example: for an address made of province P, city C, district D
                                // and then street S, removing P, C and D leaves only S.
                                // String.replace removes every occurrence of each piece, not just
                                // a leading one.
                                String address = aMapLocation.getAddress();
                                if (address.contains(aMapLocation.getProvince())) {
                                    address = address.replace(aMapLocation.getProvince(), "");
                                }
                                if (address.contains(aMapLocation.getCity())) {
                                    address = address.replace(aMapLocation.getCity(), "");
                                }
                                if (address.contains(aMapLocation.getDistrict())) {
                                    address = address.replace(aMapLocation.getDistrict(), "");
                                }
                                egglaViewHomeSearchTvLocalname.setText(address);
                            } else {
                                egglaViewHomeSearchTvLocalname.setText(com.eltalin.common.R.string.Please_choose_your_location);
                            }
                        }
                    } else {

                        // Failed result: the current city field is compared with the city stored
                        // from an earlier success.
                        String locCity = SharePreferenceMethodUtils.getUserLocationCity();
                        if (city.equalsIgnoreCase(locCity)) {
                            //定位失败城市与以前定位城市一样则取地址
                            address = SharePreferenceMethodUtils.getUserLocationAddress();
                        }
                        // With no usable address the popup offering a new request (type 2) is
                        // chosen, otherwise the cached-address popup (type 1). Once any popup has
                        // been shown, showClassPopupWindow returns at once, so neither opens
                        // again.
                        if (TextUtils.isEmpty(address) && !isShowLocationPop) {
                            showClassPopupWindow(2);
                        } else {
                            showClassPopupWindow(1);
                        }
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    /***
     * 获取附近店铺列表
     */
    private void getLocationShopList(final String city, final String latitude, final String longitude) {
        // Only the city and the coordinates vary here; every other argument is a fixed string. The
        // API takes longitude before latitude.
        ApiHomeActions.getShopList("", city, "", "", longitude, latitude, "", "1", "1000", "", "", "", "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("获取附近店铺", responseInfo.result);
                Gson gson = new Gson();
                // Only a status of 1 is acted on; any other status, and any network failure, leave
                // the selected shop unchanged with no message.
                final HomeRecommendShopBean base = gson.fromJson(responseInfo.result, HomeRecommendShopBean.class);
                if (1 == base.getStatus()) {
                    final List<HomeRecommendShopBean.DataBean> data = base.getData();
                    // juli is only reached with at least one shop, which sortAndSelectNearest
                    // relies on when it reads data.get(0).
                    if (data.size() > 0) {
                        // 按距离远近排序
                        juli(data);

                    } else {
                        // 没有附近店铺时获取直邮店铺
                        getZYShopList(city, latitude, longitude);
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }
        });
    }

    /***
     * 获取直邮店铺列表
     */
    private void getZYShopList(final String city, final String latitude, final String longitude) {
        // Fallback used only when the nearby-shop query returned an empty list.
        ApiHomeActions.getZYShopList(city, longitude, latitude, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("获取附近店铺直邮", responseInfo.result, city, latitude, longitude);
                Gson gson = new Gson();
                final HomeRecommendShopBean base = gson.fromJson(responseInfo.result, HomeRecommendShopBean.class);
                if (1 == base.getStatus()) {
                    final List<HomeRecommendShopBean.DataBean> data = base.getData();
                    // The first returned shop is taken as is, without any distance sort, and the
                    // direct-mail flag is set true; sortAndSelectNearest sets it back to false.
                    if (data.size() > 0) {
                        EgglaDataUtils.setIsZY(true);
                        SharePreferenceMethodUtils.putUserSelectLocationShopId("" + data.get(0).getId());
                        updateShopInfo();
                        EventBus.getDefault().post(new CommonEvent(108, data.get(0).getId()));
                    }
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });
    }

    /**
     * Fills each shop's length with its distance to the user and then selects the nearest. With
     * stored coordinates the distances come straight from preferences; without them a fresh
     * one-shot request is made and the distances are computed in its callback. Each length is the
     * result of DistributionUtils.getDistance passed through DoubleUtil.changeDouble1.
     */
    protected void juli(final List<HomeRecommendShopBean.DataBean> data) {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            double la = 0;
            double ln = 0;
            for (int i = 0; i < data.size(); i++) {
                //获取店铺的坐标
                la = data.get(i).getLat();
                ln = data.get(i).getLng();

                // Start point is the shop's coordinates, end point the user's stored position.
                NaviLatLng startLatLng = new NaviLatLng(la, ln);
                // The stored lat and lng are strings written by setLocation and are parsed again
                // on every iteration.
                NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                double myLength = DoubleUtil.changeDouble1(length);

                data.get(i).setLength(myLength);
            }
        } else {
            //获取经纬度
            mLocationClient = new AMapLocationClient(getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            // 设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // On a missing or failed result the lengths are never set here, and the shop
                    // chosen by the immediate sort at the end of juli stands.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    double la = 0;
                    double ln = 0;
                    for (int i = 0; i < data.size(); i++) {
                        //获取店铺的坐标
                        la = data.get(i).getLat();
                        ln = data.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(la, ln);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                        double myLength = DoubleUtil.changeDouble1(length);

                        data.get(i).setLength(myLength);
                    }
                    sortAndSelectNearest(data);
                }
            });
            mLocationClient.startLocation();
        }
        sortAndSelectNearest(data);
    }

    /**
     * Sorts ascending by length, makes the first shop the selected one, clears the direct-mail
     * flag, reloads shop info and announces the choice with key 108. The caller must pass a
     * non-empty list.
     */
    private void sortAndSelectNearest(List<HomeRecommendShopBean.DataBean> data) {
        Collections.sort(data, new Comparator<HomeRecommendShopBean.DataBean>() {
            @Override
            public int compare(HomeRecommendShopBean.DataBean shop1, HomeRecommendShopBean.DataBean shop2) {
                // The difference is scaled by 1000 and truncated to int. Example: lengths 1.25 and
                // 0.5 give 0.75 × 1000 = 750, positive, so the 0.5 shop sorts first; lengths
                // 2.0004 and 2.0001 give 0.3, truncated to 0, so they compare equal and keep their
                // order, since Collections.sort is stable.
                return (int) ((shop1.getLength() - shop2.getLength()) * 1000);
            }
        });
        EgglaDataUtils.setIsZY(false);
        // This runs right after the sort whether or not the distances were filled in. In the
        // branch that waits for a fresh location fix, the sort and the choice of data.get(0) first
        // use the lengths the shop beans already held, and run again once a good fix has set them.
        SharePreferenceMethodUtils.putUserSelectLocationShopId("" + data.get(0).getId());
        updateShopInfo();
        EventBus.getDefault().post(new CommonEvent(108, data.get(0).getId()));
    }

    /***
     * 获取店铺信息
     */
    private void updateShopInfo() {
        // The id read here is whatever sortAndSelectNearest or getZYShopList stored last; an empty
        // id is still sent.
        String userSelectLocationShopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        ApiHomeActions.getShopInfo(userSelectLocationShopId, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    Gson gson = new Gson();
                    ShopInfoBean shopInfo = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                    // A status other than 1, a null info, a failed request or a parse exception
                    // all leave the held shop bean and the label untouched.
                    if (1 == shopInfo.getStatus() && shopInfo.getInfo() != null) {
                        // The shop bean is stored in EgglaDataUtils before the activity request
                        // starts.
                        EgglaDataUtils.setShopInfoBean(shopInfo);
                        String isHomeShowShopName = SharePreferenceMethodUtils.getIsHomeShowShopName();
                        if (ValidateUtil.isNotNull(isHomeShowShopName) && isHomeShowShopName.equals("1")){
                            egglaViewHomeSearchTvLocalname.setText(ValidateUtil.isNotNull(shopInfo.getInfo().getShopName()) ? shopInfo.getInfo().getShopName() : "");
                        }

                        //拿活动数据
                        setHuoDong(shopInfo.getInfo().getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /***
     * 设置活动
     */
    private void setHuoDong(final Long shopId) {
        // Downloads the shop's activities and rewrites that shop's stored rules. A failed request
        // shows a network error toast and leaves the stored rules as they were.
        ApiHomeActions.getShopGame(shopId + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                final ShopGameBeanV2 content = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
                if (content != null && 1 == content.getStatus() && content.getData() != null) {
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<GameRuleBean>();
                    // Flattens each activity that is running now (start <= now <= end) into one
                    // GameRuleBean per non-null rule. Activity fields go into the h-prefixed
                    // setters and rule fields into the g-prefixed ones.
                    for (int i = 0; i < content.getData().size(); i++) {
                        if (content.getData().get(i) != null) {
                            Long nowTime = System.currentTimeMillis();
                            // Both bounds are inclusive: an activity whose start or end time
                            // equals the current time is kept.
                            if (content.getData().get(i).getStartTime() <= nowTime) {
                                if (content.getData().get(i).getEndTime() >= nowTime) {
                                    for (int x = 0; content.getData().get(i).getRuleList() != null && x < content.getData().get(i).getRuleList().size(); x++) {
                                        if (content.getData().get(i).getRuleList().get(x) != null) {
                                            GameRuleBean gameRuleBean = new GameRuleBean();
                                            gameRuleBean.sethId(content.getData().get(i).getId());
                                            gameRuleBean.setBossType(content.getData().get(i).getBossType());
                                            gameRuleBean.setGameType(content.getData().get(i).getGameType());
                                            gameRuleBean.setStartTime(content.getData().get(i).getStartTime());
                                            gameRuleBean.setEndTime(content.getData().get(i).getEndTime());
                                            gameRuleBean.setCanEnjoyTimes(content.getData().get(i).getCanEnjoyTimes());
                                            gameRuleBean.setHname(content.getData().get(i).getName());
                                            gameRuleBean.setHdescs(content.getData().get(i).getDescs());
                                            gameRuleBean.setHnote(content.getData().get(i).getNote());

                                            gameRuleBean.setShopId(shopId);
                                            if (content.getData().get(i).getRuleList() != null) {
                                                if (content.getData().get(i).getRuleList().get(x) != null) {
                                                    gameRuleBean.setgId(content.getData().get(i).getRuleList().get(x).getId());
                                                    gameRuleBean.setGname(content.getData().get(i).getRuleList().get(x).getName());
                                                    gameRuleBean.setRang(content.getData().get(i).getRuleList().get(x).getRang());
                                                    gameRuleBean.setAward(content.getData().get(i).getRuleList().get(x).getAward());
                                                    gameRuleBean.setGoodsId(content.getData().get(i).getRuleList().get(x).getGoodsId());
                                                    // Goods fields are copied only when the rule has
                                                    // goods info with a non-null name; otherwise the
                                                    // bean carries only the activity and rule fields.
                                                    if (content.getData().get(i).getRuleList().get(x).getGoodsInfo() != null) {
                                                        if (content.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                            gameRuleBean.setsId(content.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                            gameRuleBean.setSname(content.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                            gameRuleBean.setSdescs(content.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                            gameRuleBean.setPrice(content.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                            gameRuleBean.setOriginalPrice(content.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                            gameRuleBean.setImageUrl(content.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                                        }
                                                    }
                                                }
                                            }

                                            gameRuleBeanList.add(gameRuleBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Both branches clear the shop's old rows, so afterwards the store holds
                    // exactly the running rules from this response, or none when nothing is
                    // running. When the response is null, has a status other than 1 or has no
                    // data, nothing is cleared.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }

                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }


    /**
     * Type 1 shows the cached address with a renew button that only rewrites the label; any other
     * type shows the plain prompt, whose renew button starts a new request through setLocation.
     * Both offer a manual choice through CitySelectUtils.gotoNearbyAddress.
     */
    private void showClassPopupWindow(int type) {
        if (isShowLocationPop) {
            return;
        }
        isShowLocationPop = true;
        if (type == 1) {
            LocationPopWindow cachePop = new LocationPopWindow(getContext());//初始化PopupWindow
            cachePop.showCache(address);
            if (cachePop != null) {
                cachePop.setOnPopConfirmListener(new LocationPopWindow.OnConfirmClickListener() {
                    @Override
                    public void ManualonClick() {
                        CitySelectUtils.gotoNearbyAddress(getContext());
                    }

                    @Override
                    public void RenewonClick() {
                        // Renew here starts no new request: it reuses the stored address when the
                        // city matches the stored location city, and otherwise shows the city name
                        // itself.
                        String locCity = SharePreferenceMethodUtils.getUserLocationCity();
                        if (city.equalsIgnoreCase(locCity)) {
                            //定位失败城市与以前定位城市一样则取地址
                            address = SharePreferenceMethodUtils.getUserLocationAddress();
                        } else {
                            address = city;
                        }
                        String isHomeShowShopName = SharePreferenceMethodUtils.getIsHomeShowShopName();

                        if (ValidateUtil.isNull(isHomeShowShopName) || isHomeShowShopName.equals("0")) {
                            egglaViewHomeSearchTvLocalname.setText(address);
                        }

                    }
                });
            }
        } else {
            LocationPopWindow locationPop = new LocationPopWindow(getContext());//初始化PopupWindow
            locationPop.show();
            if (locationPop != null) {
                locationPop.setOnPopConfirmListener(new LocationPopWindow.OnConfirmClickListener() {
                    @Override
                    public void ManualonClick() {
                        CitySelectUtils.gotoNearbyAddress(getContext());
                    }

                    @Override
                    public void RenewonClick() {
                        // Because isShowLocationPop stays true, a second failure after this retry
                        // opens no popup.
                        setLocation();
                    }
                });

            }
        }
    }

    /**
     * All four children send clicks to onClick, which tells them apart by id.
     */
    private void initListener() {
        imageViewAddress.setOnClickListener(this);
        iv_shop_car.setOnClickListener(this);
        relativeLayoutSearch.setOnClickListener(this);
        egglaViewHomeSearchTvLocalname.setOnClickListener(this);
    }

    /**
     * Must run after inflation. The home-location setting chooses between the location label with
     * an immediate request and the flag and tag views with no request at all; only the value "1"
     * counts as on.
     */
    private void initView() {
        imageViewAddress = (ImageView) findViewById(R.id.eggla_view_home_search_address);
        iv_shop_car = (ImageView) findViewById(R.id.iv_shop_car);
        relativeLayoutSearch = (RelativeLayout) findViewById(R.id.eggla_view_home_search_address_rl_search);
        egglaViewHomeSearchTvLocalname = (TextView) findViewById(R.id.eggla_view_home_search_tv_localname);
        egglaViewHomeSearchImgFlag = (ImageView) findViewById(R.id.eggla_view_home_search_img_flag);
        egglaViewHomeSearchLlTag = (LinearLayout) findViewById(R.id.eggla_view_home_search_ll_tag);
        //设置定位红点
        String hasHomeLocation = SharePreferenceMethodUtils.getHasHomeLocation();
        if (ValidateUtil.isNotNull(hasHomeLocation) && "1".equals(hasHomeLocation)) {
            egglaViewHomeSearchTvLocalname.setVisibility(View.VISIBLE);
            egglaViewHomeSearchImgFlag.setVisibility(View.GONE);
            egglaViewHomeSearchLlTag.setVisibility(View.GONE);
            setLocation();
        } else {
            egglaViewHomeSearchTvLocalname.setVisibility(View.GONE);
            egglaViewHomeSearchImgFlag.setVisibility(View.VISIBLE);
            egglaViewHomeSearchLlTag.setVisibility(View.VISIBLE);
        }
        // The label is white when the stored style setting is "1" and black otherwise.
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            egglaViewHomeSearchTvLocalname.setTextColor(getResources().getColor(R.color.white));
        } else {
            egglaViewHomeSearchTvLocalname.setTextColor(getResources().getColor(com.eltalin.common.R.color.black));
        }

    }

    @Override
    public void onRefresh() {

    }

    /**
     * The address icon and the label both open the address picker; the cart icon and the search
     * box open their own screens, each started from the view's context.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_car:
                getContext().startActivity(new Intent(getContext(), EgglaCarActivity.class));
                break;
            case R.id.eggla_view_home_search_address:
            case R.id.eggla_view_home_search_tv_localname:
                getContext().startActivity(new Intent(getContext(), SelectAddressActivityV2.class));
                break;
            case R.id.eggla_view_home_search_address_rl_search:
                getContext().startActivity(new Intent(getContext(), EgglaSearchActivity.class));

                break;
            default:
                break;
        }
    }

    /**
     * Returns the address icon looked up in initView.
     */
    public View getAddressView() {
        return imageViewAddress;
    }
}
