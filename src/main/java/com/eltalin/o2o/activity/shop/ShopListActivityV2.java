/*
 * Shows the shops of one category as a horizontal strip of sub-categories, a sort and filter bar,
 * and a paged vertical shop list. onCreate reads the intent extras, then requests the platform
 * activities (setMovable), the sub-category strip (getType) and the first shop page. Every reload
 * goes through getShopList, which sends the shared typeId, orderType, filterType, page and search
 * text. Its response is added to dataBeen, platform activities are merged into each shop's game
 * list, juli adds distance and optional delivery price, and setData builds the promotion labels
 * before initAdapter shows them. Reloads reset page to 1 and replace dataBeen; load-more raises
 * page and rolls it back on failure.
 */
package com.eltalin.o2o.activity.shop;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.home.ModShopListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.ScreenUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.adapter.BigImgShopMoreListAdapter;
import com.eltalin.o2o.adapter.HomeShopListAutoAdapter;
import com.eltalin.o2o.adapter.ShopMoreListAdapter;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.HomeSearchUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class ShopListActivityV2 extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_main_right)
    ImageView ivMainRight;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;//主标题
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Drives the horizontal sub-category strip in recyclerView; its click listener changes typeId
     * and reloads the shop list.
     */
    private ModShopListAdapter leleShopAdapter;// 标题栏
    /**
     * Backing list for the strip: a synthetic "全部" entry for the entry category, followed by the
     * server's sub-categories, rebuilt on each getType success.
     */
    private List<HomeShopTypeBean.DataBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.pull_listview)
    RecyclerView lv_order;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_screen)
    TextView tvScreen;


    /**
     * Shops loaded so far across all pages. It is cleared only when a page-1 request succeeds, so
     * a failed reload leaves the previous list in place.
     */
    private List<ShopListBeanV2.DataBean> dataBeen = new ArrayList<>();
    /**
     * Created lazily by initAdapter on the first result; its concrete class depends on the stored
     * list style.
     */
    private BaseQuickAdapter<ShopListBeanV2.DataBean, BaseViewHolder> homeShopListAdapter;// 店铺列表

    private Handler handlerDistinct = new Handler();
    /**
     * Taken from the intent and sent to the server with six decimals. juli ignores these and uses
     * the saved user location or a fresh fix instead.
     */
    private String lat, lng;
    private String city, provence;
    /**
     * Category id as a string: the intent's long id, or "0" when that extra is absent. Tapping a
     * strip entry replaces it with that entry's id.
     */
    private String typeId;
    /**
     * 1-based page number; each request asks for 10 shops on this page.
     */
    private int page = 1;
    String orderType = "1"; //    排序 1综合排序 2距离最近 3销量最高 4评分最高 5起送最低
    String filterType = "";// 筛选  : 多种筛选用逗号隔开
    /**
     * Flattened activity rules, one bean per rule, built by setMovable and written to the local
     * database.
     */
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Holds only the activities running at fetch time. getShopList appends them to every shop's
     * game list.
     */
    private List<PlatformListBeanV2.DataBean> pintaiHDList = new ArrayList<>();// 平台活动


    /**
     * A new client is created on each juli call that has no saved coordinates.
     */
    private AMapLocationClient mLocationClient = null;
    private String jsonInfo = "";
    /**
     * Recreated on each shop click to record the click event before the shop opens.
     */
    private OPERATING_DATA operatingUtils = null;
    private OperatingSubmitUtils submitUtils = null;
    /**
     * Entry marker from the intent, copied into the click statistics as est.
     */
    private String enterType = "";
    private String typeImageUrl = "";//分类图标

    /**
     * The order matters: ButterKnife must bind the views before initView uses them, and initView
     * must read typeId and the location extras before setMovable and getType send them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list_v2);
        ButterKnife.bind(this);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        submitUtils = new OperatingSubmitUtils();
        initView();
        initData();
        setMovable();
        getType();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change reloads page 1 with the trimmed text as the search content. The
                // field is not focusable, so only programmatic changes reach this.
                getGameList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        // Makes the field act as a button: a tap goes through onViewClicked to the separate search
        // screen instead of opening the keyboard.
        etSearch.setCursorVisible(false);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        tvBack.setVisibility(View.VISIBLE);
        tvMainTitle.setText(getIntent().getStringExtra("name"));
        ivMainRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_search));
        try {
            // Concatenating a long keeps typeId numeric. With no extra the id is 0 and typeId
            // becomes "0".
            typeId = getIntent().getLongExtra(EXTRA_CODE.L_ID, 0) + "";
        } catch (Exception e) {
            e.printStackTrace();
            typeId = "";
        }
        lat = getIntent().getStringExtra(EXTRA_CODE.S_LAT);
        lng = getIntent().getStringExtra(EXTRA_CODE.S_LNG);
        city = getIntent().getStringExtra(EXTRA_CODE.S_CITY);
        provence = getIntent().getStringExtra(EXTRA_CODE.S_PROVINCE);
        typeImageUrl = getIntent().getStringExtra(EXTRA_CODE.S_TYPE_IMAGE_URL);
        enterType = getIntent().getStringExtra(EXTRA_CODE.S_ENTER_TYPE);


        leleShopAdapter = new ModShopListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(leleShopAdapter);
        // Selecting a strip entry highlights it and reloads page 1 for that category. The sort and
        // filter settings are kept.
        leleShopAdapter.setOnItemDetailClickListener(new ModShopListAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(HomeShopTypeBean.DataBean shopType, int position) {
                leleShopAdapter.setThisPosition(position);
                leleShopAdapter.notifyDataSetChanged();
                // Entries with no id only move the highlight and do not trigger a reload.
                if (shopType != null && shopType.getId() != null) {
                    typeId = shopType.getId() + "";
                    getGameList();
                }
            }
        });

        // The sort options have the same codes as orderType: 1, 4 and 5.
        sortOptions.add(new HomeShopTypeBean.DataBean(1L, "综合排序"));
        sortOptions.add(new HomeShopTypeBean.DataBean(4L, "评分最高"));
        sortOptions.add(new HomeShopTypeBean.DataBean(5L, "起送价最低"));
    }

    private List<HomeShopTypeBean.DataBean> sortOptions = new ArrayList<>();

    /**
     * Builds the rows actually displayed from list, which is dataBeen. It skips null shops, rounds
     * positive scores to one decimal, and collects promotion names into showGameList before
     * passing a fresh list to initAdapter.
     */
    public void setData(List<ShopListBeanV2.DataBean> list) {
        ArrayList<ShopListBeanV2.DataBean> arrayList = new ArrayList<>();
        // When ValidateUtil.isAbsList rejects the list, initAdapter is not called and the
        // displayed rows stay as they were.
        if (!ValidateUtil.isAbsList(list)) {
            return;
        }
        for (int x = 0; x < list.size(); x++) {
            ShopListBeanV2.DataBean shopListBeanV2 = list.get(x);
            if (shopListBeanV2 == null) {
                continue;
            }
            // Null, zero and negative scores are left as they are. Only positive scores are
            // rounded.
            if (!(shopListBeanV2.getScore() == null || shopListBeanV2.getScore() <= 0)) {
                shopListBeanV2.setScore(JYMathDoubleUtils.round(shopListBeanV2.getScore(), 1));
            }
            // Shops that already have labels are kept unchanged. This matters because each
            // load-more passes the whole dataBeen through again, and rebuilding would add the same
            // names a second time.
            if (ValidateUtil.isAbsList(shopListBeanV2.getShowGameList())) {
                arrayList.add(shopListBeanV2);
                continue;
            }
            // Every rule name from every game goes into one shared strings list. Games A (rule
            // "x") and B (rule "y") give ["x", "y"]; blank names are dropped.
            List<ShopListBeanV2.DataBean.GameListBean> gameList = list.get(x).getGameList();
            if (ValidateUtil.isAbsList(gameList)) {
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < gameList.size(); i++) {
                    if (gameList.get(i) == null) {
                        continue;
                    }
                    List<PlatformListBeanV2.DataBean.RuleListBean> ruleList = gameList.get(i).getRuleList();
                    if (ValidateUtil.isAbsList(ruleList)) {
                        for (int z = 0; z < ruleList.size(); z++) {
                            if (ruleList.get(z) == null) {
                                continue;
                            }
                            String name = ruleList.get(z).getName();
                            if (!ValidateUtil.isNull(name)) {
                                strings.add(name);
                            }
                        }
                        // The same growing list object is reassigned after each game with rules,
                        // so the final value holds the names from all games.
                        shopListBeanV2.setShowGameList(strings);
                    }
                }
            }
            // Shops with no games are still shown, just without labels.
            arrayList.add(shopListBeanV2);
        }

        initAdapter(arrayList);

    }

    /**
     * Inflated by showClassPopupWindow before initClassPopView looks up the option views in it, so
     * the two must run in that order.
     */
    private View contentView;
    private PopupWindow sortPopupWindow;

    /**
     * Builds a new full-screen sort popup on every open and shows it below the tapped tab.
     */
    private void showClassPopupWindow(View v) {

        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.home_shaixuan_pop, null);
        // The popup is focusable (last argument true), so it takes input while it is shown.
        sortPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A tap on the dimmed area outside the options reaches the root view and closes the popup
        // without changing the sort.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
        // Returning false passes every touch on to the popup's normal handling.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // This replaces the empty BitmapDrawable set above, giving the popup a half-transparent
        // black background from black_50.
        sortPopupWindow.setBackgroundDrawable(this.getResources().getDrawable(com.eltalin.common.R.color.black_50));

        initClassPopView();
        sortPopupWindow.showAsDropDown(v, 0, 0);
    }

    /**
     * Connects the four options. Each one closes the popup, goes back to page 1, sets orderType
     * and reloads using the current search text.
     */
    private void initClassPopView() {

        TextView tv_zonghe = (TextView) contentView.findViewById(R.id.tv_zonghe);
        TextView tv_pingfen = (TextView) contentView.findViewById(R.id.tv_pingfen);
        TextView tv_start = (TextView) contentView.findViewById(R.id.tv_start);
        TextView tv_yunfei = (TextView) contentView.findViewById(R.id.tv_yunfei);

        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = "1"; //排序 1综合排序 2距离最近 3销量最高 4评分最高 5起送最低
                // Code 1 is the combined sort. The popup options call getShopList directly, which
                // does the same as getGameList.
                getShopList(false, etSearch.getText().toString().trim());
            }
        });

        tv_pingfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = "4";
                getShopList(false, etSearch.getText().toString().trim());
            }
        });

        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = "5";
                getShopList(false, etSearch.getText().toString().trim());
            }
        });

        tv_yunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = "1";
                getShopList(false, etSearch.getText().toString().trim());
            }
        });
    }


    @Override
    public void initData() {
    }

    /**
     * Requests the sub-category strip for typeId and the location. Right after sending that
     * request it starts the first shop-list load, so the two run side by side.
     */
    private void getType() {
        // The saved banner style must be a decimal integer string, or Integer.parseInt throws
        // before any request is sent.
        int typeStyle = Integer.parseInt(com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getHomeShopTypeList(typeId, city, lat, lng, typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // The old entries are cleared before parsing. If the status is not 1, the list
                // stays empty but the adapter keeps showing its previous data.
                if (dataBeanList.size() > 0) {
                    dataBeanList.clear();
                }
                HomeShopTypeBean groupList = gson.fromJson(responseInfo.result, HomeShopTypeBean.class);
                if (1 == groupList.getStatus()) {
                    HomeShopTypeBean.DataBean dataBean = new HomeShopTypeBean.DataBean();
                    dataBean.setImageUrl(typeImageUrl);
                    dataBean.setName("全部");
                    // The "全部" entry carries the id typeId has when the response arrives. Tapping
                    // it reloads the parent category with the image from the intent.
                    dataBean.setId(Long.parseLong(typeId));
                    dataBeanList.add(dataBean);
                    dataBeanList.addAll(groupList.getData());
                    leleShopAdapter.setData(dataBeanList);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
        getGameList();
    }

    /**
     * 查询平台活动
     */
    private void setMovable() {
        // The list is cleared when the request is sent, not when it completes, so it is empty
        // until the response has been processed.
        gameRuleBeanList.clear();
        // Requests the platform-wide activities for the city and location. The results go into
        // pintaiHDList for merging into shop rows, and into the local database as flat rule beans.
        ApiMineActions.getPlatForm(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动" + responseInfo.result.toString());
                Gson gson = new Gson();
                PlatformListBeanV2 platformListBean = gson.fromJson(responseInfo.result, PlatformListBeanV2.class);
                if (1 ==  platformListBean.getStatus()) {
                    pintaiHDList.clear();
                    // Start and end times are compared against System.currentTimeMillis().
                    Long nowTime = System.currentTimeMillis();
                    for (int x = 0; x < platformListBean.getData().size(); x++) {
                        if (platformListBean.getData().get(x) == null) {
                            continue;
                        }
                        // Only activities running now are kept. With start 1000 and end 2000, a
                        // now of 1500 keeps the activity, while 500 or 2500 skips it.
                        if (platformListBean.getData().get(x).getStartTime() > nowTime || platformListBean.getData().get(x).getEndTime() < nowTime) {
                            continue;
                        }
                        pintaiHDList.add(platformListBean.getData().get(x));
                        // One GameRuleBean per non-null rule; the activity's own fields are copied
                        // into each of them.
                        for (int y = 0; y < platformListBean.getData().get(x).getRuleList().size(); y++) {
                            if (platformListBean.getData().get(x).getRuleList().get(y) == null) {
                                continue;
                            }
                            GameRuleBean gameRuleBean = new GameRuleBean();
                            gameRuleBean.sethId(platformListBean.getData().get(x).getId());
                            gameRuleBean.setBossType(platformListBean.getData().get(x).getBossType());
                            gameRuleBean.setGameType(platformListBean.getData().get(x).getGameType());
                            gameRuleBean.setStartTime(platformListBean.getData().get(x).getStartTime());
                            gameRuleBean.setEndTime(platformListBean.getData().get(x).getEndTime());
                            gameRuleBean.setCanEnjoyTimes(platformListBean.getData().get(x).getCanEnjoyTimes());
                            gameRuleBean.setHname(platformListBean.getData().get(x).getName());
                            gameRuleBean.setHdescs(platformListBean.getData().get(x).getDescs());
                            gameRuleBean.setHnote(platformListBean.getData().get(x).getNote());
                            gameRuleBean.setShopId(platformListBean.getData().get(x).getShopId());
                            // Activities with bossType 3 are tied to agents. When their agentList
                            // is null, each of their rules is skipped, but the activity itself
                            // stays in pintaiHDList.
                            if (platformListBean.getData().get(x).getBossType() == 3) {
                                if (platformListBean.getData().get(x).getAgentList() == null) {
                                    continue;
                                }
                                // Agent ids are joined with a trailing comma: agents 7 and 9 give
                                // "7,9,".
                                String agentIds = "";
                                for (int k = 0; k < platformListBean.getData().get(x).getAgentList().size(); k++) {
                                    agentIds = agentIds + platformListBean.getData().get(x).getAgentList().get(k).getAgentId() + ",";
                                }
                                gameRuleBean.setAgentList(platformListBean.getData().get(x).getAgentList());
                                gameRuleBean.setAgentIds(agentIds);
                            }
                            // Rule fields are copied only when the rule exists. Goods fields are
                            // copied only when the goods info has a name.
                            if (!(platformListBean.getData().get(x).getRuleList() == null || platformListBean.getData().get(x).getRuleList().get(y) == null)) {
                                gameRuleBean.setgId(platformListBean.getData().get(x).getRuleList().get(y).getId());
                                gameRuleBean.setGname(platformListBean.getData().get(x).getRuleList().get(y).getName());
                                gameRuleBean.setRang(platformListBean.getData().get(x).getRuleList().get(y).getRang());
                                gameRuleBean.setAward(platformListBean.getData().get(x).getRuleList().get(y).getAward());
                                gameRuleBean.setGoodsId(platformListBean.getData().get(x).getRuleList().get(y).getGoodsId());
                                if (!(platformListBean.getData().get(x).getRuleList().get(y).getGoodsInfo() == null || platformListBean.getData().get(x).getRuleList().get(y).getGoodsInfo().getName() == null)) {
                                    gameRuleBean.setsId(platformListBean.getData().get(x).getRuleList().get(y).getGoodsInfo().getId());
                                    gameRuleBean.setSname(platformListBean.getData().get(x).getRuleList().get(y).getGoodsInfo().getName());
                                    gameRuleBean.setSdescs(platformListBean.getData().get(x).getRuleList().get(y).getGoodsInfo().getDescs());
                                    gameRuleBean.setPrice(platformListBean.getData().get(x).getRuleList().get(y).getGoodsInfo().getPrice());
                                    gameRuleBean.setOriginalPrice(platformListBean.getData().get(x).getRuleList().get(y).getGoodsInfo().getOriginalPrice());
                                    gameRuleBean.setImageUrl(platformListBean.getData().get(x).getRuleList().get(y).getGoodsInfo().getImageUrl());
                                }
                            }
                            gameRuleBeanList.add(gameRuleBean);
                        }
                    }
                    // The stored list is always cleared first, so the database ends up with
                    // exactly this fetch's rules, or none at all.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                    }
                } else {
                    if (!(platformListBean.getError() == null)) {
                        ToastUtil.showToast(mContext, platformListBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Handles the title bar and the sort/filter tabs. Each tab makes itself black (#000000) and
     * the other three grey (#707070).
     */
    @OnClick({R.id.tv_back, R.id.et_search, R.id.tv_comprehensive, R.id.tv_distance, R.id.tv_sales_volume, R.id.tv_screen, R.id.img_back, R.id.iv_main_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.et_search:
                HomeSearchUtils.gotoSearch(this, null, null, null);
                break;
            // Distance (2) and sales (3) reload straight away. getShopList resets page to 1
            // because isLoadMore is false.
            case R.id.tv_distance:
                orderType = "2";
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#000000"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                getGameList();
                break;
            // The combined tab only opens the sort popup. orderType changes and the list reloads
            // when an option in the popup is chosen.
            case R.id.tv_comprehensive:
                showClassPopupWindow(view);
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_sales_volume:
                orderType = "3";
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvSalesVolume.setTextColor(Color.parseColor("#000000"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                getGameList();
                break;
            // The filter tab opens a FlowPopWindow below the search field. Confirm or reset
            // rewrites filterType and reloads page 1.
            case R.id.tv_screen:
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#000000"));


                // A new popup is made each time, so selections made in an earlier one are not
                // carried over.
                flowPopWindow = new FlowPopWindow(this);
                flowPopWindow.showAsDropDown(etSearch);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        // Collects the ids of the selected children across all groups, each
                        // followed by a comma: children 2 and 5 give "2,5,".
                        StringBuilder sb = new StringBuilder();
                        for (FiltrateBean fb : dictList) {
                            List<FiltrateBean.Children> cdList = fb.getChildren();
                            for (int x = 0; x < cdList.size(); x++) {
                                FiltrateBean.Children children = cdList.get(x);
                                if (children.isSelected) {
                                    sb.append(children.id + ",");
                                }
                            }
                        }
                        // With nothing selected the filter is sent as an empty string.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            filterType = sb.toString();
                        } else {
                            filterType = "";
                        }
                        getGameList();
                    }

                    @Override
                    public void onConfirmReset(List<FiltrateBean> dictList) {
                        filterType = "";
                        getGameList();
                    }
                });
                break;
        }
    }


    /**
     * Reloads page 1 using the current trimmed search text. Most callers that change typeId,
     * orderType or filterType use this method.
     */
    private void getGameList() {
        getShopList(false, etSearch.getText().toString().trim());
    }

    /**
     * Sends one page request built from the shared fields, then merges the result into dataBeen.
     * isLoadMore decides whether the page is added to the list or replaces it, and whether a
     * failure rolls back page.
     */
    private void getShopList(final Boolean isLoadMore, String content) {
        // A fresh load always starts again at page 1, whatever value page had before.
        if (!isLoadMore) {
            page = 1;
        }
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("provence", provence);
        params.addBodyParameter("city", city);
        params.addBodyParameter("lng", sysCommon.formatDouble6(lng));
        params.addBodyParameter("lat", sysCommon.formatDouble6(lat));
        params.addBodyParameter("typeId", typeId);
        params.addBodyParameter("searchType", "");
        params.addBodyParameter("content", content);
        params.addBodyParameter("orderType", orderType);
        params.addBodyParameter("filterType", filterType);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("size", "10");
        // The saved school id is sent as agentId only when it is present.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            params.addBodyParameter("agentId", sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }
        ApiHomeActions.getShopList(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取不同类型的店铺列表 " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopListBeanV2 groupList = gson.fromJson(responseInfo.result, ShopListBeanV2.class);
                // Only status 1 counts as success; any other status is handled like a request
                // failure.
                if (1 == groupList.getStatus()) {
                    // The list is replaced only after a successful first-page response, so on
                    // failure the old rows remain.
                    if (!isLoadMore && dataBeen != null && dataBeen.size() > 0) {
                        dataBeen.clear();
                    }
                    if (groupList.getData() != null && groupList.getData().size() > 0) {
                        if (groupList.getData() != null && groupList.getData().size() > 0) {
                            // Merging uses whatever pintaiHDList holds when this response arrives.
                            // setMovable's request is sent first, but both calls are asynchronous.
                            if (pintaiHDList != null && pintaiHDList.size() > 0) {
                                List<ShopListBeanV2.DataBean.GameListBean> platformBean = new ArrayList<>();
                                for (int x = 0; x < pintaiHDList.size(); x++) {
                                    ShopListBeanV2.DataBean.GameListBean platBean = new ShopListBeanV2.DataBean.GameListBean();
                                    platBean.setBossType(pintaiHDList.get(x).getBossType());
                                    platBean.setCanEnjoyTimes(pintaiHDList.get(x).getCanEnjoyTimes());
                                    platBean.setDescs(pintaiHDList.get(x).getDescs());
                                    platBean.setEndTime(pintaiHDList.get(x).getEndTime());
                                    platBean.setGameType(pintaiHDList.get(x).getGameType());
                                    platBean.setId(pintaiHDList.get(x).getId());
                                    platBean.setName(pintaiHDList.get(x).getName());
                                    platBean.setNote(pintaiHDList.get(x).getNote());
                                    platBean.setShopId(pintaiHDList.get(x).getShopId());
                                    platBean.setShopUsername(pintaiHDList.get(x).getShopUsername());
                                    platBean.setStartTime(pintaiHDList.get(x).getStartTime());
                                    platBean.setRuleList(pintaiHDList.get(x).getRuleList());
                                    platformBean.add(platBean);
                                }
                                // Each platform activity is added to every shop in this page.
                                // Shops with their own games get them appended after those games.
                                for (int y = 0; y < groupList.getData().size(); y++) {
                                    if (groupList.getData().get(y).getGameList() != null && groupList.getData().get(y).getGameList().size() > 0) {
                                        List<ShopListBeanV2.DataBean.GameListBean> gBean = new ArrayList<>();
                                        // gBean is the shop's own list from Gson, so addAll
                                        // changes it in place.
                                        gBean = groupList.getData().get(y).getGameList();
                                        gBean.addAll(platformBean);
                                        groupList.getData().get(y).setGameList(gBean);
                                    } else {
                                        // Every shop in the page without games is given this same
                                        // platformBean list instance.
                                        groupList.getData().get(y).setGameList(platformBean);
                                    }
                                }
                            }
                        }
                        // Only the new page is added, but juli then recalculates distance and
                        // price for every shop in dataBeen, older pages included.
                        dataBeen.addAll(groupList.getData());
                        // juli may finish later, inside a location callback, so the rows can be
                        // redrawn after loadMoreComplete below has already run.
                        juli();
                        if (isLoadMore) {// 加载更多完成
                            homeShopListAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page leaves dataBeen empty and never calls juli or
                        // setData. The adapter is emptied directly instead.
                        if (isLoadMore) {
                            // not enough data to load more
                            homeShopListAdapter.loadMoreEnd();
                            ToastUtil.showToast(ShopListActivityV2.this, getResources().getString(com.eltalin.common.R.string.No_more));
                        } else {
                            initAdapter(new ArrayList<ShopListBeanV2.DataBean>());
                        }
                    }
                } else {
                    if (!(groupList.getError() == null)) {
                        ToastUtil.showToast(ShopListActivityV2.this, groupList.getError());
                    }
                    // Undoes loadMore's increment so the next attempt asks for the same page
                    // again; a failed page 2 sets page back to 1.
                    if (isLoadMore) {
                        page--;
                        homeShopListAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failures follow the same rollback as a non-1 status, and always show the
                // fetch-failed toast.
                if (isLoadMore) {
                    page--;
                    homeShopListAdapter.loadMoreFail();
                }
                ToastUtil.showToast(ShopListActivityV2.this, getResources().getString(R.string.List_fetch_failed));
            }
        });
    }


    /**
     * Fills in each shop's distance, and its delivery price when template "3" is set, then calls
     * setData. It uses the saved user location when one is stored, and otherwise a one-shot AMap
     * fix.
     */
    private void juli() {
        // These local lat and lng hide the fields, so the intent coordinates are never used for
        // distance here.
        sharePreferenceUtils = new SharePreferenceUtils(ShopListActivityV2.this);
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();

        // Without a saved location the work becomes asynchronous and setData runs inside the
        // listener. With one, it all runs now.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否只定位一次
            mLocationOption.setOnceLocation(true);
//给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);


            AMapLocationListener mLocationlistener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // If the location fails, the rows are shown without new distances. Any length
                    // or price values from earlier runs are kept.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        setData(dataBeen);
                        return;
                    }
                    // The shop is the start point and the current fix the end point; the result
                    // passes through DoubleUtil.changeDouble1 before being stored as length.
                    for (int i = 0; i < dataBeen.size(); i++) {
                        double shopLat = dataBeen.get(i).getLat();
                        double shopLng = dataBeen.get(i).getLng();
                        NaviLatLng mStartLatlng = new NaviLatLng(shopLat, shopLng);
                        NaviLatLng mEndLatlng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(mStartLatlng, mEndLatlng));
                        dataBeen.get(i).setLength(length);
                        // The delivery price is set only for template "3". Under other templates
                        // distancePrice is left as it was.
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {// 模版对应的是按公里来配送的
                            Double distancePrice = 0.0;
                            // 如果超过超过距离
                            if (length > dataBeen.get(i).getWithinDistance()) {
                                // Price is fixedCost plus oneKmCost for each whole unit beyond
                                // withinDistance, rounded up. With length 5.3, withinDistance 3,
                                // fixedCost 4 and oneKmCost 1.5: the extra 2.3 rounds up to 3, so
                                // the price is 4 + 4.5 = 8.5.
                                Double extraDistance = JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance());
                                // 多余几公里
                                Double extraKm = Math.ceil(extraDistance);
                                // Up to and including withinDistance only the fixed cost applies;
                                // the price rises only once length is greater.
                                distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost(), JYMathDoubleUtils.mul(extraKm, dataBeen.get(i).getOneKmCost()));
                            } else {
                                distancePrice = dataBeen.get(i).getFixedCost();
                            }
                            dataBeen.get(i).setDistancePrice(distancePrice);
                        }
                    }
                    setData(dataBeen);
                }
            };
            mLocationClient.setLocationListener(mLocationlistener);
            mLocationClient.startLocation();


        } else {
            // The saved coordinates are strings and are turned into doubles by
            // JYMathDoubleUtils.str2Double. The price rule is the same as in the listener above.
            for (int i = 0; i < dataBeen.size(); i++) {
                double shopLat = dataBeen.get(i).getLat();
                double shopLng = dataBeen.get(i).getLng();
                NaviLatLng mStartLatlng = new NaviLatLng(shopLat, shopLng);
                NaviLatLng mEndLatlng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(mStartLatlng, mEndLatlng));
                dataBeen.get(i).setLength(length);
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {// 模版对应的是按公里来配送的
                    Double distancePrice = 0.0;
                    // 如果超过超过距离
                    if (length > dataBeen.get(i).getWithinDistance()) {
                        Double extraDistance = JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance());
                        // 多余几公里
                        Double extraKm = Math.ceil(extraDistance);
                        distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost(), JYMathDoubleUtils.mul(extraKm, dataBeen.get(i).getOneKmCost()));
                    } else {
                        distancePrice = dataBeen.get(i).getFixedCost();
                    }
                    dataBeen.get(i).setDistancePrice(distancePrice);
                }
            }
            // In this branch setData runs at once, before juli returns.
            setData(dataBeen);
        }

    }

    private FlowPopWindow flowPopWindow;

    /**
     * The first call builds and wires the adapter. Later calls only replace its data, so the
     * adapter type and listeners stay the same for the life of the activity.
     */
    private void initAdapter(ArrayList<ShopListBeanV2.DataBean> datas) {
        // The user name is read once here and kept for the click listener, so a later change to
        // the saved name does not affect it.
        if (homeShopListAdapter == null) {
            final String userName = SharePreferenceMethodUtils.getShareUserName();
            // Style "1" also turns on the translucent status bar with a white tint on KitKat and
            // above, and pads the system_bar_tint view by the status bar height.
            String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
            /**判断是否是美团风格*/
            if (ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")) {
                /**沉浸式状态栏*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Window win = getWindow();
                    WindowManager.LayoutParams winParams = win.getAttributes();
                    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    winParams.flags |= bits;
                    win.setAttributes(winParams);
                    SystemBarTintManagerV2 tintManager = new SystemBarTintManagerV2(this);
                    tintManager.setStatusBarTintEnabled(true);
                    // 使用颜色资源
                    tintManager.setStatusBarTintResource(R.color.white);
                    // Depends on the layout having a system_bar_tint view; findViewById returns
                    // null otherwise and setPadding would throw.
                    View system_bar_tint = (View) findViewById(R.id.system_bar_tint);
                    system_bar_tint.setPadding(0, ScreenUtils.getStatusHeight(this), 0, 0);
                    BarUtils.setStatusBarLightMode(this,true);
                }
                homeShopListAdapter = new ShopMoreListAdapter(datas, this);
            } else {
                // In the other style, the adapter is chosen by sysCommon.isBigImgShopList():
                // large-image rows when it is true, auto-sized rows when it is false.
                if (sysCommon.isBigImgShopList()) {
                    homeShopListAdapter = new BigImgShopMoreListAdapter(this, datas);//大图
                } else {
                    homeShopListAdapter = new HomeShopListAutoAdapter(this, datas);//自适应
                }
            }


            // A click first records the event, then opens the shop. The shop is looked up in the
            // adapter's data by position, not in dataBeen.
            homeShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShopListBeanV2.DataBean data = homeShopListAdapter.getData().get(position);
                    operatingUtils = new OPERATING_DATA();
                    if (ValidateUtil.isNotNull(userName)) {
                        operatingUtils.setUser(userName);
                    }
                    operatingUtils.setOper("et_si");
                    operatingUtils.setEst(enterType);
                    operatingUtils.setSid(data.getId());
                    operatingUtils.setSne(data.getShopName());
                    // The statistics record uses operation code "et_si" with the entry type, shop
                    // id and shop name, and is submitted as JSON.
                    jsonInfo = operatingUtils.jsonInfo();
                    submitUtils.submitData(jsonInfo);
                    // Passes the distancePrice calculated in juli so the shop page can show the
                    // delivery charge.
                    ShopUtils.gotoShop(ShopListActivityV2.this, data.getId() + "", data.getDistancePrice(), data.getShopName(), data.getImageUrl(), data.getIsWork());
                }
            });
            // Load-more is attached to lv_order; reaching the end of the list calls loadMore.
            homeShopListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, lv_order);
            lv_order.setLayoutManager(new LinearLayoutManager(this));
            lv_order.setAdapter(homeShopListAdapter);
        } else {
            // setNewData swaps in the rebuilt list from setData, which holds every loaded page,
            // not only the newest one.
            homeShopListAdapter.setNewData(datas);
            homeShopListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for the next page only when some shops are already loaded. getShopList undoes the
     * increment if that request fails.
     */
    private void loadMore() {
        if (dataBeen.size() > 0) {
            page++;
            getShopList(true, etSearch.getText().toString().trim());
        } else {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.No_more));
        }
    }

    private void refresh() {
        page = 1;
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
        }
        getGameList();
    }



    private Runnable runnableDistinct = new Runnable() {
        @Override
        public void run() {
            juli();
        }
    };

    /**
     * Intent extra keys read by initView. L_ID is read as a long, and the others as strings.
     */
    public class EXTRA_CODE {
        public final static String S_LAT = "lat";
        public final static String S_LNG = "lng";
        public final static String SR_SHOP_TYPE_LIST = "typeList";
        public final static String S_CITY = "city";
        public final static String S_PROVINCE = "province";
        public final static String S_NAME = "name";
        public final static String L_ID = "id";
        public final static String S_TYPE_IMAGE_URL = "typeImageUrl";
        public final static String S_ENTER_TYPE = "enterType";//入口标识
    }
}
