/*
 * Shows one shop's storefront: a header with the shop's name, icon, fee line, notice and promotion
 * tags, above a three-page pager of goods, reviews and details, plus a cart bar and a
 * full-reduction entry. onCreate reads the shop id and basics from the intent, then builds the
 * views and pages. It then posts requests for shop info, promotions, the top banner, the optional
 * red packets and the full-reduction view's data; getShopInfo also pushes the shop record into the
 * pages. The tabs and the pager mirror each other, and the page shown decides whether the cart bar
 * and full-reduction entry are visible and which page the scrollable layout follows. The promotion
 * block expands over the screen and collapses again with a height animation, and outer scrolling
 * is held off while it is open. Favourites, mini-program sharing through the WeChat SDK, red
 * packet claiming and a usage report sent from onDestroy all go through server calls, the SDK or
 * EventBus.
 */
package com.eltalin.o2o.activity.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melladex.yunsong.R;
import com.common.TouchDelegate.ListParentOnTouchListener;
import com.common.TouchDelegate.Tools;
import com.common.TouchDelegate.TouchDelegate;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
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
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.utils.Util;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.utils.ActivityUtils;
import com.eltalin.common.widget.FlowLayout;
import com.eltalin.common.widget.ShadowLayout;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableLayout;
import com.eltalin.o2o.adapter.HomeFragmentAdapter;
import com.eltalin.o2o.adapter.shop.ShopDetailRedPacketListAdapter;
import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.bean.ShopRedPacketListBean;
import com.eltalin.o2o.bean.ShopTopBannerBean;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.fragment.shop.ShopDetailFragmentV2;
import com.eltalin.o2o.fragment.shop.ShopDetailsClassFragment;
import com.eltalin.o2o.fragment.shop.ShopEvaluateFragment;
import com.eltalin.o2o.fragment.shop.ShopHomeFragmentV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.widget.ShopCarView;
import com.eltalin.o2o.widget.ShopHdItem;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;
import com.eltalin.o2o.widget.meituan.shop.MeiTuanShopManJianView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nineoldandroids.view.ViewHelper;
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
 * 店铺首页
 *
 */
