/*
 * Runs a four-page screen switched by a radio group and drives its startup work. onCreate sets up
 * the pages, logs in again with saved credentials when the server reports no session, registers
 * the JPush alias, checks for a new version, shows the home advert and then locates the device.
 * The location result leads to getLocationShopList; juli sorts the reply by distance and the
 * nearest shop id is saved to preferences. Each onResume reads that id back, caches the shop's
 * info and its currently running activities in the local database, and retries the
 * instant-messaging login when needed. The fields city, lat and lng are shared between the
 * location callbacks and the shop-list request, and preferences pass results between all these
 * asynchronous steps.
 */
package com.eltalin.o2o.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.bean.AdvertisementBean;
import com.eltalin.baidushenghuo.bean.AdvertisementTabelBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.GPSLocationUtils;
import com.eltalin.baidushenghuo.utils.NopreloadAndNoScrollViewPager;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.easyinfo.activity.EasyInfoMainActivity;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.bean.TencentSignBean;
import com.eltalin.o2o.common.PopHomeAdvertUtils;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.fragment.EgglaClassFragment;
import com.eltalin.o2o.fragment.EgglaHomeFragment;
import com.eltalin.o2o.fragment.EgglaShopCarFragment;
import com.eltalin.o2o.fragment.mine.EgglaNewMineFragment;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gets mContext from BaseFragmentActivity; the EventBus registration made in onCreate is removed
 * again in onDestroy.
 */
public class MainActivityV3 extends BaseFragmentActivity {

    private RadioGroup radioGroup;
    private NopreloadAndNoScrollViewPager vp_content;
    private TextView tv_bianmin;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms after it.
     */
    private long exitTime = 0;
    /**
     * Holds the JSON of the latest tab-switch record; it is overwritten on each tracked tab change
     * and read only right after it is built.
     */
    private String jsonInfo = "";
    /**
     * Rebuilt for each tracked tab change rather than reused.
     */
    private OPERATING_DATA operatingUtils = null;
    /**
     * Created in initData. The tab listener relies on it being set, which holds because
     * initListener runs after initData.
     */
    private OperatingSubmitUtils submitUtils = null;
    /**
     * Created in onCreate before initView, so the entry click handler and the event handler can
     * read raw preference keys through it.
     */
    private SharePreferenceUtils sharePreferenceUtils;


    /**
     * Intent extra keys for a city and an address that initData reads from the launching intent.
     */
    public class EXTRA_CODE {
        public static final String S_CITY = "city";
        public static final String S_ADDRESS = "address";
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK first finishes every
     * activity already in the task, so this screen becomes the only one.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivityV3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set before setContentView: a white background with dark icons,
        // matching the home tab that is selected at start.
        setStatusBarColor(R.color.white, true);
        setContentView(R.layout.activity_main_v2);
        // Registered before any request is sent, so CommonEvent posts reach onEventMainThread.
        EventBus.getDefault().register(this);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // initView must follow setContentView because it looks up views, and the showBianMinXinXi
        // call inside it uses them.
        initView();

        // getInfo sends a request only while a password is still saved. Its reply arrives later,
        // so initData does not wait for it.
        getInfo();

        // initData builds the fragments and the adapter and creates submitUtils. initListener must
        // come after it, because its tab handler calls submitUtils and switches pages of that
        // adapter.
        initData();
        initListener();


