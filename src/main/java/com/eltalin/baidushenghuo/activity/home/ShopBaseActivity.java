/*
 * Shows one shop as a two-tab screen: a commodity tab hosting ShopHomeActivity and a merchant tab
 * hosting ShopDetailActivity, switched by a radio group with slide animations. On create it reads
 * the shop id from the intent and fetches the shop's info, copying it into fields. The success and
 * failure callbacks then call juli(), which prices delivery from the user's stored location and
 * calls tabhostInit() to build both tabs from those fields. A chosen delivery address arriving
 * over EventBus repeats the range check and the pricing, then rebuilds the tabs. The star icon
 * adds or removes the shop from the user's favourites and posts EventBus events on success.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.ShopDetailActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class ShopBaseActivity extends TabActivity implements View.OnClickListener
{

    /**
     * Filled by initData() before any request is made; getLikeAdd() and getLikeDel() send it as a
     * string, so a null id would be sent as "null".
     */
    protected Long              shopId;
    protected String            shopName         = "";
    /**
     * Used in juli() as the price per whole kilometre beyond withinDistance; it stays 0.0 until
     * shop info loads.
     */
    protected Double            oneKmCost         = 0.0;                               //每公里加价
    protected String            imageUrl         = "";
    private RadioGroup          rg_merchant;
    private ViewPager           vp_content;
    private RadioButton         rb_commodity;
    private RadioButton         rb_merchant;
    private int[]               radioButtonId    = { R.id.rb_commodity, R.id.rb_merchant }; //单选按钮组
    /**
     * Same length as radioButtonId; its slots stay null until tabhostInit() looks the buttons up.
     */
    private RadioButton[]       radioButton      = new RadioButton[radioButtonId.length];
    private TabHost             tabhost;            //tab
    /**
     * Coordinates are kept as strings and parsed with JYMathDoubleUtils.str2Double wherever a
     * distance is measured, so both default to "0" until shop info arrives.
     */
    private String              shoplng          = "0";
    private String              shoplat          = "0";
    protected int               isWork;            //是否上班
    /**
     * Stays 0 unless the server sends a non-null value, and while it is 0, isOverRange() does
     * nothing.
     */
    private int                 isPeiSong        = 0;               //是否配送 默认0
    private int                 isDaodian        = 0;               //是否到店消费 默认0
    private String              affiche          = "";              //公告
    private String              descs            = "";                // 店铺简介
    private SharePreferenceUtils sharePreferenceUtils;
    protected TextView          marqueeTv;                        //跑马灯公告
    protected LinearLayout      ll_affiche;
    private String              startFree        = "0";
    private String              yunfei           = "0";
    private String              fixedCost        = "0";
    private String              appointmentTime  = "0";
    /**
     * Forwarded to both tabs; juli() only overwrites it when the delivery price type preference is
     * "3".
     */
    private Double              distancePrice    = 0.0;
    private Double              withinDistance   = 0.0;
    protected TextView          tv_view;
    private TextView            tv_back;
    private ImageView           iv_main_right;
    /**
     * Null until the shop info request succeeds, so a tap on the star before that is ignored by
     * onClick().
     */
    private String              isLike;                           // 是否收藏
    protected TextView          tv_nopeisong;                      //不在配送范围
    private boolean             isOverRange      = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Views are bound before initData() because its network callbacks write to them, and the
        // radio listener is attached last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Needed for onEventMainThread() to receive the chosen address; onDestroy() unregisters
        // it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView()
    {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        rg_merchant      = (RadioGroup) findViewById(R.id.rg_merchant);
        vp_content       = (ViewPager) this.findViewById(R.id.vp_content);
        rb_commodity     = (RadioButton) findViewById(R.id.rb_commodity);
        marqueeTv        = (TextView) this.findViewById(R.id.marqueeTv);
        tv_view          = (TextView) this.findViewById(R.id.tv_view);
        ll_affiche       = (LinearLayout) this.findViewById(R.id.ll_affiche);
        rb_merchant      = (RadioButton) findViewById(R.id.rb_merchant);
        tv_back          = (TextView) findViewById(R.id.tv_back);
        tv_nopeisong     = (TextView) findViewById(R.id.tv_nopeisong);
        iv_main_right    = (ImageView) findViewById(R.id.iv_main_right);

        tv_back.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);

        // Hook called once all views are bound; it is empty here, so subclasses can add their own
        // view setup.
        setView();
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // A zero long extra means either none was sent or the id came as a string. For example, a
        // string extra "123" becomes 123, while a null or empty string falls back to the long
        // extra and leaves shopId at 0.
        if(0 == getIntent().getLongExtra("shopId", 0))
        {
            if(!"".equals(getIntent().getStringExtra("shopId")) && getIntent().getStringExtra("shopId") != null)
            {
                shopId = Long.parseLong(getIntent().getStringExtra("shopId"));
            }
            else
            {
                shopId = getIntent().getLongExtra("shopId", 0);
            }
        }
        else
        {
            shopId = getIntent().getLongExtra("shopId", 0);
        }

        // Tabs are not built until this request returns, so until then tabhost is null and the
        // radio listener returns early.
        ApiHomeActions.getShopInfo("" + shopId, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                try
                {
                    DebugUtils.print("获取店铺的基本信息" + responseInfo.result);
                    ShopInfoBean shopInfoBean = new Gson().fromJson(responseInfo.result, ShopInfoBean.class);
                    // A status other than 1 or a missing info object leaves every field at its
                    // default, and the tabs are still built from those defaults below.
                    if(1 == shopInfoBean.getStatus() && shopInfoBean.getInfo() != null)
                    {
                        isLike = String.valueOf(shopInfoBean.getInfo().getIsLike());
                        // Any value other than "0" is treated as already liked, so isLike only
                        // ever holds "0" or "1" after this.
                        if("0".equalsIgnoreCase(String.valueOf(shopInfoBean.getInfo().getIsLike())))
                        {
                            isLike = "0";
                            iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star));
                        }
                        else
                        {
                            isLike = "1";
                            iv_main_right
                                    .setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star_checked));
                        }
                        isWork             = shopInfoBean.getInfo().getIsWork();
                        if(shopInfoBean.getInfo().getIsPeiSong() != null)
                        {
                            isPeiSong      = shopInfoBean.getInfo().getIsPeiSong();
                        }
                        isDaodian          = shopInfoBean.getInfo().getIsDaoDian();
                        shopName           = shopInfoBean.getInfo().getShopName();
                        affiche            = shopInfoBean.getInfo().getAffiche(); //公告
                        descs              = shopInfoBean.getInfo().getDescs();   // 店铺简介
                        imageUrl           = shopInfoBean.getInfo().getImageUrl();//店铺轮播图
                        startFree          = String.valueOf(shopInfoBean.getInfo().getStartFree());//起送费
                        yunfei             = String.valueOf(shopInfoBean.getInfo().getYunfei());   //运费
                        appointmentTime    = shopInfoBean.getInfo().getAppointmentTime();          //起送时间
                        shoplat            = String.valueOf(shopInfoBean.getInfo().getLat());      //商家纬度
                        shoplng            = String.valueOf(shopInfoBean.getInfo().getLng());      //商家经度
                        withinDistance     = shopInfoBean.getInfo().getWithinDistance();           //商家配送范围  超过范围的时候距离算法  固定费用 +（实际距离-范围距离）*每公里加价  4个参数
                        fixedCost          = String.valueOf(shopInfoBean.getInfo().getFixedCost());
                        oneKmCost          = shopInfoBean.getInfo().getOneKmCost();
                        // A closed shop gets the closed label in the same view that otherwise
                        // shows the out-of-range notice, and no range check is made.
                        if(isWork == 0)
                        {
                            tv_nopeisong.setText(R.string.Already_off_work);
                            tv_nopeisong.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // The range check uses the last location saved in preferences; a new
                            // address later repeats it through onEventMainThread().
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            isOverRange(lat, lng);
                        }
                    }
                }
                catch(Exception e)
                {
                    // A parse or field error is only printed; the calls below still run, so tabs
                    // appear even when the response was unusable.
                    e.printStackTrace();
                }
                // Both outcomes end with the same two calls, so the tabs get built whether the
                // request succeeded or failed.
                juli();
                setHuoDong();
            }

            @Override
            public void onFailure(HttpException e, String s)
            {
                // Builds the tabs from the default field values, with only shopId known.
                juli();
                setHuoDong();
            }
        });
    }

    protected void juli()
    {
        // An empty latitude or longitude skips the pricing and only rebuilds the tabs.
        juli(sharePreferenceUtils.getString("userSelectedLat", ""), sharePreferenceUtils.getString("userSelectedLng", ""));
    }

    /**
     * As juli(), measured from the given location, e.g. a delivery address just chosen.
     */
    protected void juli(String userselectedLagt, String userselectedLngt)
    {
        //如果用户选择的地理位置 存在 计算  用户选择位置 和商家
        if(!TextUtils.isEmpty(userselectedLagt) && !TextUtils.isEmpty(userselectedLngt))
        {
            // The price type comes from shared preferences through a helper rather than from this
            // shop's info.
            String shopDeliveryPriceType = SharePreferenceMethodUtils.getShopDeliveryPriceType();
            NaviLatLng startNaviLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils
                    .str2Double(
                            shoplng));
            NaviLatLng endNaviLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(userselectedLagt), JYMathDoubleUtils
                    .str2Double(
                            userselectedLngt));
            double sumKM = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startNaviLatLng, endNaviLatLng));
            // For any other type, or none, distancePrice keeps its current value.
            if((!TextUtils.isEmpty(shopDeliveryPriceType)) && shopDeliveryPriceType.equals("3"))
            {
                // Starts from the price passed in the launching intent, which stands as long as
                // the distance is within range.
                distancePrice = getIntent().getDoubleExtra("distancePrice", 0);
                if(sumKM > withinDistance)
                {
                    // Extra distance is rounded up to whole kilometres. For example, sumKM 7.3
                    // with withinDistance 5 gives ceil(2.3) = 3; with fixedCost "4" and oneKmCost
                    // 2.0, distancePrice = 4 + 3 × 2.0 = 10.0.
                    Double newMath = Math.ceil(JYMathDoubleUtils.sub(sumKM, withinDistance));
                    distancePrice = JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(fixedCost), JYMathDoubleUtils.mul(newMath, oneKmCost));
                }
            }

            // Both branches rebuild the tabs, so the child activities always receive the latest
            // distancePrice.
            tabhostInit();
        }
        else
        {
            tabhostInit();

        }
    }

    /**
     * Empty hook called at the end of initView(), once all views are bound.
     */
    protected void setView()
    {

    }

    /**
     * Empty hook called after the tabs are built, on both success and failure of the shop info
     * request.
     */
    protected void setHuoDong()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_main_right:
                // Only the values "0" and "1" act; any other string is ignored in the inner
                // switch.
                if(!StringUtils.isEmpty(isLike))
                {
                    switch (isLike)
                    {
                        case "0": //去点击收藏
                            getLikeAdd();
                            break;
                        case "1": //取消收藏
                            getLikeDel();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 店铺是否在配送范围内
     *
     * @param lat
     * @param lng
     */
    private void isOverRange(String lat, String lng)
    {
        // Shops with no delivery flag skip the check, so the notice and isOverRange keep whatever
        // state they had.
        if(isPeiSong != 0)
        {
            // Any missing coordinate also skips the check instead of measuring from a zero point.
            if(!(TextUtils.isEmpty(shoplng) || TextUtils.isEmpty(shoplat) || TextUtils
                    .isEmpty(lat) || TextUtils.isEmpty(lng)))
            {
                NaviLatLng userNaviLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils
                        .str2Double(lng));
                NaviLatLng shopNaviLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils
                        .str2Double(shoplng));
                // The limit is the stored deliveryRange preference, 5 when absent, not the shop's
                // withinDistance. For example, a distance of 6.2 against the default 5 shows the
                // notice.
                Integer deliveryRange = sharePreferenceUtils.getInt("deliveryRange", 5);
                if(DoubleUtil.changeDouble1(DistributionUtils.getDistance(userNaviLatLng, shopNaviLatLng))
                        > deliveryRange)
                {
                    tv_nopeisong.setVisibility(View.VISIBLE);
                    isOverRange = true;
                }
                else
                {
                    tv_nopeisong.setVisibility(View.GONE);
                    isOverRange = false;
                }
            }
        }
    }

    private void initListener()
    {
        // Checking before the listener is attached keeps this first selection from triggering a
        // tab switch.
        rg_merchant.check(R.id.rb_commodity);
        rg_merchant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(RadioGroup group, int id)
            {
                // Taps made before the shop info request returns are ignored because no tabs exist
                // yet.
                if(tabhost == null)
                {
                    return;
                }
                // The current index decides which way the slide animation runs in
                // setCurrentTabWithAnim().
                int now = tabhost.getCurrentTab();
                switch (id)
                {
                    case R.id.rb_commodity:
                        setCurrentTabWithAnim(now, 0, "commodity");
                        rb_commodity.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        rb_merchant.setBackground(getResources().getDrawable(R.color.white));
                        break;
                    case R.id.rb_merchant:
                        setCurrentTabWithAnim(now, 1, "merchant");
                        rb_merchant.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        rb_commodity.setBackground(getResources().getDrawable(R.color.white));
                        break;
                }
            }
        });

    }

    /**
     * 初始化tabhost
     */
    public void tabhostInit()
    {
        // Called again each time an address is chosen. Every call replaces both tab specs, built
        // from the field values at that moment.
        tabhost = this.getTabHost();
        // Clearing first keeps repeated calls from stacking duplicate tabs under the same tags.
        tabhost.clearAllTabs();

        Intent intentCommodity = new Intent(this, ShopHomeActivity.class);
        // Both child intents carry this flag, and the merchant tab is only given the id and the
        // two distance values.
        intentCommodity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentCommodity.putExtra("shopId", shopId);
        intentCommodity.putExtra("isPeiSong", isPeiSong);
        intentCommodity.putExtra("isDaodian", isDaodian);
        intentCommodity.putExtra("shopName", shopName);
        intentCommodity.putExtra("affiche", affiche);
        intentCommodity.putExtra("descs", descs);
        intentCommodity.putExtra("imageUrl", imageUrl);
        intentCommodity.putExtra("shoplng", shoplng);
        intentCommodity.putExtra("shoplat", shoplat);
        intentCommodity.putExtra("startFree", startFree);
        intentCommodity.putExtra("yunfei", yunfei);
        intentCommodity.putExtra("appointmentTime", appointmentTime);
        intentCommodity.putExtra("distancePrice", distancePrice);
        intentCommodity.putExtra("withinDistance", withinDistance);
        tabhost.addTab(tabhost.newTabSpec("commodity").setIndicator("").setContent(intentCommodity));

        Intent intentMerchant = new Intent(this, ShopDetailActivity.class);
        intentMerchant.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentMerchant.putExtra("shopId", shopId);
        intentMerchant.putExtra("distancePrice", distancePrice);
        intentMerchant.putExtra("withinDistance", withinDistance);
        tabhost.addTab(tabhost.newTabSpec("merchant").setIndicator("").setContent(intentMerchant));


        // Buttons are looked up again on every call, then the commodity button is checked so each
        // rebuild shows that button as selected.
        for(int i = 0; i < radioButton.length; i++)
        {
            radioButton[i] = (RadioButton) findViewById(radioButtonId[i]);
        }
        radioButton[0].setChecked(true);
    }

    /**
     * tab切换动画
     *
     * @param now
     * @param next
     * @param tag
     */
    private void setCurrentTabWithAnim(int now, int next, String tag)
    {
        try
        {
            // Moving to a lower index slides right, otherwise left. For example, from the merchant
            // tab (1) to commodity (0) uses the right-out and right-in animations.
            if(now > next)
            {//向右移
                // The out animation runs on the old view before the switch, and the in animation
                // runs on the new current view after it.
                tabhost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_push_right_out));
                tabhost.setCurrentTabByTag(tag);
                tabhost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_push_right_in));
            }
            else
            {//向左移
                tabhost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_push_left_out));
                tabhost.setCurrentTabByTag(tag);
                tabhost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_push_left_in));
            }
        }
        catch(Exception e)
        {
            // Any failure is only logged, so a tab switch may end without its animation.
            DebugUtils.print("切换出错：" + e.getStackTrace() + e.getMessage());
        }
    }

    /**
     * 取消收藏
     */
    private void getLikeDel()
    {

        // The id is sent as a string; the star icon and isLike only change once the server reports
        // status 1.
        ApiMineActions.getUserShopLikeDelete("" + shopId, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                Gson gson = new Gson();
                CommonRequestResultBean json = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if(1 == json.getStatus())
                {
                    ToastUtil.showToast(ShopBaseActivity.this, R.string.Have_been_cancelled);
                    isLike = "0";
                    // Removing a favourite posts two events, 3 and then 69, while getLikeAdd()
                    // posts only 69.
                    EventBus.getDefault().post(new CommonEvent(3));
                    iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star));
                    EventBus.getDefault().post(new CommonEvent(69));
                }
                else
                {
                    // The server's error text is shown, and isLike and the icon keep their liked
                    // state.
                    ToastUtil.showToast(ShopBaseActivity.this, json.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s)
            {
                // Network failure leaves the liked state untouched, so the user can tap again.
                ToastUtil.showToast(ShopBaseActivity.this, R.string.Network_connection_error);
            }
        });
    }

    /**
     * 收藏
     */
    private void getLikeAdd()
    {
        // Mirror of getLikeDel(): on status 1 it sets isLike to "1" and shows the checked star.
        ApiMineActions.getUserShopLikeAdd("" + shopId, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                // Calling toString() on a null result would throw here before the JSON is parsed.
                DebugUtils.print("添加收藏" + responseInfo.result.toString());
                Gson gson = new Gson();
                CommonRequestResultBean json = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if(1 == json.getStatus())
                {
                    isLike = "1";
                    ToastUtil.showToast(ShopBaseActivity.this, R.string.Add_success);
                    iv_main_right
                            .setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star_checked));
                    EventBus.getDefault().post(new CommonEvent(69));
                }
                else
                {
                    // On a server error the star stays unchecked and isLike stays "0".
                    ToastUtil.showToast(ShopBaseActivity.this, json.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s)
            {
                ToastUtil.showToast(ShopBaseActivity.this, R.string.Network_connection_error);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * EventBus delivers this method on the main thread because of its name, so it can touch views
     * directly.
     */
    public void onEventMainThread(CommonEvent event)
    {
        switch (event.getKey())
        {
            case 11: //选择收货地址
                // The event object is cast without a check, so key 11 must always carry an
                // AddressListBean.DataBean.
                AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getObj();
                // Coordinates are turned into strings so that both methods below parse them the
                // same way as the stored ones.
                String lat = bean.getLat() + "";
                String lng = bean.getLng() + "";
                // A closed shop keeps its closed label and skips the range check, but the price
                // and tabs are still refreshed.
                if(isWork != 0)
                {
                    isOverRange(lat, lng);
                }
                juli(lat, lng);
                break;
        }
    }

    /**
     * Empty here; it takes an order number and does nothing unless a subclass overrides it.
     */
    protected void showRedPacket(String orderNo)
    {
    }
}