public class ShopHomeActivityV2_2 extends ShopBaseActicity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_off;
    private TextView tv_main_title;
    private RadioGroup rg_order;  //主界面上边导航栏
    private ViewPager vp_content1;
    /**
     * These three buttons are the tabs for pager pages 0, 1 and 2: goods, reviews and details, in
     * that order.
     */
    private RadioButton rb_demand, rb_robbed_order, rb_refund_order;
    /**
     * iv_main_fx is the share button and is only made visible when the share flag in preferences
     * is "1"; iv_main_right_22 is the favourite star used unless the MT style flag swaps in the
     * two ivMainRight buttons.
     */
    private ImageView iv_main_fx, iv_main_right_22;
    private ImageView ivMainRight;        //美团样式的右侧反转按钮
    private ImageView ivMainRightRight;   //美团样式的右侧按钮
    private TextView tv_shopname, tv_ps, tv_daodian;
    private TextView marqueeTv; //跑马灯
    private LinearLayout ll_top, ll_view;
    private LinearLayout ll_affiche;
    private TextView tv_descs;
    private ImageView rIv_head;
    private View mStatusBar; //要改变颜色的状态
    private ShadowLayout sdlAffiche;

    private RecyclerView recyclerView_redpacket_detail; //店铺红包列表
    /**
     * Page order in this list is the pager order, and TabOnPageChangeListener indexes it by page
     * position, so the tab cases 0, 1 and 2 depend on it.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Starts from the intent extra, is replaced by the server's name (or its translated form), and
     * is reused as the title, the share title and the destroy report.
     */
    private String shopName = "";
    /**
     * Stays null when the shop id extra is missing or empty, and every request below sends it as
     * "" + shopId.
     */
    private Long shopId;
    private String affiche = ""; //店铺公告
    private String imageUrl = "";  //店铺图标
    /**
     * Defaults to 1 when the intent omits it; getShopInfo replaces it with the server value, and
     * getShopGame hides all promotion views when it is 0.
     */
    private int isWork = 1;  //是否营业 0不营业
    /**
     * Only overwritten by a positive server value, so it keeps its previous value when the server
     * sends null or a value of zero or less.
     */
    private Double withinDistance = 0D;
    /**
     * Read from the intent and handed to the goods page and the detail page when they are built in
     * initTab.
     */
    private Double distancePrice = 0D;
    /**
     * Minimum order amount from the server, written at the front of the fee line in getShopInfo.
     */
    private Double startfree = 0D;
    /**
     * Holds "0" or "1" after getShopInfo or a favourite call succeeds; onClick adds a favourite on
     * "0" and removes it on "1".
     */
    private String isLike = "0"; //是否已收藏
    /**
     * These four promotion strings are filled by getShopGame, one per game type (1, 3, 2, 4 here
     * in field order), and are joined for the marquee and the first-order row.
     */
    private String platformJian = "";
    private String platFirstJian = "";
    private String platformZeng = "";
    private String platFirstZeng = "";
    /**
     * Sent with the destroy report only when non-empty.
     */
    private String userName = "";

    /**
     * Used for the display language key and to store the shop's working state under "useriswork".
     */
    private SharePreferenceUtils sharePreferenceUtils;
    private LinearLayout llMjsq;
    private MeiTuanShopManJianView mtmjView;
    /**
     * The same LayoutParams object that mDelegate changes and reapplies to ll_view, so its
     * topMargin is the list's current offset.
     */
    private LinearLayout.LayoutParams mListsParams;
    /**
     * The cart bar and cart dialog are passed into the goods page when it is built, so they must
     * exist before initTab runs.
     */
    private ShopCarView shopcarview;
    private ShopCarDialog shopcardialog;
    /**
     * Filled by getShopTopBanner with the banner images, or with the shop icon when the server
     * returns none.
     */
    private Banner bannerShopbg;

    private RelativeLayout layoutHead;
    /**
     * Page 0 is either shopHomeFragmentV2 or detailsClassFragment, chosen in initTab; the one not
     * chosen stays null, and getShopInfo null-checks both.
     */
    ShopDetailFragmentV2 shopDetailFragmentV2;
    ShopHomeFragmentV2 shopHomeFragmentV2;


    /**
     * Outer scroller for header and pager; its scroll position drives the title bar fade, and
     * setCanScroll freezes it while the promotion block is expanded.
     */
    private ScrollableLayout scrollableLayout;
    private View headerView;
    /**
     * Title background that fades in with the status bar strip and the title text as the page
     * scrolls up.
     */
    private View vTitleBg;//标题 背景View
    private HomeFragmentAdapter homeFragmentAdapter;

    //店铺 和平台 信息外框
    private ShadowLayout sdlShopinfo;
    //平台优惠 block
    private LinearLayout llShophd;
    private ImageView imgShopinfoExt;
    /**
     * Shown only after the expand animation ends; tapping it collapses the block again.
     */
    private FrameLayout flShopinfoPullback;
    /**
     * Mask whose alpha follows the expand progress, from 0 when folded to 1 when fully expanded.
     */
    private View vExtmask;
    //平台优惠 展开
    private LinearLayout llShophdExt;
    //平台优惠 标签流
    private FlowLayout flShophd;
    private LinearLayout llShophdContainer;
    //折叠状态 所有folw layout
    private LinearLayout llShophdNoext;

    //展开后的公告内容
    private TextView tvDescsExt;
    private TextView tvDescsExtflag;
    private TextView tvHdExtflag;


    //===优惠活动 满减 赠送 首单
    private LinearLayout llShophdExtJian;
    private TextView tvShophdExtJian;
    private LinearLayout llShophdExtZeng;
    private TextView tvShophdExtZeng;
    private LinearLayout llShophdExtShou;
    private TextView tvShophdExtShou;

    /**
     * Built only when the secondary-class flag is "1", in place of shopHomeFragmentV2.
     */
    private ShopDetailsClassFragment detailsClassFragment;

    /**
     * Flipped by extShopInfoBlock as soon as an animation starts, not when it ends.
     */
    private boolean isShopInfoExt = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages hold this screen's cart view and dialog, which no saved state carries, so a
        // screen made again by the system builds its pages afresh rather than restoring the old.
        super.onCreate(null);
        // Registration here is paired with the unregister in onDestroy, and events arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_shop_home_v2_2);
        // A non-numeric shop id makes parseLong throw, which jumps to the empty catch and skips
        // the name, image, work-state and price extras, leaving their defaults.
        try {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_SHOP_ID))) {
                this.shopId = Long.parseLong(getIntent().getStringExtra(EXTRA_CODE.S_SHOP_ID));
            }
            shopName = getIntent().getStringExtra(EXTRA_CODE.S_SHOP_NAME);
            imageUrl = getIntent().getStringExtra(EXTRA_CODE.S_IMAGE_URL);
            // Defaults to 1 (working) when the extra is absent.
            isWork = getIntent().getIntExtra(EXTRA_CODE.I_IS_WORK, 1);
            distancePrice = getIntent().getDoubleExtra(EXTRA_CODE.D_DISTANCE_PRICE, 0);
        } catch (Exception e) {
        }

        sharePreferenceUtils = new SharePreferenceUtils(this);
        // initView must run before initTab, because initTab passes shopcarview, shopcardialog and
        // scrollableLayout into the pages and needs shopId and distancePrice read above.
        initView();
        initTab();

        // Posting defers the requests to a later turn of the main looper, so they start after
        // onCreate returns, with every page fragment already created for getShopInfo to fill.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getShopInfo();
                getShopGame();
                getShopTopBanner();
                // Red packets are loaded only when the coupon flag in preferences is "1";
                // otherwise the list is left as the layout defines it.
                if ("1".equals(SharePreferenceMethodUtils.getHasCoupon())) {
                    getShopRedPacketList();
                }
                mtmjView.initDatas(ShopHomeActivityV2_2.this.getSupportFragmentManager(), shopId + "");
            }
        }, 2);

    }

    /**
     * Looks up every view, sets the starting visibilities and alphas, and wires the click, scroll
     * and touch listeners; the page contents themselves are built afterward in initTab.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        rg_order = (RadioGroup) findViewById(R.id.rg_order);
        vp_content1 = (ViewPager) findViewById(R.id.vp_content1);
        rb_demand = (RadioButton) findViewById(R.id.rb_demand);
        rb_robbed_order = (RadioButton) findViewById(R.id.rb_robbed_order);
        rb_refund_order = (RadioButton) findViewById(R.id.rb_refund_order);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_ps = (TextView) findViewById(R.id.tv_ps);
        tv_daodian = (TextView) findViewById(R.id.tv_daodian);
        marqueeTv = (TextView) findViewById(R.id.marqueeTv);
        tv_off = (TextView) findViewById(R.id.tv_off);
        tv_descs = (TextView) findViewById(R.id.tv_descs);
        rIv_head = (ImageView) findViewById(R.id.rIv_head);
        iv_main_fx = (ImageView) findViewById(R.id.iv_main_fx);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        ll_affiche = (LinearLayout) findViewById(R.id.ll_affiche);
        iv_main_right_22 = (ImageView) findViewById(R.id.iv_main_right_22);
        mStatusBar = findViewById(R.id.activity_shop_home_v2_2_statusbar);
        recyclerView_redpacket_detail = findViewById(R.id.recyclerView_redpacket_detail);

        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        headerView = findViewById(R.id.headerView);
        shopcardialog = (ShopCarDialog) findViewById(R.id.shopcardialog);
        shopcarview = (ShopCarView) findViewById(R.id.shopcarview);
        bannerShopbg = (Banner) findViewById(R.id.banner_shopbg);
        layoutHead = findViewById(R.id.layout_head);
        vTitleBg = findViewById(R.id.v_titleBg);
        sdlAffiche = findViewById(R.id.sdl_affiche);

        flShophd = findViewById(R.id.fl_shophd);
        sdlShopinfo = findViewById(R.id.sdl_shopinfo);
        llShophd = findViewById(R.id.ll_shophd);
        imgShopinfoExt = findViewById(R.id.img_shopinfo_ext);
        flShopinfoPullback = findViewById(R.id.fl_shopinfo_pullback);
        vExtmask = findViewById(R.id.v_extmask);

        llShophdNoext = findViewById(R.id.ll_shophd_noext);
        llShophdExt = findViewById(R.id.ll_shophd_ext);
        tvDescsExt = findViewById(R.id.tv_descs_ext);
        tvDescsExtflag = findViewById(R.id.tv_descs_extflag);
        tvHdExtflag = findViewById(R.id.tv_hd_extflag);

        llShophdExtJian = findViewById(R.id.ll_shophd_ext_jian);
        tvShophdExtJian = findViewById(R.id.tv_shophd_ext_jian);
        llShophdExtZeng = findViewById(R.id.ll_shophd_ext_zeng);
        tvShophdExtZeng = findViewById(R.id.tv_shophd_ext_zeng);

        llShophdExtShou = findViewById(R.id.ll_shophd_ext_shou);
        tvShophdExtShou = findViewById(R.id.tv_shophd_ext_shou);

        llShophdContainer = findViewById(R.id.ll_shophd_container);

        mtmjView = (MeiTuanShopManJianView) this.findViewById(R.id.mtmj_view);
        llMjsq = (LinearLayout) this.findViewById(R.id.ll_mjsq);
        ivMainRight = (ImageView) this.findViewById(R.id.iv_main_right);
        ivMainRightRight = (ImageView) this.findViewById(R.id.iv_main_right_right);
        // The full-reduction entry starts shown only if its preference flag allows it; the
        // expanded promotion panel starts gone and transparent so the first expand fades it in
        // from 0.
        setMjVisibility(View.VISIBLE);
        llShophdExt.setVisibility(View.GONE);
        llShophdExt.setAlpha(0);
        vExtmask.setAlpha(0);

        // The title bar starts fully transparent and is raised only by the scroll listener below.
        vTitleBg.setAlpha(0);
        mStatusBar.setAlpha(0);
        tv_main_title.setAlpha(0);
        llMjsq.setOnClickListener(this);

        flShopinfoPullback.setOnClickListener(this);
        llShophd.setOnClickListener(this);

        iv_main_right_22.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_off.setOnClickListener(this);
        iv_main_fx.setOnClickListener(this);
        tv_back.setVisibility(View.VISIBLE);
        // Keeps ll_view's params for mDelegate, which changes their top margin directly.
        mListsParams = (LinearLayout.LayoutParams) ll_view.getLayoutParams();

        // Sizes the status bar strip to the system status bar height so the fading title
        // background also covers the bar area.
        ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        mStatusBar.setLayoutParams(layoutParams);


        // Uses the intent name until getShopInfo replaces it.
        if (ValidateUtil.isNotNull(shopName)) {
            tv_shopname.setText(shopName);
            tv_main_title.setText(shopName);
        }
        // Shows the intent icon right away; getShopInfo loads the server image into the same view
        // later.
        if (ValidateUtil.isNotNull(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.icon_no_pic)
                    .into(rIv_head);
        }

        // The share button stays as the layout defines it unless the share flag is "1".
        if ("1".equals(SharePreferenceMethodUtils.getHasShareWxApp())) {
            iv_main_fx.setVisibility(View.VISIBLE);
        }
        userName = SharePreferenceMethodUtils.getShareUserName();

        // Touches on ll_view go through mDelegate, which moves the list's top margin and fades
        // ll_top.
        ll_view.setOnTouchListener(new ListParentOnTouchListener(mDelegate));


        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Fraction of the scroll range already covered, clamped to 0..1; for example
                // currentY 150 of maxY 300 gives 0.5, so the title parts are half opaque and the
                // header shifts down by 75 px.
                float alpha = (float) currentY / maxY;
                alpha = Math.min(1f, Math.max(0, alpha));
                vTitleBg.setAlpha(alpha);
                mStatusBar.setAlpha(alpha);
                tv_main_title.setAlpha(alpha);
                // Moving the header down by half the scroll distance makes it move at half the
                // speed of the content above it.
                ViewHelper.setTranslationY(headerView, (float) (currentY * 0.5));
            }
        });
        // When the MT style flag is "1", the star is swapped for the two right-hand buttons; only
        // ivMainRight gets a click listener, and onClick handles it exactly as it handles the
        // star.
        String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
        if (ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")) {
            iv_main_right_22.setVisibility(View.GONE);
            ivMainRight.setVisibility(View.VISIBLE);
            ivMainRightRight.setVisibility(View.VISIBLE);
            ivMainRight.setOnClickListener(this);
        }
        // Tapping any promotion tag toggles the block, the same as tapping llShophd.
        flShophd.setOnItemSelectListener(new FlowLayout.OnItemSelectListener() {

            @Override
            public void onItemSelect(int position, FlowLayout.ModuleImpl data) {
                extShopInfoBlock();
            }
        });
        // Heights are 0 before the first layout pass, so the scroll limit is computed in a posted
        // runnable; for example a 150 px head plus a 60 px status strip allows 210 px of scroll.
        scrollableLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = layoutHead.getHeight() + mStatusBar.getHeight();
                scrollableLayout.setMaxYOffset(height);
            }
        });

        // A swipe up inside the expanded block collapses it; the down position is recorded first
        // so each move is measured from it.
        sdlShopinfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        shopInfoRectStartX = ev.getX();
                        shopInfoRectStartY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = ev.getX() - shopInfoRectStartX;
                        float moveY = ev.getY() - shopInfoRectStartY;
                        // 向上滑动
                        if (isShopInfoExt && Math.abs(moveY) > Math.abs(moveX) && moveY < -30) {
                            // Collapses when the block is expanded and the drag is mostly vertical
                            // and more than 30 px upward; extShopInfoBlock clears isShopInfoExt at
                            // once, so later moves in the same drag do not trigger again.
                            extShopInfoBlock();
                        }
                        break;
                }
                // Returning true consumes every touch on the block, so the views under it receive
                // none.
                return true;
            }
        });


    }

    /**
     * Down position of the current touch on the promotion block, used to measure the drag.
     */
    private float shopInfoRectStartX, shopInfoRectStartY;

    /**
     * Block height in its folded state, captured on the first toggle and used as the collapse
     * target afterward.
     */
    private int shopInfoRectDefaultHeight;

    /**
     * 平台优惠 block
     * extend 展开， 收缩
     */
    private void extShopInfoBlock() {
        // Captured on the first call, which always expands since isShopInfoExt starts false, so
        // this is the folded height.
        if (shopInfoRectDefaultHeight == 0) {
            shopInfoRectDefaultHeight = sdlShopinfo.getHeight();
        }
        // Collapsing animates from the current height back to the saved folded height.
        if (isShopInfoExt) {
            startAnim(false, sdlShopinfo.getHeight(), shopInfoRectDefaultHeight);
        } else {
            // 展开滑动
            int headHeight = (int) sdlShopinfo.getY();
            // The block grows until its bottom meets the bottom of the screen: for a block at y
            // 400 on a 1920 px screen it animates to 1520 px.
            int screenHeight = ScreenUtils.getScreenHeight();
            int changeHeight = screenHeight - headHeight;
            // Outer scrolling is frozen before expanding and comes back only when a collapse
            // animation ends.
            scrollableLayout.setCanScroll(false);
            startAnim(true, sdlShopinfo.getHeight(), changeHeight);
        }
        // The flag is flipped right away, so a second call during an animation starts the reverse
        // from the block's current height.
        isShopInfoExt = !isShopInfoExt;
    }

    /**
     * 展开收缩动画
     *
     * @param startHeight
     * @param endHeight
     */
    private void startAnim(boolean isExt, int startHeight, int endHeight) {
        // Animates the promotion block's height between the two values and fades four views
        // against each other as it goes; which views appear or vanish at the start and end depends
        // on isExt.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        // Every expand and collapse takes 200 ms.
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the block's height, then turns the distance covered into a 0..1
                // progress value.
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = sdlShopinfo.getLayoutParams();
                layoutParams.height = animatedValue;
                sdlShopinfo.setLayoutParams(layoutParams);

                // For example, from 200 to 1520 the total is 1320; at height 860 the covered
                // distance is 660, giving a progress of 0.5.
                float currentVal = Math.abs(animatedValue - startHeight);
                float totalVal = Math.abs(endHeight - startHeight);
                float progress = currentVal / totalVal;

                // While expanding, the cart bar and folded tags fade out as the mask and expanded
                // panel fade in; collapsing runs the same fades the other way.
                if (isExt) {
                    shopcarview.setAlpha(1 - progress);
                    vExtmask.setAlpha(progress);
                    llShophdNoext.setAlpha(1 - progress);
                    llShophdExt.setAlpha(progress);
                } else {
                    shopcarview.setAlpha(progress);
                    vExtmask.setAlpha(1 - progress);
                    llShophdNoext.setAlpha(progress);
                    llShophdExt.setAlpha(1 - progress);
                }

            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A collapse reveals the cart bar, full-reduction entry and folded tags before it
                // shrinks, so they can fade in; an expand only needs the expanded panel made
                // visible.
                if (!isExt) {
                    flShopinfoPullback.setVisibility(View.GONE);
                    shopcarview.setVisibility(View.VISIBLE);
                    setMjVisibility(View.VISIBLE);
                    llShophdNoext.setVisibility(View.VISIBLE);
                } else {
                    llShophdExt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After an expand, the faded-out views are removed and the pull-back bar appears;
                // after a collapse, the expanded panel is removed and outer scrolling is allowed
                // again.
                if (isExt) {
                    shopcarview.setVisibility(View.GONE);
                    setMjVisibility(View.GONE);
                    flShopinfoPullback.setVisibility(View.VISIBLE);
                    llShophdNoext.setVisibility(View.GONE);
                } else {
                    llShophdExt.setVisibility(View.GONE);
                    scrollableLayout.setCanScroll(true);
                }
            }
        });

        valueAnimator.start();
    }


    /**
     * 初始化tab
     */
    private void initTab() {
        // Checks the goods tab before the listener is attached, so the initial check does not run
        // the listener.
        rg_order.check(R.id.rb_demand);
        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the pager, highlights the chosen tab with the drawable and bold
                // text, and resets the other two; the cart bar and full-reduction entry are only
                // shown on the goods tab.
                switch (checkedId) {
                    case R.id.rb_demand:
                        // 商品
                        vp_content1.setCurrentItem(0);
                        rb_demand.setBackground(getResources().getDrawable(R.drawable.amap_navi_lbs_sou15));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.color.white));
                        rb_refund_order.setBackground(getResources().getDrawable(R.color.white));
                        rb_demand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rb_refund_order.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rb_robbed_order.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        shopcarview.setVisibility(View.VISIBLE);
                        setMjVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_robbed_order:
                        // 评价
                        vp_content1.setCurrentItem(1);
                        rb_demand.setBackground(getResources().getDrawable(R.color.white));
                        rb_refund_order.setBackground(getResources().getDrawable(R.color.white));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.drawable.amap_navi_lbs_sou15));
                        rb_demand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rb_robbed_order.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rb_refund_order.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        shopcarview.setVisibility(View.GONE);
                        setMjVisibility(View.GONE);
                        break;
                    case R.id.rb_refund_order:
                        // 详情
                        vp_content1.setCurrentItem(2);
                        rb_refund_order.setBackground(getResources().getDrawable(R.drawable.amap_navi_lbs_sou15));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.color.white));
                        rb_demand.setBackground(getResources().getDrawable(R.color.white));
                        rb_demand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        rb_refund_order.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rb_robbed_order.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        shopcarview.setVisibility(View.GONE);
                        setMjVisibility(View.GONE);
                        break;
                }
            }
        });

        // With the secondary-class flag "1", page 0 is the class fragment, which gets its shop id
        // and a type of "1" through arguments; otherwise it is shopHomeFragmentV2, which takes
        // them in its constructor.
        String hasSecondaryClass = SharePreferenceMethodUtils.gethasSecondaryClass();
        if (ValidateUtil.isNotNull(hasSecondaryClass) && ("1".equals(hasSecondaryClass))) {
            //二级分类
            detailsClassFragment = new ShopDetailsClassFragment(distancePrice, isWork, shopcarview, shopcardialog);
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putLong("shopId", shopId);
            detailsClassFragment.setArguments(bundle);
            fragments.add(detailsClassFragment);
        } else {
            shopHomeFragmentV2 = new ShopHomeFragmentV2(shopId, distancePrice, isWork, shopcarview, shopcardialog);
            fragments.add(shopHomeFragmentV2);
        }
        // Pages 1 and 2 are always the review page and the detail page, matching tabs
        // rb_robbed_order and rb_refund_order.
        fragments.add(new ShopEvaluateFragment(shopId));
        shopDetailFragmentV2 = new ShopDetailFragmentV2(shopId, distancePrice);
        fragments.add(shopDetailFragmentV2);
        // Both the tabs and this listener move the pager and mirror each other: checking a tab
        // sets the page, and changing pages checks the tab.
        vp_content1.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        vp_content1.setOnPageChangeListener(new TabOnPageChangeListener());
        vp_content1.setCurrentItem(0);
        // A limit of 2 keeps all three pages alive, so the shop info pushed to them in getShopInfo
        // is not lost when they scroll off screen.
        vp_content1.setOffscreenPageLimit(2);
        // The outer scroller starts out following the goods page; onPageSelected switches it for
        // each page that implements ScrollableContainer.
        scrollableLayout.getHelper().setCurrentScrollableContainer(shopHomeFragmentV2);

    }

    /**
     * Applies the requested visibility only when the full-reduction flag in preferences is "1";
     * otherwise the entry is hidden whatever is asked.
     */
    private void setMjVisibility(int visibility) {
        String isHaveMJSQ = SharePreferenceMethodUtils.getIsHaveMJSQ();
        if (ValidateUtil.isNotNull(isHaveMJSQ) && isHaveMJSQ.equals("1")) {
            llMjsq.setVisibility(visibility);
        } else {
            llMjsq.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the shop record and fills the header: name, icon, favourite state, notice, work state
     * and fee line, then hands the record to whichever pages exist.
     */
    private void getShopInfo() {
        ApiHomeActions.getShopInfo("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShopInfoBean bean = null;
                try {
                    // A parse failure only prints the stack trace and leaves bean null, and the
                    // null check below then ends the callback.
                    bean = JacksonUtil.json2pojo(responseInfo.result, ShopInfoBean.class);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                if (bean == null)
                    return;
                try {
                    // Status 1 means success; any other status shows the server's error text.
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            if (bean.getInfo().getShopName() != null) {
                                shopName = bean.getInfo().getShopName();
                            }
                            if (bean.getInfo().getStartFree() != null) {
                                startfree = bean.getInfo().getStartFree();
                            }
                            // Any isLike value other than "0" is stored as "1" and shows the
                            // starred icon, so the two stay in step with the onClick switch.
                            isLike = String.valueOf(bean.getInfo().getIsLike());
                            if (String.valueOf(bean.getInfo().getIsLike()).equalsIgnoreCase("0")) { //没被收藏
                                isLike = "0";
                                iv_main_right_22.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star));
                                ivMainRight.setSelected(false);//美团样式为反转  非选中样式
                            } else {
                                isLike = "1";  //被收藏了
                                ivMainRight.setSelected(true);
                                iv_main_right_22.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star_checked));
                            }
                            // The language key defaults to "cn"; any other language takes the name
                            // and notice from the translated JSON fields via LanguageUtils,
                            // overwriting the plain name set above.
                            String language = sharePreferenceUtils
                                    .getString("sameLanguage",
                                            "cn");
                            if (!TextUtils.isEmpty(language)
                                    && !language.equals("cn")) {
                                shopName = LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), mContext);
                                affiche = LanguageUtils.getGsonString(bean.getInfo().getAfficheLang(), mContext);
                            } else {
                                shopName = bean.getInfo().getShopName();
                                affiche = bean.getInfo().getAffiche();
                            }
                            tv_shopname.setText(shopName);
                            tv_main_title.setText(shopName);
                            // The server icon replaces the intent icon and is also used later as
                            // the share thumbnail and the banner fallback.
                            imageUrl = bean.getInfo().getImageUrl();

                            // The stored work state is what getShopGame later checks to hide all
                            // promotions.
                            isWork = bean.getInfo().getIsWork();
                            if (bean.getInfo().getWithinDistance() != null && bean.getInfo().getWithinDistance() > 0) {
                                withinDistance = bean.getInfo().getWithinDistance();
                            }
                            // Saves the work state under "useriswork" for other code that reads
                            // that preference.
                            sharePreferenceUtils.putInt("useriswork", isWork);
                            Glide.with(ShopHomeActivityV2_2.this)
                                    .load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.icon_no_pic)
                                    .into(rIv_head);
                            // With a notice, it goes to both the folded line (with the Notice
                            // prefix) and the expanded text; without one, only the expanded-notice
                            // label is hidden, and the folded line keeps its earlier text.
                            if (ValidateUtil.isNotNull(affiche)) {
                                tv_descs.setText(getResources().getString(R.string.Notice) + affiche);
                                tvDescsExt.setText(affiche);
                                tvDescsExtflag.setVisibility(View.VISIBLE);

                            } else {
                                tvDescsExtflag.setVisibility(View.GONE);
                            }
                            Integer isPeisong = bean.getInfo().getIsPeiSong();
                            // Delivery info is shown only when isPeiSong is exactly 1; a null or
                            // any other value hides the fee line.
                            if (isPeisong != null && (1 - isPeisong) == 0) {
                                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                                Double freeMoney = 0d;
                                Double orignMoney = bean.getInfo().getYunfei();  //运费

                                // Delivery price type "3" switches the fee shown from the freight
                                // field to the fixed cost.
                                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr)) {
                                    if (shopDeliveryPriceTypeStr.equals("3")) {
                                        orignMoney = bean.getInfo().getFixedCost();
                                    }
                                }
                                // When free-freight is on and its amount is -1, the line reads
                                // minimum plus free delivery; every other case shows the minimum
                                // and orignMoney, for example "20.0" + charging_fee + "/" +
                                // Delivery_Fee + currency + "5.0".
                                if (bean.getInfo().getFreeYunFei() != null && bean.getInfo().getFreeYunFei() > 0) {
                                    if (bean.getInfo().getFreeYunFeiMoney() == -1) { //免运费的 情况
                                        tv_ps.setText(String.valueOf(startfree) + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
                                    } else {
                                        // When the fee is at least the free-freight amount, the
                                        // difference is computed into freeMoney, yet the text set
                                        // is the same as in the other branch.
                                        if (orignMoney >= bean.getInfo().getFreeYunFeiMoney()) { //运费不低于配置的 钱
                                            freeMoney = JYMathDoubleUtils.sub(orignMoney, bean.getInfo().getFreeYunFeiMoney());
                                            tv_ps.setText(String.valueOf(startfree) + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Delivery_Fee) + getResources().getString(R.string.currency) + orignMoney);
                                        } else {
                                            tv_ps.setText(String.valueOf(startfree) + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Delivery_Fee) + getResources().getString(R.string.currency) + orignMoney);
                                        }
                                    }
                                } else {
                                    tv_ps.setText(String.valueOf(startfree) + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Delivery_Fee) + getResources().getString(R.string.currency) + orignMoney);
                                }
                            } else {
                                tv_ps.setVisibility(View.GONE);
                            }

                            // Only one of the two goods page fragments exists, so both are checked
                            // and only the built one receives the shop record.
                            if (shopHomeFragmentV2 != null) {
                                shopHomeFragmentV2.initShopInfo(bean.getInfo());
                            }
                            if (detailsClassFragment != null) {
                                detailsClassFragment.initShopInfo(bean.getInfo());
                            }

                            if (shopDetailFragmentV2 != null) {
                                shopDetailFragmentV2.showShopInfo(bean.getInfo());
                            }
                        }

                    } else {
                        ToastUtil.showToast(ShopHomeActivityV2_2.this, bean.getError());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Any network failure only shows a toast; the header keeps its intent values.
                ToastUtil.showToast(ShopHomeActivityV2_2.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Moves ll_view's top margin with vertical drags and fades ll_top by the ratio of that margin
     * to top_margin_none; it works in pixels but compares in dip.
     */
    private TouchDelegate mDelegate = new TouchDelegate() {
        @Override
        protected void onTouchDone(View child, TouchOrientation orientation, float moveSpan) {
            //向上滑动
            if (orientation == TouchOrientation.DOWN_2_UP) {
                // Upward drags move the list only while its margin, converted to dip, is still
                // above the toolbar height; once it reaches the toolbar, ll_top is made
                // transparent.
                int startY = Tools.px2dip(mContext, mListsParams.topMargin);
                int mToolBarHeight = Tools.px2dip(mContext, getResources().getDimension(R.dimen.toolbar_height));
                float mToolBarHeightPx = getResources().getDimension(R.dimen.toolbar_height);
                float offset = getResources().getDimension(R.dimen.top_margin_none);
                if (startY > mToolBarHeight) {
                    ListParentOnTouchListener.SCROLL_ENABLE = false;
                    // The margin shrinks by the drag distance but never goes below the toolbar
                    // height; for example a margin of 250, a drag of 100 and a 56 px toolbar give
                    // 150.
                    float top = mListsParams.topMargin - moveSpan;
                    if (top < mToolBarHeightPx) {
                        top = mToolBarHeightPx;
                    }
                    mListsParams.setMargins(mListsParams.leftMargin, (int) top, mListsParams.rightMargin, mListsParams.bottomMargin);
                    ll_view.setLayoutParams(mListsParams);

                    // Alpha is the margin over top_margin_none, so with an offset of 300 a margin
                    // of 150 gives 0.5 and the top part fades as the list rises.
                    float alpha = top / offset;
                    ll_top.setAlpha(alpha);
                } else {
                    ll_top.setAlpha(0);
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                }
            } else if (orientation == TouchOrientation.UP_2_DOWN) {
                // 向下滑动
                ListParentOnTouchListener.SCROLL_ENABLE = false;
                float offset = getResources().getDimension(R.dimen.top_margin_none);
                // Downward drags grow the margin by the drag distance, capped at top_margin_none,
                // so the alpha below never goes above 1.
                float top = mListsParams.topMargin + moveSpan;
                if (top > offset) {
                    top = offset;
                }
                mListsParams.setMargins(mListsParams.leftMargin, (int) top, mListsParams.rightMargin, mListsParams.bottomMargin);
                ll_view.setLayoutParams(mListsParams);
                float alpha = top / offset;
                ll_top.setAlpha(alpha);
            } else {
                ListParentOnTouchListener.SCROLL_ENABLE = true;
            }
            // Whatever branch ran, the shared scroll flag is true when the callback returns.
            ListParentOnTouchListener.SCROLL_ENABLE = true;
        }

    };

    /**
     * Left empty; all loading starts from the runnable posted in onCreate.
     */
    @Override
    public void initData() {
    }

    /**
     * 活动背景轮播图
     */
    protected void getShopTopBanner() {
        // Fills the background banner with server images, or with the shop icon when the list is
        // empty, and starts it only while the activity is still alive.
        ApiHomeActions.getShopTopBanner("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                ShopTopBannerBean bean = gson.fromJson(responseInfo.result, ShopTopBannerBean.class);
                if (1 == bean.getStatus()) {
                    // Images load through GlideImageLoader and change every 5000 ms.
                    bannerShopbg.setImageLoader(new GlideImageLoader());
                    bannerShopbg.setIndicatorGravity(6);
                    //设置轮播时间
                    bannerShopbg.setDelayTime(5000);
                    List<String> images = new ArrayList<>();

                    // When the server list is empty, the shop icon is the single banner image;
                    // with no icon either, the banner gets an empty list.
                    if (ValidateUtil.isAbsList(bean.getData())) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            images.add(bean.getData().get(i).getImageUrl());
                        }
                    } else {
                        if (ValidateUtil.isNotNull(imageUrl)) {
                            images.add(imageUrl);
                        }
                    }

                    bannerShopbg.setImages(images);

                    // The response can arrive after the screen is closed, so a destroyed activity
                    // stops autoplay instead of starting it.
                    boolean isDestroy = ActivityUtils.isDestroy(ShopHomeActivityV2_2.this);   //判断是否销毁
                    if (!isDestroy){
                        bannerShopbg.start();
                    }else {
                        bannerShopbg.stopAutoPlay();
                    }

                } else {
                    if (bean.getError() != null) {
                        ToastUtil.showToast(ShopHomeActivityV2_2.this, bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(ShopHomeActivityV2_2.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }


    /**
     * 获取店铺活动
     */
    private void getShopGame() {
        // Turns the shop's active games into tag labels, per-type summary rows, a first-order row
        // and marquee text, then replaces this shop's stored game rules in the database with the
        // active rules.
        ApiHomeActions.getShopGame("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 bean = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);

                // These accumulate across every active game of the same type, so two
                // full-reduction games give one combined platformJian string.
                String jian = "";
                String FistJian = "";
                String zeng = "";
                String FistZeng = "";
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
                    // A game counts as active when its start time is at or before the current
                    // timestamp and its end time is at or after it; this first pass takes the time
                    // from DateTimeUtils.timeStamp.
                    Long nowTime = 0L;
                    ArrayList<ShopDetailsHD> shopHd = new ArrayList<ShopDetailsHD>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            nowTime = Long.parseLong(DateTimeUtils.timeStamp());
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                // Game types: 1 full reduction, 2 gift, 3 first-order reduction, 4
                                // first-order gift; each rule adds its own name, or a label built
                                // from its range and award, to the type's string and as a tag.
                                if (1 == bean.getData().get(i).getGameType()) {
                                    //满减活动
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (bean.getData().get(i).getRuleList().get(x) != null) {
                                            String name = "";
                                            if (ValidateUtil.isNotNull(bean.getData().get(i).getRuleList().get(x).getName())) {
                                                name = bean.getData().get(i).getRuleList().get(x).getName() + " ";
                                                jian = jian + name;
                                            } else {
                                                // An unnamed reduction rule reads Satisfy + range +
                                                // Less + award; for range 30 and award 5 that is
                                                // Satisfy, "30", Less, "5", then a space.
                                                name = GetTextUtil.getResText(ShopHomeActivityV2_2.this, R.string.Satisfy) + bean.getData().get(i).getRuleList().get(x).getRang() + GetTextUtil.getResText(ShopHomeActivityV2_2.this, R.string.Less) +
                                                        bean.getData().get(i).getRuleList().get(x).getAward() + " ";
                                                jian = jian + name;
                                            }
                                            if (ValidateUtil.isNotNull(name)) {
                                                ShopDetailsHD shopDetailsHD = new ShopDetailsHD(name);
                                                shopHd.add(shopDetailsHD);
                                            }
                                        }
                                    }
                                    // The type's summary row is shown with the joined text only
                                    // when at least one rule gave text, and is hidden otherwise.
                                    if (!TextUtils.isEmpty(jian)) {
                                        platformJian = jian;
                                        llShophdExtJian.setVisibility(View.VISIBLE);
                                        tvShophdExtJian.setText(platformJian);
                                    } else {
                                        platformJian = "";
                                        llShophdExtJian.setVisibility(View.GONE);
                                    }
                                } else if (2 == bean.getData().get(i).getGameType()) {
                                    //平台赠送
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (bean.getData().get(i).getRuleList().get(x) != null) {
                                            String name = "";
                                            if (ValidateUtil.isNotNull(bean.getData().get(i).getRuleList().get(x).getName())) {
                                                name = bean.getData().get(i).getRuleList().get(x).getName() + " ";
                                                zeng = zeng + name;
                                            } else if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null) {
                                                // Gift rules without a name are labelled from
                                                // their range and gift goods, when goods info is present.
                                                name = GetTextUtil.getResText(ShopHomeActivityV2_2.this, R.string.Satisfy) + bean.getData().get(i).getRuleList().get(x).getRang() + GetTextUtil.getResText(ShopHomeActivityV2_2.this, R.string.Gift) +
                                                        bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() + ",";
                                                zeng = zeng + name;
                                            }
                                            if (ValidateUtil.isNotNull(name)) {
                                                ShopDetailsHD shopDetailsHD = new ShopDetailsHD(name);
                                                shopHd.add(shopDetailsHD);
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(zeng)) {
                                        platformZeng = zeng;
                                        // A gift also turns on the notice box, and so does a
                                        // first-order gift below; the final block later hides it
                                        // again when any promotion text exists.
                                        ll_affiche.setVisibility(View.VISIBLE);
                                        sdlAffiche.setVisibility(View.VISIBLE);
                                        llShophdExtZeng.setVisibility(View.VISIBLE);
                                        tvShophdExtZeng.setText(platformZeng);
                                    } else {
                                        platformZeng = "";
                                        llShophdExtZeng.setVisibility(View.GONE);
                                    }
                                } else if (3 == bean.getData().get(i).getGameType()) {
                                    //首单满减
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (bean.getData().get(i).getRuleList().get(x) != null) {
                                            String name = "";
                                            if (ValidateUtil.isNotNull(bean.getData().get(i).getRuleList().get(x).getName())) {
                                                name = bean.getData().get(i).getRuleList().get(x).getName() + " ";
                                                FistJian = FistJian + name;
                                            } else {
                                                name = GetTextUtil.getResText(ShopHomeActivityV2_2.this, R.string.First_order_full) + bean.getData().get(i).getRuleList().get(x).getRang() + GetTextUtil.getResText(ShopHomeActivityV2_2.this, R.string.Less) +
                                                        bean.getData().get(i).getRuleList().get(x).getAward() + " ";
                                                FistJian = FistJian + name;
                                            }
                                            if (ValidateUtil.isNotNull(name)) {
                                                ShopDetailsHD shopDetailsHD = new ShopDetailsHD(name);
                                                shopHd.add(shopDetailsHD);
                                            }

                                        }
                                    }
                                    // First-order reductions have no row of their own; their text
                                    // only feeds the shared first-order row below.
                                    if (!TextUtils.isEmpty(FistJian)) {
                                        platFirstJian = FistJian;
                                    } else {
                                        platFirstJian = "";
                                    }
                                } else if (4 == bean.getData().get(i).getGameType()) {
                                    //首单赠送
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (bean.getData().get(i).getRuleList().get(x) != null) {
                                            String name = "";
                                            if (ValidateUtil.isNotNull(bean.getData().get(i).getRuleList().get(x).getName())) {
                                                name = bean.getData().get(i).getRuleList().get(x).getName() + " ";
                                                FistZeng = FistZeng + name;
                                            } else if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null) {
                                                name = GetTextUtil.getResText(ShopHomeActivityV2_2.this, R.string.Satisfy) + bean.getData().get(i).getRuleList().get(x).getRang() + GetTextUtil.getResText(ShopHomeActivityV2_2.this, R.string.Gift) +
                                                        bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() + ",";
                                                FistZeng = FistZeng + name;
                                            }
                                            if (ValidateUtil.isNotNull(name)) {
                                                ShopDetailsHD shopDetailsHD = new ShopDetailsHD(name);
                                                shopHd.add(shopDetailsHD);
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(FistZeng)) {
                                        platFirstZeng = FistZeng;
                                        ll_affiche.setVisibility(View.VISIBLE);
                                        sdlAffiche.setVisibility(View.VISIBLE);
                                    } else {
                                        platFirstZeng = "";
                                    }
                                }
                                // The first-order row is hidden when both first-order strings are
                                // empty, and shown otherwise as reduction text, ";", then gift
                                // text.
                                if (ValidateUtil.isNull(platFirstJian) && ValidateUtil.isNull(platFirstZeng)) {
                                    llShophdExtShou.setVisibility(View.GONE);
                                }

                                if (ValidateUtil.isNotNull(platFirstJian) || ValidateUtil.isNotNull(platFirstZeng)) {
                                    llShophdExtShou.setVisibility(View.VISIBLE);
                                    tvShophdExtShou.setText(platFirstJian + ";" + platFirstZeng);
                                }
                            }
                        }
                    }
                    // A closed shop (isWork 0) hides the notice box and every promotion view,
                    // whatever games were found.
                    if (0 == isWork) {
                        //关闭
                        ll_affiche.setVisibility(View.GONE);
                        sdlAffiche.setVisibility(View.GONE);
                        flShophd.setVisibility(View.GONE);
                        llShophd.setVisibility(View.GONE);
                        llShophdContainer.setVisibility(View.GONE);
                    } else {
                        // With no promotion text at all, the views are left as they are; otherwise
                        // the notice box gives way to the tag flow, which gets every collected
                        // tag.
                        if (TextUtils.isEmpty(platformZeng) && TextUtils.isEmpty(platformJian) && TextUtils.isEmpty(platFirstJian) && TextUtils.isEmpty(platFirstZeng)) {

                        } else {
                            ll_affiche.setVisibility(View.GONE);
                            sdlAffiche.setVisibility(View.GONE);
                            flShophd.setVisibility(View.VISIBLE);
                            llShophd.setVisibility(View.VISIBLE);
                            llShophdContainer.setVisibility(View.VISIBLE);
                            flShophd.setDatas(shopHd, ShopHdItem.class);
                            // The same four promotion strings are joined four times in a row, and
                            // the marquee settings below need the view to be single-line, selected
                            // and focusable before it scrolls.
                            marqueeTv.setText(platformZeng + " " + platformJian + platFirstJian + " " + platFirstZeng + platformZeng + " " + platformJian + platFirstJian + " " + platFirstZeng + platformZeng + " " + platformJian + platFirstJian + " " + platFirstZeng + platformZeng + " " + platformJian + platFirstJian + " " + platFirstZeng);
                            marqueeTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            marqueeTv.setSingleLine(true);
                            marqueeTv.setSelected(true);
                            marqueeTv.setFocusable(true);
                            marqueeTv.setFocusableInTouchMode(true);
                        }
                    }

                    // Second pass over the same games: each rule of an active game becomes one
                    // GameRuleBean carrying both the game's and the rule's fields.
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<>();

                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // This pass takes the current time from System.currentTimeMillis for
                            // the active check, not DateTimeUtils.timeStamp.
                            nowTime = System.currentTimeMillis();
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                // 活动 存数据库
                                for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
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
                                        // Every stored rule is tagged with this shop's id, which
                                        // the clear call below uses to find this shop's earlier
                                        // rules.
                                        gameRuleBean.setShopId(shopId);
                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                            // Gift goods fields are copied only when the goods
                                            // info and its name are both present.
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null) {
                                                if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                    gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                    gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                    gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                    gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                    gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                    gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                                }
                                            }

                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }
                        }
                    }
                    // The shop's stored rules are always cleared; the new list is saved only when
                    // it is non-empty, so a shop with no active rules ends with none stored.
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
                ToastUtil.showToast(ShopHomeActivityV2_2.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 店铺红包列表
     */
    protected void getShopRedPacketList() {
        // The list scrolls sideways and its nested scrolling is off, so it does not pass drags on
        // to the outer scroller.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_redpacket_detail.setLayoutManager(linearLayoutManager);
        recyclerView_redpacket_detail.setNestedScrollingEnabled(false);
        ApiHomeActions.getShopRedPacketList("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                ShopRedPacketListBean bean = gson.fromJson(responseInfo.result, ShopRedPacketListBean.class);
                // The list is shown only on success with at least one packet and with the coupon
                // flag still "1"; an empty list or a failure status hides it.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        ShopDetailRedPacketListAdapter adapter = new ShopDetailRedPacketListAdapter(ShopHomeActivityV2_2.this, bean.getData());
                        if ("1".equals(SharePreferenceMethodUtils.getHasCoupon())) {
                            recyclerView_redpacket_detail.setVisibility(View.VISIBLE);
                        }
                        recyclerView_redpacket_detail.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ShopDetailRedPacketListAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, ShopRedPacketListBean.DataBean data, int position) {
                                // Only packets whose isSplit is exactly 0 can be claimed by
                                // tapping; a null or any other value does nothing.
                                if (data.getIsSplit() != null && data.getIsSplit() == 0) {
                                    getShopRedPacketRob("" + data.getId());
                                }
                            }
                        });
                    } else {
                        recyclerView_redpacket_detail.setVisibility(View.GONE);
                    }
                } else {
                    if (bean.getError() != null) {
                        ToastUtil.showToast(ShopHomeActivityV2_2.this, bean.getError());
                    }
                    recyclerView_redpacket_detail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(ShopHomeActivityV2_2.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 领取店铺红包
     */
    protected void getShopRedPacketRob(String id) {
        // Claims one red packet by id and, on success, reloads the whole list so the claimed
        // packet's state is fetched again.
        ApiHomeActions.getShopRedPacketRob(id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(ShopHomeActivityV2_2.this, "领取成功！");
                    getShopRedPacketList();
                } else {
                    if (bean.getError() != null) {
                        ToastUtil.showToast(ShopHomeActivityV2_2.this, bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(ShopHomeActivityV2_2.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }


    /**
     * Handles every clickable view here: back, closing the notice, sharing, the favourite toggle,
     * expanding or collapsing the promotion block, and opening the full-reduction view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Closing the notice hides both its row and its shadow box.
            case R.id.tv_off:
                ll_affiche.setVisibility(View.GONE);
                sdlAffiche.setVisibility(View.GONE);
                break;
            // Shares the shop's goods page as a mini-program card whose path carries the shop id
            // and whose title is the shop name.
            case R.id.iv_main_fx:
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.shopapp.example"; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = getResources().getString(R.string.wxapp_id);     // 小程序原始id
                miniProgramObj.path = "/pages/shopGoodsList/shopGoodsList?shopId=" + shopId;;            //小程序页面路径；
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = shopName;                    // 小程序消息title
                msg.description = "小程序消息Desc";               // 小程序消息desc
                // With an icon URL the thumbnail is downloaded on a background thread, which then
                // sends the request; without one, the launcher icon is scaled to 120 by 150 and
                // sent from here.
                if (!TextUtils.isEmpty(imageUrl)) {
                    returnBitMap(imageUrl, msg);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);    // 小程序消息封面图片
                    Bitmap sendBitmap = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                    bitmap.recycle();
                    msg.thumbData = Util.bmpToByteArray(sendBitmap, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
                    // The API object is built with the app id from wxConfig each time a share is
                    // sent.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, wxConfig.getWxAppId(mContext), true);
                    api.sendReq(req);
                }
                break;
            // Both favourite buttons share this path, so the MT style and default star behave the
            // same.
            case R.id.iv_main_right:
            case R.id.iv_main_right_22:
                // Without an access token, the stored token and password are blanked and the login
                // screen opens instead of changing the favourite.
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(this);
                    return;
                }
                // isLike "0" adds a favourite and "1" removes one; any other value does nothing.
                if (!StringUtils.isEmpty(isLike)) {
                    switch (isLike) {
                        case "0":
                            getLikeAdd();
                            break;
                        case "1":
                            getLikeDel();
                            break;
                    }
                }

                break;
            // Both the tag row and the pull-back bar toggle the block, so the same call expands or
            // collapses depending on isShopInfoExt.
            case R.id.ll_shophd:
                extShopInfoBlock();
                break;
            case R.id.fl_shopinfo_pullback:
                extShopInfoBlock();
                break;
            case R.id.ll_mjsq:
                // The entry is hidden while the full-reduction view is shown, and event 123 shows
                // it again.
                setMjVisibility(View.GONE);
                mtmjView.show();
                break;

        }
    }

    /**
     * Runs on a new thread because it opens a network connection; it downloads the image, builds a
     * 200 by 200 thumbnail and sends the share request from that thread.
     */
    public void returnBitMap(final String url, final WXMediaMessage msg) {
        // A one-element array lets the inner runnable assign the downloaded bitmap to a final
        // local.
        final Bitmap[] bitmap = {null};
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    // The image is fetched with a plain HttpURLConnection; an IOException only
                    // prints its stack trace, and no share is sent.
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap[0] = BitmapFactory.decodeStream(is);
                    is.close();
                    // This scales the shop image to a 200x200 thumbnail before bmpToByteArray
                    // converts it. The full-size bitmap is recycled right after when scaling made a
                    // copy, so it must not be touched again.
                    Bitmap sendBitmap = Bitmap.createScaledBitmap(bitmap[0], 200, 200, true);
                    if (sendBitmap != bitmap[0]) {
                        bitmap[0].recycle();
                    }
                    msg.thumbData = Util.bmpToByteArray(sendBitmap, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
                    // The share request is sent from the download thread, once the thumbnail is
                    // ready.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, wxConfig.getWxAppId(mContext), true);
                    api.sendReq(req);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 取消收藏
     */
    private void getLikeDel() {
        // Removes the favourite on the server; on success the local state, both star icons and the
        // events are all updated.
        ApiMineActions.getUserShopLikeDelete("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(ShopHomeActivityV2_2.this, R.string.Have_been_cancelled);
                    // isLike is set back to "0" so the next click adds again, and events 3 and 69
                    // are posted for other subscribers.
                    isLike = "0";
                    EventBus.getDefault().post(new CommonEvent(3));
                    iv_main_right_22.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star));
                    ivMainRight.setSelected(false);
                    EventBus.getDefault().post(new CommonEvent(69));
                } else {
                    ToastUtil.showToast(ShopHomeActivityV2_2.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(ShopHomeActivityV2_2.this, R.string.Network_connection_error);
            }
        });
    }

    /**
     * 添加收藏
     */
    private void getLikeAdd() {
        // Adds the favourite on the server; on success it stores "1", selects both star icons and
        // posts event 69.
        ApiMineActions.getUserShopLikeAdd("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("添加收藏" + responseInfo.result.toString());
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    isLike = "1";
                    ToastUtil.showToast(ShopHomeActivityV2_2.this, R.string.Add_success);
                    iv_main_right_22.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star_checked));
                    ivMainRight.setSelected(true);
                    EventBus.getDefault().post(new CommonEvent(69));
                } else {
                    ToastUtil.showToast(ShopHomeActivityV2_2.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(ShopHomeActivityV2_2.this, R.string.Network_connection_error);
            }
        });
    }

    /**
     * Keeps the tabs, the cart bar, the full-reduction entry and the outer scroller's target in
     * step with the page that is shown.
     */
    private class TabOnPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    // Checking the tab fires the tab listener, which sets the same page again and
                    // restyles the tabs.
                    rb_demand.setChecked(true);
                    shopcarview.setVisibility(View.VISIBLE);
                    setMjVisibility(View.VISIBLE);
                    break;
                case 1:
                    rb_robbed_order.setChecked(true);
                    shopcarview.setVisibility(View.GONE);
                    setMjVisibility(View.GONE);
                    break;
                case 2:
                    rb_refund_order.setChecked(true);
                    shopcarview.setVisibility(View.GONE);
                    setMjVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Only pages that implement ScrollableContainer become the outer scroller's target;
            // for other pages, the previous target stays.
            if (fragments.get(position) instanceof ScrollableHelper.ScrollableContainer) {
                ScrollableHelper.ScrollableContainer scrollableContainer = (ScrollableHelper.ScrollableContainer) fragments.get(position);
                scrollableLayout.getHelper().setCurrentScrollableContainer(scrollableContainer);
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }


    /**
     * EventBus delivers these on the main thread: 123 shows the full-reduction entry again and 125
     * refreshes the cart bar; other keys are ignored.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case 123:
                setMjVisibility(View.VISIBLE);
                break;
            case 125:
                if (shopcarview != null) {
                    shopcarview.refresh();
                }
                break;

        }
    }

    /**
     * Sends a usage record tagged "qt_si" with the shop id, shop name and, if known, the user
     * name, then unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OPERATING_DATA data = new OPERATING_DATA();
        if (ValidateUtil.isNotNull(userName)) {
            data.setUser(userName);
        }
        data.setOper("qt_si");
        data.setSid(shopId);
        data.setSne(shopName);
        String result = data.jsonInfo();
        new OperatingSubmitUtils().submitData(result);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Intent extra keys read in onCreate; the shop id must be put as a string, because it is read
     * with getStringExtra and parsed to a long.
     */
    public class EXTRA_CODE {
        ///商家ID
        public static final String S_SHOP_ID = "shopId";
        ///商家名字
        public static final String S_SHOP_NAME = "shopName";
        ///商家图标
        public static final String S_IMAGE_URL = "imageUrl";
        ///是否营业
        public static final String I_IS_WORK = "isWork";
        ///配送费
        public static final String D_DISTANCE_PRICE = "distancePrice";

    }

    /**
     * Back first closes the full-reduction view when it is shown; otherwise it finishes the
     * screen, and both cases consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:   //按下返回键
                if (mtmjView.isShow()) {
                    mtmjView.hide();
                    result = true;
                } else {
                    finish();
                    result = true;
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