        // 别名 注册
        try {
            // The JPush alias is the saved user name and the only tag is the user type as text,
            // e.g. type 2 gives the tag set {"2"}. Any exception in this block is ignored, so
            // startup continues.
            if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShareUserName())) {
                Set<String> set = new HashSet<String>();
                set.add(SharePreferenceMethodUtils.getShareUserType() + "");
                JPushInterface.setAliasAndTags(getApplicationContext(), SharePreferenceMethodUtils.getShareUserName(), set, mAliasCallback);
            }
        } catch (Exception e) {

        }

        // The version check gets a callback whose four methods are empty, so this screen takes no
        // action on any result.
        new CheckVersion(this).getNewVersion(new VersionCallBackInterface() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void doSure() {
            }

            @Override
            public void doCancel() {
            }
        });

        // 弹首页广告
        PopHomeAdvertUtils.showHomeAdvert(this);

        // Location runs last; its result leads to the shop-list request and to saving the nearest
        // shop id.
        initLocation();
    }


    /**
     * Picks the location source from the international flag. Exactly "1", in any letter case, uses
     * the device GPS helper; anything else, including empty, uses the AMap client.
     */
    private void initLocation() {
        // 如果是国际版 就获取GPS按真实的坐标
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            setInternationalLocation();
        } else {
            setLocation();
        }
    }
    /**
     * 位置 定位 拿到 经纬度
     * 国内版本 高德的 定位
     */
    private AMapLocationClient mLocationClient;
    /**
     * city, lat and lng are written by the location callbacks and read by getLocationShopList.
     * They stay null until a fix is stored, and setInternationalLocation sets only lat and lng, so
     * city stays null on that path.
     */
    private String city, lat, lng;

    /**
     * Requests one high-accuracy fix from the AMap client and stores it in preferences before
     * asking for nearby shops.
     */
    private void setLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode: the listener fires once for this request, so each call asks for the shop
        // list once.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null result is ignored entirely: no toast and no shop list.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        city = amapLocation.getCity();
                        lat = amapLocation.getLatitude() + "";
                        lng = amapLocation.getLongitude() + "";
                        // When the fix has no city but a positive latitude, the coordinates are
                        // reverse-geocoded instead. The return leaves the preference writes and
                        // the shop-list request to getAddressByLatLng's callback, with lat and lng
                        // already set. A fix with no city and a latitude of 0 or below falls
                        // through and stores the empty city.
                        if (ValidateUtil.isNull(city) && amapLocation.getLatitude() > 0) {
                            getAddressByLatLng(city, amapLocation.getLatitude() + "", amapLocation.getLongitude() + "");
                            return;
                        }
                        // The city is normalised with convertSHI before it is saved and later sent
                        // with the shop-list request.
                        city = sysCommon.convertSHI(city);
                        SharePreferenceMethodUtils.putUserSelectProvince(amapLocation.getProvince());
                        SharePreferenceMethodUtils.putUserSelectedLat(lat);
                        SharePreferenceMethodUtils.putUserSelectedLng(lng);
                        SharePreferenceMethodUtils.putUserSelectCity(city);
                        SharePreferenceMethodUtils.putUserSelectDistrict(amapLocation.getDistrict());
                    } else {
                        // A failed fix only shows a toast; the fields keep any values they had
                        // before.
                        ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
                    }
                    // Reached after success and after failure alike, so the shop list is requested
                    // with whatever city, lat and lng hold. In a new activity instance they are
                    // still null if no fix has succeeded.
                    getLocationShopList();
                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * 根据经纬度 逆地理编码 获取省市区
     */
    private void getAddressByLatLng(String city, final String lat, final String lng) {
        // Returns with no request, toast or shop-list call if either coordinate string is empty.
        if (ValidateUtil.isNull(lat) || ValidateUtil.isNull(lng)) return;
        // Each call creates a new GeocodeSearch with its own listener, so every query reports only
        // to the listener made with it.
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // rCode is not checked; a null result or a result with no address counts as failure.
                if (result != null && result.getRegeocodeAddress() != null) {
                    // The geocoded city takes the place of the one passed in. The saved
                    // coordinates are the ones given to this method, not any from the result.
                    String city = result.getRegeocodeAddress().getCity();
                    city = sysCommon.convertSHI(city);
                    SharePreferenceMethodUtils.putUserSelectProvince(result.getRegeocodeAddress().getProvince());
                    SharePreferenceMethodUtils.putUserSelectedLat(lat);
                    SharePreferenceMethodUtils.putUserSelectedLng(lng);
                    SharePreferenceMethodUtils.putUserSelectCity(city);
                    SharePreferenceMethodUtils.putUserSelectDistrict(result.getRegeocodeAddress().getDistrict());
                    // Only this success path requests the shop list; after a failed lookup the
                    // list is not loaded for this fix.
                    getLocationShopList();
                } else {
                    ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), "定位失败！");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
        // str2Double turns the strings built from the fix back into numbers for the query point.
        LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        // 500 is the search radius in metres, and "autonavi" names AMap's own coordinate system
        // for the point.
        RegeocodeQuery query = new RegeocodeQuery(lp, 500, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);

    }


    /**
     * 位置 定位 拿到 经纬度
     * 国际版 GPS 定位
     */
    private void setInternationalLocation() {
        // Reads GPSLocationUtils' static latitude and longitude right after initLocation, so
        // whatever they hold at that moment decides the outcome.
        GPSLocationUtils.initLocation(MainActivityV3.this);
        // Either coordinate equal to 0 counts as no fix, e.g. latitude 0 with longitude 10.5 gives
        // the failure toast. No city, province or district is stored on this path.
        if (GPSLocationUtils.latitude != 0 && GPSLocationUtils.longitude != 0) {
            lat = GPSLocationUtils.latitude + "";
            lng = GPSLocationUtils.longitude + "";
            SharePreferenceMethodUtils.putUserSelectedLat(lat);
            SharePreferenceMethodUtils.putUserSelectedLng(lng);
            getLocationShopList();
        } else {
            ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
        }
    }

    /**
     * Both steps run on every return to this screen. The IM login is retried when needed, and shop
     * info is fetched again for whichever shop id is saved now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        autoLoginTx();
        updateShopInfo();
    }

    /**
     * 更新 首页 底部 商家信息 如果有动态配置的活动 再去查询 配置的活动信息
     */
    private void updateShopInfo() {
        // The shop id is written by sortAndSaveNearestShop. On a first start it may still be
        // empty; then nothing is requested until a later resume after the shop list has loaded.
        final String shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (!ValidateUtil.isNull(shopId)) {
            ApiHomeActions.getShopInfo(shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("Eggla商铺信息", responseInfo.result);
                    try {
                        Gson gson = new Gson();
                        ShopInfoBean json = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                        // Needs status 1 and a non-null info. Any other reply, or a parse
                        // exception, leaves the earlier cached shop info and game rows untouched.
                        if (1 == json.getStatus() && json.getInfo() != null) {
                            // 拿到主页底部的商家活动的某些属性 之后用
                            EgglaDataUtils.setShopInfoBean(json);
                            // Activities are looked up by the id inside the reply, not by the
                            // saved id string.
                            setHuoDong(json.getInfo().getId());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }

    }

    /**
     * 店铺活动
     */
    private void setHuoDong(final Long shopId) {
        // Fetches the shop's activities and rewrites this shop's rows in the local database: one
        // GameRuleBean for each rule of each activity that is running now.
        ApiHomeActions.getShopGame(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 json = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);

                // The database is touched only when the reply has status 1 and a data list;
                // otherwise the stored rows stay as they were.
                if (json != null && 1 == json.getStatus() && json.getData() != null) {
                    List<GameRuleBean> rulelist = new ArrayList<>();
                    for (int i = 0; i < json.getData().size(); i++) {
                        if (json.getData().get(i) != null) {
                            // Both bounds are inclusive and are compared in milliseconds with the
                            // device clock, e.g. start 1000, end 5000 and now 5000 still counts as
                            // running.
                            Long nowTime = System.currentTimeMillis();
                            // 当前时间 大于开始时间 而且小于 结束时间
                            if (json.getData().get(i).getStartTime() <= nowTime && json.getData().get(i).getEndTime() >= nowTime && json.getData().get(i).getRuleList() != null) {
                                // Each non-null rule becomes its own bean carrying a copy of the
                                // activity's fields, so an activity with three rules, one of them
                                // null, adds two beans.
                                for (int x = 0; x < json.getData().get(i).getRuleList().size(); x++) {
                                    if (json.getData().get(i).getRuleList().get(x) != null) {
                                        GameRuleBean ruleBean = new GameRuleBean();
                                        ruleBean.sethId(json.getData().get(i).getId());
                                        ruleBean.setBossType(json.getData().get(i).getBossType());
                                        ruleBean.setGameType(json.getData().get(i).getGameType());
                                        ruleBean.setStartTime(json.getData().get(i).getStartTime());
                                        ruleBean.setEndTime(json.getData().get(i).getEndTime());
                                        ruleBean.setCanEnjoyTimes(json.getData().get(i).getCanEnjoyTimes());
                                        ruleBean.setHname(json.getData().get(i).getName());
                                        ruleBean.setHdescs(json.getData().get(i).getDescs());
                                        ruleBean.setHnote(json.getData().get(i).getNote());
                                        ruleBean.setShopId(shopId);

                                        if (json.getData().get(i).getRuleList() != null && json.getData().get(i).getRuleList().get(x) != null) {
                                            ruleBean.setgId(json.getData().get(i).getRuleList().get(x).getId());
                                            ruleBean.setGname(json.getData().get(i).getRuleList().get(x).getName());
                                            ruleBean.setRang(json.getData().get(i).getRuleList().get(x).getRang());
                                            ruleBean.setAward(json.getData().get(i).getRuleList().get(x).getAward());
                                            ruleBean.setGoodsId(json.getData().get(i).getRuleList().get(x).getGoodsId());
                                            // Goods fields are filled only when the rule has goods
                                            // info with a non-null name; otherwise they keep the
                                            // bean's defaults.
                                            if (json.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && json.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                ruleBean.setsId(json.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                ruleBean.setSname(json.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                ruleBean.setSdescs(json.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                ruleBean.setPrice(json.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                ruleBean.setOriginalPrice(json.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                ruleBean.setImageUrl(json.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                            }
                                        }
                                        // Every non-null rule of a running activity is added,
                                        // whether or not its goods fields were filled.
                                        rulelist.add(ruleBean);
                                    }
                                }
                            }
                        }
                    }

                    //清理数据表
                    if (rulelist.size() > 0) {
                        // This shop's old rows are cleared on both branches, so a shop whose
                        // activities have all ended is left with no rows rather than old ones.
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        SysDBUtils.getInstance().savePlatFormBeanList(rulelist);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(MainActivityV3.this, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }


    /**
     * 设置状态栏颜色和字体模式
     */
    private void setStatusBarColor(@ColorRes int color, boolean isLightMode) {
        // 状态栏颜色
        BarUtils.setStatusBarColor(this, getResources().getColor(color), 1);
        // 状态栏字体 深色模式
        BarUtils.setStatusBarLightMode(this, isLightMode);
    }

    //腾讯登录
    private void autoLoginTx() {
        // Auto-login is tried only with a saved user name and when getLoginStatus returns 3. Any
        // other status skips both the auto-login and its fallback.
        final String userName = SharePreferenceMethodUtils.getShareUserName();
        int loginStatus = TIMManager.getInstance().getLoginStatus();

        if (ValidateUtil.isNotNull(userName) && loginStatus == 3) {
            TIMManager.getInstance().autoLogin(userName, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("error", "login failed. code: " + code + " errmsg: " + desc);
                    // When auto-login fails, a new sign is fetched from the server and a full
                    // login is tried with it.
                    loginTencent(userName);
                }

                @Override
                public void onSuccess() {
                    LogUtils.eTag("腾讯自动登录", "成功");
                }
            });
        }
    }

    /**
     * Asks the server for a sign for this user name. Only a reply with a non-empty body and status
     * 1 leads to TIMManager.login, with the reply's info as the sign. A failure at any step is
     * only logged or ignored.
     */
    private void loginTencent(final String userName) {
        ApiHomeActions.getTencentSign(userName, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && !ValidateUtil.isNull(responseInfo.result)) {
                    Gson gson = new Gson();
                    TencentSignBean bean = gson.fromJson(responseInfo.result, TencentSignBean.class);
                    if (bean != null && bean.getStatus() == 1) {
                        TIMManager.getInstance().login(userName, bean.getInfo(), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e("error", "login failed. code: " + code + " errmsg: " + desc);
                            }

                            @Override
                            public void onSuccess() {
                                Log.e("success", "login succ");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    @Override
    public void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        vp_content = (NopreloadAndNoScrollViewPager) findViewById(R.id.vp_content);
        tv_bianmin = (TextView) findViewById(R.id.tv_bianmin);
        // Sets the entry's visibility as soon as the view is found, before any data has loaded.
        showBianMinXinXi();
    }


    /**
     * Shows the convenience-info entry only when its preference is exactly "1" and hides it
     * otherwise. CommonEvent 98 also calls this, so it may run many times.
     */
    private void showBianMinXinXi() {
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getHasShowBianMinXinXi())
                && "1".equals(SharePreferenceMethodUtils.getHasShowBianMinXinXi())) {
            // The click listener is attached only when the view goes from hidden to visible, so
            // repeated calls while it is shown keep the same listener; after it is hidden, the
            // next show attaches a new one.
            if (tv_bianmin.getVisibility() != View.VISIBLE) {
                tv_bianmin.setVisibility(View.VISIBLE);
                tv_bianmin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every value is read at click time, so it reflects the latest login and
                        // location, not the values at startup.
                        String token = SharePreferenceMethodUtils.getAccessToken();
                        // These three values are read by raw key through sharePreferenceUtils, not
                        // through SharePreferenceMethodUtils.
                        String province = sharePreferenceUtils.getString("userSelectedProvince", "");
                        String city = sharePreferenceUtils.getString("userSelectedCity", "");
                        String country = sharePreferenceUtils.getString("easyinfo_userSelectedCounty", "");
                        String username = SharePreferenceMethodUtils.getShareUserName();
                        String useric = SharePreferenceMethodUtils.getShareAvatar();
                        String userphone = SharePreferenceMethodUtils.getShareTelPhone();
                        city = sysCommon.convertSHI(city);
                        province = sysCommon.convertSHENG(province);
                        // Without an access token the user is sent to login instead of the info
                        // screen.
                        if (ValidateUtil.isNull(token)) {
                            LoginUtils.gotoLogin(mContext);
                        } else {
                            // Passes the API host, the token, the user's details and the
                            // normalised province, city and county as easyinfo_ extras.
                            Intent intent = new Intent(mContext, EasyInfoMainActivity.class);
                            intent.putExtra("easyinfo_url", ApiConstants.base_host);
                            intent.putExtra("easyinfo_token", token);
                            intent.putExtra("easyinfo_username", username);
                            intent.putExtra("easyinfo_province", province);
                            intent.putExtra("easyinfo_usericon", useric);
                            intent.putExtra("easyinfo_userphone", userphone);
                            intent.putExtra("easyinfo_city", city);
                            intent.putExtra("easyinfo_county", country);

                            startActivity(intent);
                        }

                    }
                });
            }
        } else {
            tv_bianmin.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Created here, before initListener attaches the tab handler that submits through it.
        submitUtils = new OperatingSubmitUtils();
        // Loads the server settings, in two calls, each given this activity.
        SysSettingUtils.getSetting(MainActivityV3.this);
        SysSettingUtils.getSettingMobile(MainActivityV3.this);

        getIntent().getStringExtra(EXTRA_CODE.S_CITY);
        getIntent().getStringExtra(EXTRA_CODE.S_ADDRESS);

        // Fragments must be added before the adapter is built. Their order fixes the page indices
        // the tab handler selects: 0 home, 1 class, 2 shop car, 3 mine.
        addTabFragments();
        // The adapter receives this same list, so its pages are whatever addTabFragments put
        // there.
        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        vp_content.setCurrentItem(0);
        vp_content.setOffscreenPageLimit(4);
        vp_content.getAdapter().notifyDataSetChanged();

    }

    /**
     * Appends to fragments without clearing it; initData calls it once, before the adapter is
     * made.
     */
    protected void addTabFragments() {
        fragments.add(new EgglaHomeFragment());
        fragments.add(new EgglaClassFragment());
        fragments.add(new EgglaShopCarFragment());
        fragments.add(new EgglaNewMineFragment());
    }

    /**
     * Logs in again with the saved credentials only if the server says there is no session. It
     * acts only while a password is saved, and a successful doLogin clears the password, so later
     * starts skip the request.
     */
    private void getInfo() {
        final String username = SharePreferenceMethodUtils.getShareUserName();
        final String password = SharePreferenceMethodUtils.getPassWord();
        if (!ValidateUtil.isNull(password) && !ValidateUtil.isNull(username)) {
            ApiMineActions.getUserInfoGet(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("个人基本信息" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    LoginBean json = gson.fromJson(responseInfo.result, LoginBean.class);
                    // A status other than 1 is not enough on its own; the reply's type must also
                    // be exactly "notLogin" before login is tried.
                    if (1 != json.getStatus() && ValidateUtil.isNotNull(json.getType())) { // 如果没登录
                        if (json.getType().equals("notLogin")) {
                            doLogin(username, password);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }


    }

    // 登录
    private void doLogin(final String username, final String password) {
        // Logs in with the saved credentials, then copies the user's profile, chat account and a
        // default delivery address into preferences.
        ApiHomeActions.getUserLogin(username, password, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 返回内容含有token等信息 不打印
                DebugUtils.print("登录返回");
                // A null reply, or a body that parses to null, shows a generic failure toast. A
                // status other than 1 shows the server's error text. Neither case changes stored
                // data.
                if (responseInfo == null) {
                    ToastUtil.showToast(MainActivityV3.this, getResources().getString(com.eltalin.common.R.string.Login_failed_please_try_again_later));
                } else {
                    Gson gson = new Gson();
                    LoginBean json = gson.fromJson(responseInfo.result, LoginBean.class);
                    if (json == null) {
                        ToastUtil.showToast(MainActivityV3.this, getResources().getString(com.eltalin.common.R.string.Login_failed_please_try_again_later));
                        return;
                    }
                    if (1 != json.getStatus()) {
                        ToastUtil.showToast(mContext, json.getError());
                        return;
                    }

                    // A successful status with no info shows a toast and stores nothing.
                    if (json.getInfo() == null) {
                        ToastUtil.showToast(MainActivityV3.this, getResources().getString(com.eltalin.common.R.string.Did_not_get_your_information_please_contact_customer_service));
                    } else {
                        // 保存我的信息
                        // 保存我的token
                        SharePreferenceMethodUtils.putAccessToken(json.getInfo().getToken());
                        // 保存登录成功的用户名
                        SharePreferenceMethodUtils.putShareUserName(json.getInfo().getUsername());
                        // 用户真实姓名
                        SharePreferenceMethodUtils.putShareName(json.getInfo().getName());
                        // 用户的 手机号
                        SharePreferenceMethodUtils.putShareTelPhone(json.getInfo().getTelPhone());
                        // 海报签名头像
                        SharePreferenceMethodUtils.putShareAvatar(json.getInfo().getSignPhoto());
                        // 用户的省市
                        SharePreferenceMethodUtils.putUserProvince(json.getInfo().getProvince());
                        SharePreferenceMethodUtils.putUserCity(json.getInfo().getCity());
                        // 用户的类型
                        SharePreferenceMethodUtils.putShareUserType(json.getInfo().getUserType());
                        // 清空保存的密码
                        SharePreferenceMethodUtils.putPassWord("");

                        // 保存环信账号
                        sharePreferenceUtils.putString("hxAccount", json.getInfo().getHxAccount());
                        // The two chat account strings are stored by raw key through
                        // sharePreferenceUtils.
                        sharePreferenceUtils.putString("hxPassword", json.getInfo().getHxPassword());

                        // 自动获取用户默认的地址
                        if (json.getInfo().getUserAddress() != null && json.getInfo().getUserAddress().size() > 0) {
                            // Takes the first non-null address whose isDefault is 1, tested as 1 -
                            // isDefault == 0, and stops there; e.g. isDefault values 0, 1, 1
                            // select the second address. Null entries are skipped.
                            boolean hasDefaultAddress = false;
                            for (int i = 0; i < json.getInfo().getUserAddress().size(); i++) {  //筛选出其中是默认的配送地址
                                if (json.getInfo().getUserAddress().get(i) != null) {
                                    if (1 - json.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                        SharePreferenceMethodUtils.putShareUserDefaultAddress(json.getInfo().getUserAddress().get(i).getAddress());
                                        String userSelectedLng = json.getInfo().getUserAddress().get(i).getLng() + "";
                                        String userSelectedLat = json.getInfo().getUserAddress().get(i).getLat() + "";

                                        SharePreferenceMethodUtils.putShareUserDefaultLNG(userSelectedLng);
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT(userSelectedLat);
                                        // 地址id
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(json.getInfo().getUserAddress().get(i).getId() + "");
                                        // 用户名称
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(json.getInfo().getUserAddress().get(i).getBuyer());
                                        // 手机号码
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(json.getInfo().getUserAddress().get(i).getTelephone());
                                        hasDefaultAddress = true;
                                        break;
                                    }
                                }

                            }

                            //如果没有默认地址  取第一个地址 为默认
                            if (!hasDefaultAddress && json.getInfo().getUserAddress().get(0) != null) {
                                // With no address marked default, the first entry is used, but
                                // only if it is non-null; if it is null, the default fields stored
                                // before are left as they were.
                                SharePreferenceMethodUtils.putShareUserDefaultAddress(json.getInfo().getUserAddress().get(0).getAddress());
                                String userSelectedLng = json.getInfo().getUserAddress().get(0).getLng() + "";
                                String userSelectedLat = json.getInfo().getUserAddress().get(0).getLat() + "";

                                SharePreferenceMethodUtils.putShareUserDefaultLNG(userSelectedLng);
                                SharePreferenceMethodUtils.putShareUserDefaultLAT(userSelectedLat);
                                // 地址id
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(json.getInfo().getUserAddress().get(0).getId() + "");
                                // 用户名称
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(json.getInfo().getUserAddress().get(0).getBuyer());
                                // 手机号码
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(json.getInfo().getUserAddress().get(0).getTelephone());
                            }
                        } else {
                            // A missing or empty address list clears every stored default-address
                            // field, so an address from an earlier account is not kept.
                            SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                            SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                            SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                            // 用户名称
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                            // 地址id
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                            // 手机号码
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                        }

                    }

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Hides the shared progress dialog, in case one was shown before this login.
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * Filled by addTabFragments and handed to MainFragmentAdapter. It has package access, so other
     * classes in this package can reach it.
     */
    List<Fragment> fragments = new ArrayList<>();

    private void initListener() {
        // The home button is checked before the listener is attached, so the startup selection
        // switches no page and submits no tracking record.
        radioGroup.check(R.id.rb_home);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
                // The user name is read on each change, so a login made after startup is picked
                // up.
                final String username = SharePreferenceMethodUtils.getShareUserName();
                switch (checkID) {
                    case R.id.rb_home:
                        setStatusBarColor(R.color.white, true);
                        // false switches the page without a scroll animation.
                        vp_content.setCurrentItem(0, false);
                        if (!ValidateUtil.isNull(username)) {
                            // The home, order and mine tabs each submit a record with oper m_cg, a
                            // one-letter M code and a page title, and only for a logged-in user;
                            // the shop car tab submits none.
                            operatingUtils = new OPERATING_DATA();
                            operatingUtils.setOper("m_cg");
                            operatingUtils.setM("h");
                            operatingUtils.setP("首页");
                            operatingUtils.setUser(username);
                            jsonInfo = operatingUtils.jsonInfo();
                            submitUtils.submitData(jsonInfo);
                        }
                        break;
                    case R.id.rb_shop_car:
                        setStatusBarColor(R.color.white, true);
                        vp_content.setCurrentItem(2, false);
                        break;
                    case R.id.rb_order:
                        setStatusBarColor(R.color.white, true);
                        // CommonEvent 23 is posted before the page changes to index 1.
                        EventBus.getDefault().post(new CommonEvent(23));
                        vp_content.setCurrentItem(1, false);
                        if (!ValidateUtil.isNull(username)) {
                            operatingUtils = new OPERATING_DATA();
                            operatingUtils.setOper("m_cg");
                            operatingUtils.setM("o");
                            operatingUtils.setP("订单");
                            operatingUtils.setUser(username);
                            jsonInfo = operatingUtils.jsonInfo();
                            submitUtils.submitData(jsonInfo);
                        }
                        break;
                    case R.id.rb_mine:
                        // Only the mine tab uses a different status bar colour; the other tabs set
                        // white.
                        setStatusBarColor(R.color.EgglaColorMineBg, true);
                        vp_content.setCurrentItem(3, false);
                        if (!ValidateUtil.isNull(username)) {
                            operatingUtils = new OPERATING_DATA();
                            operatingUtils.setOper("m_cg");
                            operatingUtils.setM("m");
                            operatingUtils.setP("我的");
                            operatingUtils.setUser(username);
                            jsonInfo = operatingUtils.jsonInfo();
                            submitUtils.submitData(jsonInfo);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms send the user to the home screen. Presses at 0 ms
            // and 1500 ms leave; presses at 0 ms and 2500 ms only show the toast twice.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                // The timestamp is reset only when the toast is shown, so the 2000 ms window
                // always counts from the last toast.
                exitTime = System.currentTimeMillis();
            } else {
                // Starts the launcher instead of calling finish, so this activity stays in its
                // task with its state.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            // Returning true consumes every back key-down, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 首页广告图
    private void getStartAdImage() {
        // 广告类型 100：启动广告
        ApiHomeActions.getAdvertisement("100", "", "济南", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only the first advert of the reply is saved, as one AdvertisementTabelBean
                // copying its image, description, type and link fields.
                if (responseInfo != null && responseInfo.result != null) {
                    Gson gson = new Gson();
                    AdvertisementBean json = gson.fromJson(responseInfo.result, AdvertisementBean.class);
                    if (json != null) {
                        if (1 == json.getStatus()) {
                            if (ValidateUtil.isAbsList(json.getData()) && json.getData().get(0) != null) {
                                AdvertisementTabelBean advertisementTabelBean = new AdvertisementTabelBean();
                                advertisementTabelBean.setImageUrl(json.getData().get(0).getImageUrl());
                                advertisementTabelBean.setDescs(json.getData().get(0).getDescs());
                                advertisementTabelBean.setType(json.getData().get(0).getType());
                                advertisementTabelBean.setIsLink(json.getData().get(0).getIsLink());
                                advertisementTabelBean.setLink(json.getData().get(0).getLink());
                                advertisementTabelBean.setLinkType(json.getData().get(0).getLinkType());
                                SysDBUtils.getInstance().saveAdvertisementBean(advertisementTabelBean);
                            }
                        } else {
                            // A status other than 1 shows the server's error text and saves
                            // nothing.
                            ToastUtil.showToast(MainActivityV3.this, json.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(MainActivityV3.this, "网络连接失败，请稍后再试！");
            }
        });
    }

    // 获取定位附近的店铺列表
    private void getLocationShopList() {
        // Sends the shared city, lng and lat fields and leaves the other filters empty or fixed. A
        // reply with status 1 and at least one shop goes to juli, so juli never receives an empty
        // list from here.
        ApiHomeActions.getShopList("",
                city, "", "", lng, lat,
                "", "1", "1000", "",
                "", "",
                "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        System.out.print(responseInfo.result);

                        Gson gson = new Gson();
                        HomeRecommendShopBean bean = gson.fromJson(responseInfo.result, HomeRecommendShopBean.class);
                        if (1 == bean.getStatus()) {
                            List<HomeRecommendShopBean.DataBean> data = bean.getData();
                            if (data.size() > 0) {
                                juli(data);
                            }
                        } else {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed request shows the exception's message as a toast.
                        ToastUtil.showToast(mContext, error.getMessage());
                    }
                });

    }

    //根据地址经纬度 排列 商家列表
    protected void juli(final List<HomeRecommendShopBean.DataBean> list) {
        // Distances are measured from the coordinates saved in preferences when both are present.
        // After a stored fix they are: setLocation, getAddressByLatLng and
        // setInternationalLocation save them before asking for this list.
        String userSelectedLat = SharePreferenceMethodUtils.getUserSelectedLat();
        String userSelectedLng = SharePreferenceMethodUtils.getUserSelectedLng();
        if (ValidateUtil.isNotNull(userSelectedLat)
                && ValidateUtil.isNotNull(userSelectedLng)) {
            for (int i = 0; i < list.size(); i++) {
                double shopLat = list.get(i).getLat();
                double shopLng = list.get(i).getLng();
                NaviLatLng startNavi = new NaviLatLng(shopLat,
                        shopLng);
                // Double.parseDouble throws NumberFormatException if a saved coordinate is not
                // numeric text.
                NaviLatLng endNavi = new NaviLatLng(Double.parseDouble(userSelectedLat), Double.parseDouble(userSelectedLng));
                // changeDouble1 is applied to the raw distance from getDistance before it is
                // stored as the shop's length.
                double length = DoubleUtil.changeDouble1(DistributionUtils
                        .getDistance(startNavi, endNavi));
                list.get(i).setLength(length);
            }

        } else {
            // This fallback reuses mLocationClient and replaces any client made by setLocation. It
            // asks for a single fix whose callback sets the lengths and, for a good fix, sorts and
            // stores the nearest shop again.
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A failed fix still writes distances from whatever coordinates the
                    // AMapLocation carries, but only a good fix re-sorts them.
                    for (int i = 0; i < list.size(); i++) {
                        double shopLat = list.get(i).getLat();
                        double shopLng = list.get(i).getLng();
                        NaviLatLng startNavi = new NaviLatLng(shopLat,
                                shopLng);
                        // The user end of each distance is the fix's own coordinates; this fix is
                        // not written to preferences.
                        NaviLatLng endNavi = new NaviLatLng(aMapLocation.getLatitude(),
                                aMapLocation.getLongitude());
                        double length = DoubleUtil.changeDouble1(DistributionUtils
                                .getDistance(startNavi, endNavi));
                        list.get(i).setLength(length);
                    }
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        sortAndSaveNearestShop(list);
                    }
                }
            });
            mLocationClient.startLocation();
        }
        sortAndSaveNearestShop(list);
    }

    /**
     * Sorts the shops nearest first and saves the first one's id as the selected shop, which
     * updateShopInfo reads on the next resume. The list must not be empty, which holds for lists
     * from getLocationShopList.
     */
    private void sortAndSaveNearestShop(List<HomeRecommendShopBean.DataBean> list) {
        // The sort runs at once on the lengths known, the server's while the fallback fix is
        // pending, and again in that fix's callback once it has set them.
        Collections.sort(list, new Comparator<HomeRecommendShopBean.DataBean>() {
            public int compare(HomeRecommendShopBean.DataBean o1, HomeRecommendShopBean.DataBean o2) {
                // The difference is multiplied by 1000 and cut to an int: lengths 1.2 and 1.5 give
                // -300, so the first sorts ahead. Lengths less than 0.001 apart give 0 and keep
                // their order, since Collections.sort is stable.
                return (int) ((o1.getLength() - o2.getLength()) * 1000);
            }
        });
        // The id is saved as text, e.g. id 42 is stored as "42".
        SharePreferenceMethodUtils.putUserSelectLocationShopId(list.get(0).getId() + "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the registration made in onCreate means this destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus of this package delivers to this method on the main thread because of its name.
     * Only keys 98 and 99 cause any action; other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        if (event != null && ValidateUtil.isAbsInteger(event.getKey())) {
            switch (event.getKey()) {
                case 98: // 显示 隐藏 便民信息快捷入口
                    showBianMinXinXi();
                    break;
                case 99: // 重新缓存 启动广告页的信息
                    // Event 99 clears the cached advert table and fetches it again only when the
                    // welcome advert preference is "1"; otherwise the table stays empty.
                    if (sharePreferenceUtils != null) {
                        String showWelcomeAdvert = SharePreferenceMethodUtils.getShowWelcomeAdvert();
                        SysDBUtils.getInstance().cleartAdvertisementBeanList();
                        if (ValidateUtil.isNotNull(showWelcomeAdvert) && "1".equalsIgnoreCase(showWelcomeAdvert)) {
                            getStartAdImage();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Created with the activity, so it already exists when onCreate passes it to JPush.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                // Code 0 is printed twice, once plainly and once after the prefix; every other
                // code is printed once, with the prefix. For 6002 only the message text changes,
                // and nothing is retried here.
                case 0:
                    logs = "Set tag and alias success";
                    System.out.println(logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
            System.out.println("极光error ：" + logs);
        }

    };


}
