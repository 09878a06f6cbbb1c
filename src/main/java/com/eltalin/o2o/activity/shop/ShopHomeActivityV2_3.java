/*
 * Shows one shop's ordering screen. Shop id, name, image, open flag and delivery price come from
 * intent extras. The views are built, and a single goods fragment is put in a ViewPager under a
 * collapsing header. Shop info, promotions and header banner are then requested over the network.
 * Those callbacks fill the header, the favourite icons and the promotion rows, and replace the
 * shop's stored promotion rules in SysDBUtils. Scrolling fades in a title bar and swaps icon sets.
 * Favourite toggling needs a stored access token. When destroyed, the screen submits a browse
 * record and unregisters from EventBus.
 */
package com.eltalin.o2o.activity.shop;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.JacksonUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.GlideImageLoader;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.utils.Util;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.utils.ActivityUtils;
import com.eltalin.common.utils.NumberFormatUtil;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableLayout;
import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.bean.ShopTopBannerBean;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.fragment.shop.ShopDetailsClassFragmentV2;
import com.eltalin.o2o.utils.HomeSearchUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.widget.ShopCarView;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 点菜页
 */
public class ShopHomeActivityV2_3 extends ShopBaseActicity
        implements View.OnClickListener {

    /**
     * Keys of the intent extras read in onCreate. S_SHOP_ID must hold the id as a decimal string,
     * because it is parsed with Long.parseLong. I_IS_WORK is read as an int and D_DISTANCE_PRICE
     * as a double, so an extra stored under another type yields the default instead.
     */
    public class EXTRA_CODE {
        public static final String S_SHOP_ID = "shopId";
        public static final String D_DISTANCE_PRICE = "distancePrice";
        public static final String S_SHOP_NAME = "shopName";
        public static final String I_IS_WORK = "isWork";
        public static final String S_IMAGE_URL = "imageUrl";
    }

    private ScrollableLayout scrollableLayout;
    private ViewPager vpContent1;
    private ShopDetailsClassFragmentV2 detailsClassFragment;
    private LinearLayout llHdContainer;
    private LinearLayout llZeng, llJian, llShou;
    private TextView tvZeng, tvJian, tvShou;
    private TextView tvShopname, tvCanziqu;
    private DrawableRatingBar rbReviewstar;
    private TextView tvScore, tvSeeshopdetails;
    private ImageView imgBack, imgShoucang;
    private RelativeLayout rlTitle;
    private ImageView imgSearch;
    /**
     * Stays null when the shop id extra is empty or absent. Requests then send shopId + "", which
     * is the text "null".
     */
    private Long shopId;
    private String shopName = "";
    private String affiche = "";
    private String imageUrl = "";
    /**
     * Starts from the intent value, default 1, and is replaced by the server's value in
     * getShopInfo. getShopGame reads it to decide whether the promotion container is hidden.
     */
    private int isWork = 1;
    private Double distancePrice = 0.00;
    private ShopCarView shopcarview;
    private ShopCarDialog shopcardialog;
    private ImageView imgShoucangBlack;
    private TextView tvTitleShopname;
    private View vTitleBg;
    private String userName = "";
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * These four texts are fields, not locals, so they keep their values between getShopGame
     * responses. The first-order row and the container check read them all together.
     */
    private String platformJian = "";
    private String platFirstJian = "";
    private String platformZeng = "";
    private String platFirstZeng = "";
    //店铺头部图
    private Banner bannerShopbg;
    /**
     * Set from the shop info response only when the server sends a value. Otherwise it stays 0.00.
     */
    private Double startfree = 0.00;
    /**
     * Holds the single goods fragment handed to the ViewPager adapter in initGoodsPage.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages hold this screen's cart view and dialog, which no saved state carries, so a
        // screen made again by the system builds its pages afresh rather than restoring the old.
        super.onCreate(null);
        // Registration lets onEventMainThread receive CommonEvent posts. It is undone at the end
        // of onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_shop_home_v2_3);
        try {
            // If the id is not a valid long, parseLong throws and the empty catch swallows it. The
            // extras read after it are then skipped, so name, image, open flag and delivery price
            // keep their field defaults. When the parse succeeds, an absent name or image extra
            // sets that field to null, because getStringExtra returns null for a missing key.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_SHOP_ID))) {
                shopId = Long.parseLong(getIntent().getStringExtra(EXTRA_CODE.S_SHOP_ID));
            }
            shopName = getIntent().getStringExtra(EXTRA_CODE.S_SHOP_NAME);
            imageUrl = getIntent().getStringExtra(EXTRA_CODE.S_IMAGE_URL);
            isWork = getIntent().getIntExtra(EXTRA_CODE.I_IS_WORK, 1);
            distancePrice = getIntent().getDoubleExtra(EXTRA_CODE.D_DISTANCE_PRICE, 0);
        } catch (Exception e) {
        }
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // The order matters. initListener and initGoodsPage use views found by initView.
        // initGoodsPage also passes shopcarview and shopcardialog into the fragment's constructor,
        // so calling it before initView would hand the fragment nulls.
        initView();
        initListener();
        initGoodsPage();
        // A Handler made here runs the three requests on the main thread about 2 ms later, after
        // onCreate has returned. Their callbacks are independent and may finish in any order.
        // getShopGame's open-shop check sees isWork from the intent or from getShopInfo, depending
        // on which finishes first. The banner fallback image is either the intent's or the
        // server's for the same reason.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getShopInfo();
                getShopGame();
                getShopTopBanner();
            }
        }, 2);
    }

    private void initListener() {
        imgShoucang.setOnClickListener(this);
        imgShoucangBlack.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        tvSeeshopdetails.setOnClickListener(this);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Turns scroll position into a 0..1 fraction. For example, currentY 300 with maxY
                // 400 gives 0.75, so the dark icons are used and the title background and name are
                // 75% opaque. The clamp keeps values outside 0..maxY in range, so currentY -20
                // gives 0.
                float scrollFraction = currentY / (float) maxY;
                scrollFraction = Math.min(1, Math.max(0, scrollFraction));
                // Past half the collapse distance, the white icons are swapped for dark ones and
                // the black favourite icon replaces the white one. Both favourite icons are always
                // given the same selected state, so the swap never changes the favourite status
                // shown.
                if (scrollFraction > 0.5) {
                    imgBack.setImageResource(R.drawable.eggla_ic_back);
                    imgSearch.setImageResource(R.drawable.ic_search_black);
                    imgShoucangBlack.setVisibility(View.VISIBLE);
                    imgShoucang.setVisibility(View.GONE);
                } else {
                    imgBack.setImageResource(R.drawable.ic_back_white);
                    imgSearch.setImageResource(R.drawable.ic_search_white);
                    imgShoucangBlack.setVisibility(View.GONE);
                    imgShoucang.setVisibility(View.VISIBLE);
                }
                vTitleBg.setAlpha(scrollFraction);
                tvTitleShopname.setAlpha(scrollFraction);
            }
        });
    }

    private void initGoodsPage() {

        // The fragment gets the delivery price, open flag, cart view and cart dialog through its
        // constructor. Everything else it reads comes from the argument bundle built below.
        detailsClassFragment = new ShopDetailsClassFragmentV2(distancePrice, isWork, shopcarview, shopcardialog);

        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        // The shopId key is simply left out when no id was passed, rather than sent as a
        // placeholder.
        if (shopId != null) {
            bundle.putLong("shopId", shopId);
        }
        bundle.putInt("hasSecondCategory", ShopDetailsClassFragmentV2.Extras_Val.SECONDCATEGORY_HID);

        detailsClassFragment.setArguments(bundle);
        fragments.add(detailsClassFragment);

        // The adapter receives the one-element fragments list. The layout is then told that this
        // fragment is the inner scrollable container, so that a scroll can pass from the
        // collapsing header to the goods list.
        vpContent1.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        vpContent1.setOffscreenPageLimit(1);
        scrollableLayout.getHelper().setCurrentScrollableContainer(detailsClassFragment);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        bannerShopbg = (Banner) findViewById(R.id.banner_shopbg);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgShoucang = (ImageView) findViewById(R.id.img_shoucang);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        this.vpContent1 = (ViewPager) this.findViewById(R.id.vp_content1);
        llHdContainer = (LinearLayout) this.findViewById(R.id.ll_hd_container);
        llZeng = (LinearLayout) this.findViewById(R.id.ll_zeng);
        tvZeng = (TextView) this.findViewById(R.id.tv_zeng);
        llJian = (LinearLayout) this.findViewById(R.id.ll_jian);
        tvJian = (TextView) this.findViewById(R.id.tv_jian);
        llShou = (LinearLayout) findViewById(R.id.ll_shou);
        tvShou = (TextView) findViewById(R.id.tv_shou);

        tvShopname = (TextView) this.findViewById(R.id.tv_shopname);
        tvCanziqu = (TextView) this.findViewById(R.id.tv_canziqu);
        rbReviewstar = (DrawableRatingBar) this.findViewById(R.id.rb_reviewstar);
        tvScore = (TextView) this.findViewById(R.id.tv_score);
        tvSeeshopdetails = (TextView) this.findViewById(R.id.tv_seeshopdetails);
        shopcardialog = (ShopCarDialog) this.findViewById(R.id.shopcardialog);
        shopcarview = (ShopCarView) this.findViewById(R.id.shopcarview);
        imgShoucangBlack = (ImageView) this.findViewById(R.id.img_shoucang_black);

        tvTitleShopname = (TextView) findViewById(R.id.tv_title_shopname);
        // The title name and background start fully transparent. This matches a scroll fraction of
        // 0 before the first scroll callback.
        tvTitleShopname.setAlpha(0);

        vTitleBg = findViewById(R.id.v_titleBg);
        vTitleBg.setAlpha(0);

        // The rating bar draws its filled and empty steps with the two favourite icons rather than
        // default stars.
        Drawable ratingDrawable = getResources().getDrawable(R.drawable.icon_shoucang);
        Drawable unRatingDrawable = getResources().getDrawable(R.drawable.icon_shoucang2);
        rbReviewstar.setRatingDrawable(ratingDrawable, unRatingDrawable);

        // The title row gets a top margin equal to the status bar height. The background view then
        // grows by the same amount so it also covers the strip behind the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        // Runs after the view is attached so its layout params exist. The addition assumes the
        // layout gives this view a fixed pixel height. Adding to MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2) would give a wrong size.
        vTitleBg.post(() -> {
            ViewGroup.LayoutParams layoutParams = vTitleBg.getLayoutParams();
            layoutParams.height += BarUtils.getStatusBarHeight();
            vTitleBg.setLayoutParams(layoutParams);
        });
    }

    /**
     * 获取店铺基本信息
     */
    private void getShopInfo() {
        // Fills the header from the shop detail response and passes the same info object on to the
        // goods fragment.
        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A parse failure only prints a stack trace, so bean stays null and the method
                // returns without any message to the user.
                ShopInfoBean bean = null;
                try {
                    bean = JacksonUtil.json2pojo(responseInfo.result, ShopInfoBean.class);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                if (null == bean) {
                    return;
                }
                try {
                    // Status 1 means success. Any other status shows the server's error text. An
                    // exception anywhere below is caught by the outer try and only printed, so the
                    // remaining header fields stay as they were.
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {

                            if (bean.getInfo().getShopName() != null) {
                                shopName = bean.getInfo().getShopName();
                            }
                            if (bean.getInfo().getStartFree() != null) {
                                startfree = bean.getInfo().getStartFree();
                            }
                            Integer isLike = bean.getInfo().getIsLike();
                            // The shop is treated as a favourite only when isLike equals 1. Null
                            // or any other value clears both icons, which keeps the two icons in
                            // step for the scroll swap.
                            imgShoucangBlack.setSelected(isLike != null && isLike - 1 == 0);
                            imgShoucang.setSelected(isLike != null && isLike - 1 == 0);

                            // The "sameLanguage" preference picks the text source. An empty value
                            // or "cn" uses the plain name and notice. Any other value has
                            // LanguageUtils pull the text from the multi-language fields. This
                            // choice replaces the shop name set a few lines earlier.
                            String language = sharePreferenceUtils.getString("sameLanguage", "cn");

                            if (TextUtils.isEmpty(language) || language.equals("cn")) {
                                shopName = bean.getInfo().getShopName();
                                affiche = bean.getInfo().getAffiche();
                            } else {
                                shopName = LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), mContext);
                                affiche = LanguageUtils.getGsonString(bean.getInfo().getAfficheLang(), mContext);
                            }

                            tvShopname.setText(shopName);
                            tvTitleShopname.setText(shopName);

                            imageUrl = bean.getInfo().getImageUrl();
                            // The server's open flag replaces the intent's value and is saved
                            // under "useriswork" for other screens.
                            isWork = bean.getInfo().getIsWork();
                            sharePreferenceUtils.putInt("useriswork", isWork);
                            Integer isPeiSong = bean.getInfo().getIsPeiSong();
                            Integer isDaoDian = bean.getInfo().getIsDaoDian();
                            // The canziqu label is only ever made visible here, when isDaoDian is
                            // 1. Otherwise it keeps whatever visibility the layout gives it.
                            if (null != isDaoDian && isDaoDian - 1 == 0) {
                                tvCanziqu.setVisibility(View.VISIBLE);
                            }
                            try {
                                // The bar shows whole steps only: a score of 4.7 becomes 4. An
                                // unparsable or null score leaves the bar untouched. The text
                                // beside it uses NumberFormatUtil's formatting, and a null score
                                // shows "5.0".
                                double score = Double.valueOf(bean.getInfo().getScore());
                                rbReviewstar.setRating((int) score);
                                rbReviewstar.setEnabled(false);
                            } catch (Exception e) {
                            }
                            if (bean.getInfo().getScore() != null) {
                                String singlePointNum = NumberFormatUtil.getSinglePointNum(bean.getInfo().getScore(), false);
                                tvScore.setText(singlePointNum);
                            } else {
                                tvScore.setText("5.0");
                            }
                            if (null != detailsClassFragment) {
                                detailsClassFragment.initShopInfo(bean.getInfo());
                            }
                        }
                    } else {
                        ToastUtil.showToast(ShopHomeActivityV2_3.this, bean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV2_3.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * 商家头部轮播图
     */
    protected void getShopTopBanner() {
        // Fills the header banner with the shop's banner images, or falls back to the shop image
        // when the response has none.
        ApiHomeActions.getShopTopBanner(shopId + "",
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ShopTopBannerBean bean = new Gson().fromJson(responseInfo.result, ShopTopBannerBean.class);
                        if (1 == bean.getStatus()) {
                            bannerShopbg.setImageLoader(new GlideImageLoader());
                            // The banner switches pages every 5000 ms.
                            bannerShopbg.setIndicatorGravity(6);
                            bannerShopbg.setDelayTime(5000);
                            List<String> urlList = new ArrayList<>();
                            // When the response has no banner list, the single shop image is used
                            // if there is one. With no image either, the banner gets an empty
                            // list.
                            if (ValidateUtil.isAbsList(bean.getData())) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    urlList.add(bean.getData().get(i).getImageUrl());
                                }
                            } else {
                                if(ValidateUtil.isNotNull(imageUrl)) {
                                    urlList.add(imageUrl);
                                }
                            }
                            bannerShopbg.setImages(urlList);
                            // The response can arrive after the screen is closed. Auto-play is
                            // only started while the activity is alive, and is stopped otherwise.
                            boolean isDestroy = ActivityUtils.isDestroy(ShopHomeActivityV2_3.this);
                            if (!isDestroy) {
                                bannerShopbg.start();
                            } else {
                                bannerShopbg.stopAutoPlay();
                            }
                        } else {
                            if (null != bean.getError())
                                ToastUtil.showToast(ShopHomeActivityV2_3.this, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(ShopHomeActivityV2_3.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }
                });
    }

    private void getShopGame() {

        // Turns the shop's running promotions into display text for the reduction, gift and
        // first-order rows. It also rebuilds the shop's stored promotion rules from the same data.
        ApiHomeActions.getShopGame(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 bean = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
                // These accumulators are declared outside the loop over activities. Two running
                // activities of the same type therefore join into one string, and each row shows
                // the combined text.
                String jian = "", FistJian = "";
                String zeng = "", FistZeng = "";
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
                    ArrayList<ShopDetailsHD> hddatas = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (null != bean.getData().get(i)) {
                            Long nowTime = Long.parseLong(DateTimeUtils.timeStamp());
                            // Only activities whose start and end times enclose the current time
                            // count. Both ends are inclusive.
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                //满减 立减赠送 首单满减 首单赠送累加  首页活动
                                if (1 == bean.getData().get(i).getGameType()) {//满减
                                    for (int j = 0; j < bean.getData().get(i).getRuleList().size(); j++) {
                                        if (bean.getData().get(i).getRuleList().get(j) != null) {
                                            String hd = "";
                                            if (ValidateUtil.isNotNull(bean.getData().get(i).getRuleList().get(j).getName())) {
                                                hd = bean.getData().get(i).getRuleList().get(j).getName() + " ";
                                                jian += hd;
                                            } else {
                                                hd = GetTextUtil.getResText(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Satisfy) +
                                                        bean.getData().get(i).getRuleList().get(j).getRang() +
                                                        GetTextUtil.getResText(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Less) +
                                                        bean.getData().get(i).getRuleList().get(j).getAward() + " ";
                                                jian += hd;
                                            }
                                            if (ValidateUtil.isNotNull(hd)) {
                                                ShopDetailsHD hddata = new ShopDetailsHD(hd);
                                                hddatas.add(hddata);
                                            }
                                        }
                                    }
                                    // The row shows the text so far, or is hidden and its field
                                    // cleared when no type 1 rule produced text.
                                    if (!TextUtils.isEmpty(jian)) {
                                        platformJian = jian;
                                        llJian.setVisibility(View.VISIBLE);
                                        tvJian.setText(platformJian);
                                    } else {
                                        llJian.setVisibility(View.GONE);
                                        platformJian = "";
                                    }
                                } else if (2 == bean.getData().get(i).getGameType()) {//赠送
                                    for (int j = 0; j < bean.getData().get(i).getRuleList().size(); j++) {
                                        if (bean.getData().get(i).getRuleList().get(j) != null) {
                                            String hd = "";
                                            // A gift rule with neither a name nor goodsInfo leaves
                                            // hd empty. It then adds nothing to the text or to
                                            // hddatas.
                                            if (ValidateUtil.isNotNull(bean.getData().get(i).getRuleList().get(j).getName())) {
                                                hd = bean.getData().get(i).getRuleList().get(j).getName() + " ";
                                                zeng += hd;
                                            } else if (bean.getData().get(i).getRuleList().get(j).getGoodsInfo() != null) {
                                                // Gift rules without a name end with a comma, not a
                                                // space, and read the gift goods name from
                                                // goodsInfo, when it is present.
                                                hd = GetTextUtil.getResText(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Satisfy) +
                                                        bean.getData().get(i).getRuleList().get(j).getRang() +
                                                        GetTextUtil.getResText(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Gift) +
                                                        bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName() + ",";

                                                zeng += hd;
                                            }
                                            if (ValidateUtil.isNotNull(hd)) {
                                                ShopDetailsHD hddata = new ShopDetailsHD(hd);
                                                hddatas.add(hddata);
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(zeng)) {
                                        platformZeng = zeng;
                                        llZeng.setVisibility(View.VISIBLE);
                                        tvZeng.setText(platformZeng);
                                    } else {
                                        platformZeng = "";
                                        llZeng.setVisibility(View.GONE);
                                    }
                                } else if (3 == bean.getData().get(i).getGameType()) {
                                    for (int j = 0; j < bean.getData().get(i).getRuleList().size(); j++) {
                                        if (bean.getData().get(i).getRuleList().get(j) != null) {
                                            String hd = "";
                                            if (ValidateUtil.isNotNull(bean.getData().get(i).getRuleList().get(j).getName())) {
                                                hd = bean.getData().get(i).getRuleList().get(j).getName() + " ";
                                                FistJian += hd;
                                            } else {
                                                hd = GetTextUtil.getResText(ShopHomeActivityV2_3.this, R.string.First_order_full) +
                                                        bean.getData().get(i).getRuleList().get(j).getRang() +
                                                        GetTextUtil.getResText(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Less) +
                                                        bean.getData().get(i).getRuleList().get(j).getAward() + " ";
                                                FistJian += hd;
                                            }
                                            if (ValidateUtil.isNotNull(hd)) {
                                                ShopDetailsHD hddata = new ShopDetailsHD(hd);
                                                hddatas.add(hddata);
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(FistJian)) {
                                        platFirstJian = FistJian;
                                    } else {
                                        platFirstJian = "";
                                    }
                                } else if (4 == bean.getData().get(i).getGameType()) {
                                    for (int j = 0; j < bean.getData().get(i).getRuleList().size(); j++) {
                                        if (bean.getData().get(i).getRuleList().get(j) != null) {
                                            String hd = "";
                                            if (ValidateUtil.isNotNull(bean.getData().get(i).getRuleList().get(j).getName())) {
                                                hd = bean.getData().get(i).getRuleList().get(j).getName() + " ";
                                                FistZeng += hd;
                                            } else if (bean.getData().get(i).getRuleList().get(j).getGoodsInfo() != null) {
                                                hd = GetTextUtil.getResText(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Satisfy) +
                                                        bean.getData().get(i).getRuleList().get(j).getRang() +
                                                        GetTextUtil.getResText(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Gift) +
                                                        bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName() + ",";

                                                FistZeng += hd;
                                            }
                                            if (ValidateUtil.isNotNull(hd)) {
                                                ShopDetailsHD hddata = new ShopDetailsHD(hd);
                                                hddatas.add(hddata);
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(FistZeng)) {
                                        platFirstZeng = FistZeng;
                                    } else {
                                        platFirstZeng = "";
                                    }
                                }


                                // The first-order row is checked again after every running
                                // activity. It is hidden when both texts are empty and otherwise
                                // shows them joined by ";". For example, "A " and "" give "A ;".
                                // Both fields keep values from earlier responses unless a type 3
                                // or 4 activity resets them.
                                if (ValidateUtil.isNull(platFirstJian) && ValidateUtil.isNull(platFirstZeng)) {
                                    llShou.setVisibility(View.GONE);
                                }
                                if (ValidateUtil.isNotNull(platFirstJian) || ValidateUtil.isNotNull(platFirstZeng)) {
                                    llShou.setVisibility(View.VISIBLE);
                                    tvShou.setText(platFirstJian + ";" + platFirstZeng);
                                }
                            }
                        }
                    }
                    // A closed shop (isWork 0) hides the whole promotion container. An open one
                    // shows it when any of the four texts is non-empty. The container is never
                    // hidden here for an open shop, so with no texts it keeps its layout
                    // visibility.
                    if (isWork == 0) {//店铺是否营业
                        llHdContainer.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(platformZeng) || !TextUtils.isEmpty(platformJian) || !TextUtils.isEmpty(platFirstJian) || !TextUtils.isEmpty(platFirstZeng)) {
                            llHdContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    // Second pass over the same data. Each non-null rule of each running activity
                    // becomes one GameRuleBean carrying the activity's fields, the shop id and the
                    // rule's fields. Goods fields are added only when goodsInfo has a name. Here
                    // the time window is checked against System.currentTimeMillis().
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (null != bean.getData().get(i)) {
                            Long nowTime = System.currentTimeMillis();
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                for (int j = 0; j < bean.getData().get(i).getRuleList().size(); j++) {
                                    if (bean.getData().get(i).getRuleList().get(j) != null) {
                                        GameRuleBean gameRuleBean = new GameRuleBean();

                                        gameRuleBean.sethId(bean.getData().get(i).getId());
                                        gameRuleBean.setBossType(bean.getData().get(i).getBossType());
                                        gameRuleBean.setGameType(bean.getData().get(i).getGameType());
                                        gameRuleBean.setStartTime(bean.getData().get(i).getStartTime());
                                        gameRuleBean.setEndTime(bean.getData().get(i).getEndTime());
                                        gameRuleBean.setCanEnjoyTimes(bean.getData().get(i).getCanEnjoyTimes());
                                        gameRuleBean.setHname(bean.getData().get(i).getName());
                                        gameRuleBean.setHdescs(bean.getData().get(i).getDescs());
                                        gameRuleBean.setHnote(bean.getData().get(i).getNote());
                                        gameRuleBean.setShopId(shopId);
                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(j) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(j).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(j).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(j).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(j).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(j).getGoodsId());
                                            if (bean.getData().get(i).getRuleList().get(j).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName() != null) {
                                                gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getId());
                                                gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getName());
                                                gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getDescs());
                                                gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getPrice());
                                                gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getOriginalPrice());
                                                gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(j).getGoodsInfo().getImageUrl());
                                            }
                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }
                        }
                    }

                    // The shop's stored rules are cleared in both branches. A non-empty list is
                    // then saved, so after each successful response the store holds exactly the
                    // rules built from that response. If only expired activities come back, the
                    // store ends empty.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        // 替换数据
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV2_3.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    // 领取店铺红包
    protected void getShopRedPacketRob(String redId) {
        // Claims the red packet with the given id. Status 1 shows a success toast. Otherwise the
        // server's error is shown when present.
        ApiHomeActions.getShopRedPacketRob(redId,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (1 == bean.getStatus()) {
                            ToastUtil.showToast(ShopHomeActivityV2_3.this, "领取成功！");
                        } else {
                            if (null != bean.getError())
                                ToastUtil.showToast(ShopHomeActivityV2_3.this, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(ShopHomeActivityV2_3.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }
                });
    }

    @Override
    public void initData() {
        // The user name read here is the one onDestroy attaches to the browse record. It stays ""
        // if initData is never run.
        userName = SharePreferenceMethodUtils.getShareUserName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_main_fx:
                // Builds a mini program share message. The page path carries the shop id, the
                // program id comes from a string resource, and the title is the current shop name.
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.demo-store.example"; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = getResources().getString(com.eltalin.common.R.string.wxapp_id);     // 小程序原始id
                miniProgramObj.path = "/pages/shopGoodsList/shopGoodsList?shopId=" + shopId;            //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = shopName;                    // 小程序消息title
                msg.description = "小程序消息Desc";               // 小程序消息desc
                // With a shop image, returnBitMap downloads it on a worker thread and sends the
                // share from there. Without one, the launcher icon is scaled to 120x150 and the
                // share is sent at once on the main thread. The source bitmap is recycled right
                // after the scaled copy is made.
                if (!TextUtils.isEmpty(imageUrl)) {
                    returnBitMap(imageUrl, msg);
                } else {
                    Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
                    bmp.recycle();
                    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, wxConfig.getWxAppId(mContext), true);
                    api.sendReq(req);
                }
                break;
            case R.id.img_shoucang:
            case R.id.img_shoucang_black:
                // With no stored access token, the token and password are blanked and the login
                // screen opens. Otherwise the white icon's selected state chooses between removing
                // and adding the favourite. The black icon always carries the same state.
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(this);
                } else {
                    if (imgShoucang.isSelected()) {
                        getLikeDel();
                    } else {
                        getLikeAdd();
                    }
                }
                break;
            case R.id.img_search:
                HomeSearchUtils.gotoNweSearch(this);
                break;
            case R.id.tv_seeshopdetails:
                // Opens the review and shop info screen with this shop's id and the delivery price
                // from the intent.
                JumpUtil.gotoShopReviewAndInfoActivity(this, shopId, distancePrice);
                break;
        }
    }

    public void returnBitMap(final String url, final WXMediaMessage msg) {
        // A one-element array lets the anonymous Runnable assign the bitmap from inside it.
        final Bitmap[] bitmap = {null};
        // The download runs on its own thread because Android forbids network access on the main
        // thread. The share request is sent from that worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed URL or an IOException during the download ends the thread after
                    // printing the trace. No share is sent and the user sees nothing.
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap[0] = BitmapFactory.decodeStream(is);
                    is.close();

                    // The downloaded image is scaled to 200x200 for the thumbnail, and the
                    // full-size bitmap is recycled straight after.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap[0], 200, 200, true);
                    bitmap[0].recycle();
                    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, wxConfig.getWxAppId(mContext), true);
                    api.sendReq(req);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void getLikeDel() {
        // On success this clears both favourite icons and posts CommonEvent keys 3 and 69 for
        // other subscribers. Adding a favourite posts only key 69.
        ApiMineActions.getUserShopLikeDelete(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Have_been_cancelled);
                    EventBus.getDefault().post(new CommonEvent(3));

                    imgShoucangBlack.setSelected(false);
                    imgShoucang.setSelected(false);
                    EventBus.getDefault().post(new CommonEvent(69));

                } else {
                    ToastUtil.showToast(ShopHomeActivityV2_3.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    private void getLikeAdd() {
        // On success both favourite icons are marked selected, so the next tap on either one
        // removes the favourite.
        ApiMineActions.getUserShopLikeAdd(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("添加收藏" + responseInfo.result.toString());
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Add_success);
                    imgShoucangBlack.setSelected(true);
                    imgShoucang.setSelected(true);
                    EventBus.getDefault().post(new CommonEvent(69));
                } else {
                    ToastUtil.showToast(ShopHomeActivityV2_3.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV2_3.this, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * The greenrobot EventBus 2 library calls a method with this name on the main thread for each
     * posted CommonEvent. Only key 125 is handled: it refreshes the cart view. Every other key is
     * ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 125:
                if (null != shopcarview) {
                    shopcarview.refresh();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Submits a browse record holding the operation code, shop id and shop name, plus the user
        // name when one was read. Unregistering comes last, so events posted up to that point
        // still reach this screen.
        super.onDestroy();
        // 店铺浏览数据
        OPERATING_DATA operatingUtils = new OPERATING_DATA();
        if (ValidateUtil.isNotNull(userName)) {
            operatingUtils.setUser(userName);
        }
        operatingUtils.setOper("qt_si");
        operatingUtils.setSid(shopId);
        operatingUtils.setSne(shopName);
        String jsonInfo = operatingUtils.jsonInfo();

        new OperatingSubmitUtils().submitData(jsonInfo);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes the screen, returning true. Every other key goes to the
        // default handling.
        boolean handler = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            handler = super.onKeyDown(keyCode, event);
        }
        return handler;
    }
}
