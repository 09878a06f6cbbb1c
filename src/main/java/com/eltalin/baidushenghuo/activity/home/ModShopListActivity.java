/*
 * Shows a paged list of shops for one category passed in through the Intent, with a horizontal
 * strip of its sub-categories, sort buttons, a sort popup and a filter popup. Category taps, the
 * distance and sales buttons, filter choices and search text go through getGameList, which resets
 * page to 1 and calls getShopList; the sort popup sets page and orderType itself and calls
 * getShopList directly. Each list response replaces or extends dataBeen, appends the platform
 * activities that setMovable fetched to every shop's game list, and then schedules juli to fill in
 * distance and delivery price. The query state lives in typeId, orderType, filterType and page,
 * which each request reads at the moment it is built. onCreate runs initView before getType
 * because getType reads typeId and shopTypeBean, which initView sets.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.ModHomeShopListAdapter;
import com.eltalin.baidushenghuo.adapter.home.ModShopListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.ModHomeShopHuodongBean;
import com.eltalin.baidushenghuo.bean.PlatformListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * des:商家列表
 */
public class ModShopListActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_main_right)
    ImageView ivMainRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The shop list itself; it supports pull-down refresh and pull-up paging, both wired in
     * initData.
     */
    @BindView(R.id.pull_listview)
    PullToRefreshListView lv_order;
    /**
     * Made non-focusable in initView, so a tap reaches onViewClicked and opens the search screen
     * instead of editing here.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    /**
     * Inflated anew each time showClassPopupWindow runs; initClassPopView looks up the sort
     * options inside it.
     */
    private View contentView;
    private PopupWindow sortPopupWindow;
    protected SharePreferenceUtils sharePreferenceUtils;
    private FlowPopWindow flowPopWindow;
    /**
     * Category id sent with every shop request, kept as a string; it starts as the Intent's "id"
     * and changes when a sub-category is tapped.
     */
    private String typeId;
    /**
     * Fixed sort choices whose ids 1, 4 and 5 match the orderType codes sent to the server.
     */
    private List<HomeShopTypeBean.DataBean> sortOptions = new ArrayList<>();
    private ModShopListAdapter leleShopAdapter;
    /**
     * Backing list for homeShopListAdapter; getShopList fills it, juli writes length and
     * distancePrice into its items, and the item click handler reads them.
     */
    protected List<ModHomeShopHuodongBean.DataBean> dataBeen = new ArrayList<>();
    protected ModHomeShopListAdapter homeShopListAdapter;
    private ListView lv_listview;
    /**
     * Runs runnableDistinct 100 ms after each successful shop list response.
     */
    protected Handler handlerDistinct = new Handler();
    protected String lat;
    protected String lng;
    protected String provence = "";
    protected String city = "";
    /**
     * Page number sent to the server, 1-based; getGameList and refresh reset it to 1 and loadMore
     * increments it before asking for the next page.
     */
    protected int page = 1;
    private AMapLocationClient mLocationClient;
    /**
     * Sort code for getShopList: 1 comprehensive, 2 nearest, 3 top sales, 4 highest rating, 5
     * lowest minimum order.
     */
    String orderType = "1";
    /**
     * Comma-joined ids of the selected filter children, each followed by a comma, or "" when
     * nothing is selected.
     */
    String filterType = "";
    /**
     * Flat list of rules from activities running at the time of the request, rebuilt by setMovable
     * and saved through SysDBUtils.
     */
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
    private List<HomeShopTypeBean.DataBean> shopTypeList = new ArrayList<>();
    /**
     * Sub-category strip contents: a leading "全部" entry for the parent category, then the server's
     * types.
     */
    private List<HomeShopTypeBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * All platform activities from the last successful setMovable response, with no time filter;
     * getShopList appends them to every shop's game list.
     */
    private List<PlatformListBean.DataBean> pintaiHDList = new ArrayList<>();
    /**
     * Entry from the Intent's list whose id matches typeId; getType reuses its image for the "全部"
     * entry.
     */
    private HomeShopTypeBean.DataBean shopTypeBean = new HomeShopTypeBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list_mod);
        ButterKnife.bind(this);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        initView();
        // initData attaches the list adapter and refresh listener before any request can call
        // notifyDataSetChanged on it.
        initData();
        // Starts the activity request before getType's list request, but the two responses may
        // arrive in either order.
        setMovable(); // 设置首页有无活动标志
        getType();//获取以及栏目

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke issues a new query. getGameList starts it again from the first
                // page.
                getGameList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reads the category, coordinates, city, province and category list from the Intent, and sets
     * up the sub-category strip and the sort options.
     */
    @Override
    public void initView() {
        // All three calls together stop the field from taking focus or showing a cursor, so it
        // acts as a button that opens search.
        etSearch.setCursorVisible(false);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        tvBack.setVisibility(View.VISIBLE);
        tvMainTitle.setText(getIntent().getStringExtra("name"));
        ivMainRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_search));
        try {
            // A missing "id" extra yields the default 0, so typeId becomes "0".
            typeId = getIntent().getLongExtra("id", 0) + "";
        } catch (Exception e) {
            e.printStackTrace();
            typeId = "";
        }
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        city = getIntent().getStringExtra("city");
        provence = getIntent().getStringExtra("provent");
        shopTypeList = (List<HomeShopTypeBean.DataBean>) getIntent().getSerializableExtra("list");
        // 获取当前typeid 类型
        for (int i = 0; i < shopTypeList.size(); i++) {
            // Ids are compared as strings; when several entries match, the last one wins, and when
            // none match shopTypeBean stays an empty bean.
            if (typeId.equals(shopTypeList.get(i).getId()+"")){
                shopTypeBean = shopTypeList.get(i);
            }
        }
        leleShopAdapter = new ModShopListAdapter(ModShopListActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal layout turns the RecyclerView into a sideways strip of sub-category chips.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(leleShopAdapter);
        leleShopAdapter.setOnItemDetailClickListener(new ModShopListAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(HomeShopTypeBean.DataBean dataBean, int position) {
                // Marks the tapped chip as selected and redraws the strip before the new query
                // starts.
                leleShopAdapter.setThisPosition(position);
                leleShopAdapter.notifyDataSetChanged();
                // Taps on entries without an id only move the highlight; typeId and the list stay
                // unchanged.
                if (dataBean != null && dataBean.getId() != null) {
                    typeId = dataBean.getId() + "";
                    getGameList(); // 请求列表
                }
            }
        });
        sortOptions.add(new HomeShopTypeBean.DataBean(1L, "综合排序"));
        sortOptions.add(new HomeShopTypeBean.DataBean(4L, "评分最高"));
        sortOptions.add(new HomeShopTypeBean.DataBean(5L, "起送价最低"));

    }

    /**
     * 综合排序 POPView的显示
     *
     * @param view
     */
    private void showClassPopupWindow(View view) {

        // A fresh view and window are built on every tap, so the popup never carries state from a
        // previous opening.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.home_shaixuan_pop, null);
        // The last argument makes the window focusable, so it takes key and touch focus while
        // shown.
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A tap on the content view's own area, outside the option rows, closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the window's normal handling.
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        initClassPopView();
        sortPopupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Wires each sort option to close the popup, go back to page 1, set orderType and reload with
     * the current search text.
     */
    private void initClassPopView() {
        TextView tv_zonghe = contentView.findViewById(R.id.tv_zonghe);
        TextView tv_pingfen = contentView.findViewById(R.id.tv_pingfen);
        TextView tv_start = contentView.findViewById(R.id.tv_start);

        TextView tv_yunfei = contentView.findViewById(R.id.tv_yunfei);


        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = "1";
                // Calls getShopList directly rather than getGameList, so page is reset on the line
                // above.
                getShopList(false,etSearch.getText().toString().trim());
            }
        });

        tv_pingfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = "4";
                getShopList(false,etSearch.getText().toString().trim());
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = "5";
                getShopList(false,etSearch.getText().toString().trim());
            }
        });

        // 配送费
        tv_yunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                // This option sends orderType 1, the same code as the comprehensive option.
                orderType = "1";
                getShopList(false,etSearch.getText().toString().trim());
            }
        });

        // orderType 排序: 1综合排序 2离我最近 3销量最高 4评分最高 5 最低起送
    }

    /**
     * Sets the empty view, adapter, row click and refresh callbacks of the shop list; none of
     * these start a request.
     */
    @Override
    public void initData() {
        final View textEntryView = LayoutInflater.from(ModShopListActivity.this).inflate(
                R.layout.item_common_empty, null);
        // Shown in place of the list while dataBeen is empty, for example after refresh clears it.
        lv_order.setEmptyView(textEntryView);


        homeShopListAdapter = new ModHomeShopListAdapter(ModShopListActivity.this, mContext, dataBeen);
        lv_order.setAdapter(homeShopListAdapter);
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                // The handler treats position i as one past the shop's index in dataBeen, so i - 1
                // picks the tapped shop; distancePrice is the value juli computed, or whatever the
                // bean held before juli ran.
                intent.putExtra("shopId", dataBeen.get(i - 1).getId());
                intent.putExtra("distancePrice", dataBeen.get(i - 1).getDistancePrice());
                startActivity(intent);
            }
        });
        // 数据刷新控件 刷新模式
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        // 下拉刷新 / 加载更多
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
    }

    /**
     * 获取当前一级页面的下的商店类型列表
     */
    private void getType() {
        // Fetches the sub-categories of the current typeId; the strip is filled only when the
        // response status is 1.
        ApiHomeActions.getHomeTypeListV1(typeId, city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("homeShopTypes" + responseInfo.result.toString());
                Gson gson = new Gson();
                HomeShopTypeBean typebean = gson.fromJson(responseInfo.result, HomeShopTypeBean.class);
                if (1 == typebean.getStatus()) {
                    // The "全部" entry carries the parent typeId, so tapping it sends the parent
                    // category again and lists every shop in it.
                    HomeShopTypeBean.DataBean bean = new HomeShopTypeBean.DataBean();
                    bean.setImageUrl(shopTypeBean.getImageUrl());
                    bean.setName("全部");
                    // typeId always holds a number here, because initView builds it from a long.
                    bean.setId(Long.parseLong(typeId));
                    // dataBeanList is not cleared first; getType runs once, from onCreate.
                    dataBeanList.add(bean);
                    dataBeanList.addAll(typebean.getData());
                    leleShopAdapter.setData(dataBeanList);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
        // Starts the first shop list request right away, without waiting for the type response
        // above.
        getGameList();
    }

    /**
     * 平台活动集合
     */
    protected void setMovable() {
        // Clearing happens before the request, so a failed or unsuccessful response leaves the
        // rule list empty while the saved copy in SysDBUtils stays as it was.
        gameRuleBeanList.clear();
        // These locals use the coordinates the user picked, which are saved in preferences, not
        // the lat and lng fields taken from the Intent.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        ApiMineActions.getPlatForm(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动" + responseInfo.result.toString());
                Gson gson = new Gson();
                PlatformListBean bean = gson.fromJson(responseInfo.result, PlatformListBean.class);
                if (1 == bean.getStatus()) {
                    pintaiHDList.clear();
                    // Stores every returned activity, whether running or not, for getShopList to
                    // merge into the shops.
                    pintaiHDList.addAll(bean.getData());
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // Current time in epoch milliseconds; the comparison below assumes
                            // that startTime and endTime use the same unit.
                            Long nowTime = System.currentTimeMillis();
                            // 游戏开始时间和结束时间比较
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                // Produces one GameRuleBean per non-null rule, copying the
                                // activity's fields and then the rule's fields; an activity with
                                // three rules gives three beans with the same hId.
                                for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        gameRuleBean.sethId(bean.getData().get(i).getId());
                                        gameRuleBean.setBossType(bean.getData().get(i).getBossType()); // 1、平台商家 发放 2 商家自己发放
                                        gameRuleBean.setGameType(bean.getData().get(i).getGameType());
                                        gameRuleBean.setStartTime(bean.getData().get(i).getStartTime());
                                        gameRuleBean.setEndTime(bean.getData().get(i).getEndTime());
                                        gameRuleBean.setCanEnjoyTimes(bean.getData().get(i).getCanEnjoyTimes());
                                        gameRuleBean.setHname(bean.getData().get(i).getName());
                                        gameRuleBean.setHdescs(bean.getData().get(i).getDescs());
                                        gameRuleBean.setHnote(bean.getData().get(i).getNote());
                                        gameRuleBean.setShopId(bean.getData().get(i).getShopId()); // 商家自己的发放的时候用到
                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                            // Goods fields are copied only when goodsInfo exists
                                            // and has a name; otherwise the bean keeps only the
                                            // activity and rule fields.
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                            }
                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }
                        }
                    }
                    // 平台 有活动集合 保存在
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                    }
                } else {
                    // Any status other than 1 shows the server's error text, and pintaiHDList
                    // keeps its previous contents.
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Handles the back button, the search field, the three sort tabs, the filter tab and the right
     * icon; the right icon has no case, so tapping it does nothing.
     */
    @OnClick({R.id.tv_back, R.id.et_search, R.id.tv_distance, R.id.tv_comprehensive, R.id.tv_sales_volume, R.id.tv_screen, R.id.iv_main_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.et_search:
                Intent intent = new Intent(this, HomeSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_distance:// 距离最近
                orderType = "2";              // 1综合排序 2离我最近 3销量最高 4评分最高 5 最低起送
                // Each tab case paints its own tab black (#000000) and the other three grey
                // (#707070), which marks the active choice.
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#000000"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                getGameList();
                break;
            case R.id.tv_comprehensive:// 综合排序
                // Opens the sort popup but sends no request; the request waits until an option in
                // the popup is picked.
                showClassPopupWindow(view);
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                break;
            case R.id.tv_sales_volume:// 销量佳
                orderType = "3";
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvSalesVolume.setTextColor(Color.parseColor("#000000"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                getGameList();
                break;
            case R.id.tv_screen:// 筛选
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#000000"));
                // A new filter window is built on each tap, so selections from an earlier opening
                // are not restored here.
                flowPopWindow = new FlowPopWindow(this);
                flowPopWindow.showAsDropDown(etSearch);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        StringBuilder sb =new StringBuilder();
                        // Gathers the ids of all selected children across every group; picking
                        // children 3 and 7 gives filterType "3,7,", trailing comma included.
                        for (FiltrateBean fb : dictList ) {
                            List<FiltrateBean.Children> cdList =fb.getChildren();
                            for (int x=0;x<cdList.size();x++){
                                FiltrateBean.Children children =cdList.get(x);
                                if (children.isSelected){
                                    sb.append(children.id+",");
                                }
                            }
                        }
                        // The builder is empty only when no child was selected, and then
                        // filterType becomes "".
                        if (!TextUtils.isEmpty(sb.toString())){
                            filterType = sb.toString();
                        }else {
                            filterType="";
                        }
                        getGameList();
                    }

                    @Override
                    public void onConfirmReset(List<FiltrateBean> dictList) {
                        // Reset clears the filter and reloads from page 1 with the current sort
                        // and search text.
                        filterType = "";
                        getGameList();
                    }
                });

                break;
        }
    }

    /**
     * Common entry point for a new query: it keeps typeId, orderType and filterType and starts
     * again from the first page.
     */
    protected void getGameList() {
        page = 1;
        getShopList(false, etSearch.getText().toString().trim());
    }

    /**
     * 获取不同一级页面的详细分类列表
     */
    protected void getShopList(Boolean isLoadMore, String content) {
        // Builds a request for one page of 10 shops from the current query fields and the given
        // search text. isLoadMore decides whether the results extend dataBeen or replace it.
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("provence", provence);
        params.addBodyParameter("city", city);
        // sysCommon.formatDouble6 formats the coordinate string before sending, as the trailing
        // comment says.
        params.addBodyParameter("lng", sysCommon.formatDouble6(lng));  // 经纬度保留六位小数点
        params.addBodyParameter("lat", sysCommon.formatDouble6(lat));
        params.addBodyParameter("typeId", typeId);   // 分类 ID
        params.addBodyParameter("searchType", "");
        params.addBodyParameter("content", content);
        params.addBodyParameter("orderType", orderType);  // 1综合排序 2离我最近 3销量最高 4评分最高 5 最低起送
        params.addBodyParameter("filterType", filterType);  // 没有传“”  新的筛选参数
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("size", "10");
        // agentId is sent only when a saved "userSelectedschoolId" exists and is not empty.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            params.addBodyParameter("agentId", sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }
        ApiHomeActions.getShopList(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取不同类型的店铺列表 " + responseInfo.result.toString());
                Gson gson = new Gson();
                ModHomeShopHuodongBean bean = gson.fromJson(responseInfo.result, ModHomeShopHuodongBean.class);
                if (1 == bean.getStatus()) {
                    // A non-paging response clears the old rows before adding new ones; this
                    // happens even when the new page is empty, which leaves the empty view
                    // showing.
                    if (!isLoadMore && dataBeen != null && dataBeen.size() > 0) {
                        dataBeen.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // The merge uses whatever pintaiHDList holds when this response
                            // arrives; if setMovable has not yet answered, no platform activities
                            // are added.
                            if (pintaiHDList != null && pintaiHDList.size() > 0) {
                                // Converts each platform activity into the shop-list bean type
                                // once per response, so that every shop on this page can share the
                                // same converted list.
                                List<ModHomeShopHuodongBean.DataBean.GameListBean> gameListBeanList = new ArrayList<>();
                                for (int i = 0; i < pintaiHDList.size(); i++) {
                                    ModHomeShopHuodongBean.DataBean.GameListBean gameListBean = new ModHomeShopHuodongBean.DataBean.GameListBean();
                                    gameListBean.setBossType(pintaiHDList.get(i).getBossType());
                                    gameListBean.setCanEnjoyTimes(pintaiHDList.get(i).getCanEnjoyTimes());
                                    gameListBean.setDescs(pintaiHDList.get(i).getDescs());
                                    gameListBean.setEndTime(pintaiHDList.get(i).getEndTime());
                                    gameListBean.setGameType(pintaiHDList.get(i).getGameType());
                                    gameListBean.setId(pintaiHDList.get(i).getId());
                                    gameListBean.setName(pintaiHDList.get(i).getName());
                                    gameListBean.setNote(pintaiHDList.get(i).getNote());
                                    gameListBean.setShopId(pintaiHDList.get(i).getShopId());
                                    gameListBean.setShopUsername(pintaiHDList.get(i).getShopUsername());
                                    gameListBean.setStartTime(pintaiHDList.get(i).getStartTime());
                                    gameListBean.setRuleList(pintaiHDList.get(i).getRuleList());
                                    gameListBeanList.add(gameListBean);
                                }
                                for (int j = 0; j < bean.getData().size(); j++) {
                                    if (bean.getData().get(j).getGameList() != null && bean.getData().get(j).getGameList().size() > 0) {
                                        List<ModHomeShopHuodongBean.DataBean.GameListBean> gameListBeans = new ArrayList<>();
                                        // The shop's own game list is extended in place, with its
                                        // own games first and the platform activities after them.
                                        gameListBeans = bean.getData().get(j).getGameList();
                                        gameListBeans.addAll(gameListBeanList);
                                        bean.getData().get(j).setGameList(gameListBeans);
                                    } else {
                                        // Shops without games of their own all point to the same
                                        // gameListBeanList instance.
                                        bean.getData().get(j).setGameList(gameListBeanList);
                                    }
                                }
                            }
                        }
                        dataBeen.addAll(bean.getData());
                    } else {
                        // The "没有更多" toast appears only while paging; an empty first page shows
                        // the empty view instead.
                        if (isLoadMore) {
                            ToastUtil.showToast(ModShopListActivity.this, "没有更多");
                        }
                    }
                } else {
                    ToastUtil.showToast(ModShopListActivity.this, bean.getError());
                }
                // Runs on every outcome, including an error status, so the list matches dataBeen
                // and the refresh indicator stops.
                homeShopListAdapter.notifyDataSetChanged();
                finishRefresh();
                // juli runs after this response's rows are in dataBeen, and fills distance and
                // price for every loaded shop, not only the new page.
                handlerDistinct.postDelayed(runnableDistinct, 100);
            }

            // On a network failure dataBeen is left unchanged and page is not rolled back, so
            // after a failed load-more the next pull-up asks for the page after the failed one.
            @Override
            public void onFailure(HttpException error, String msg) {
                homeShopListAdapter.notifyDataSetChanged();
                finishRefresh();
                ToastUtil.showToast(ModShopListActivity.this, "获取列表失败");
            }
        });
    }
    /**
     * 获取距离
     */
    protected Runnable runnableDistinct = new Runnable() {
        @Override
        public void run() {
            juli();
        }
    };

    /**
     * Sets length, and also distancePrice when the saved delivery price type is "3", for every
     * shop in dataBeen. It uses the user's saved coordinates when both are present, and otherwise
     * a single location fix.
     */
    private void juli() {
        // Re-reads preferences here so the latest saved position is used on each run.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();//配送费
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            for (int i = 0; i < dataBeen.size(); i++) {
                double shopLat = dataBeen.get(i).getLat();
                double shopLng = dataBeen.get(i).getLng();
                // Distance is measured from the shop's coordinates to the user's, and the result
                // is passed through DoubleUtil.changeDouble1 before it is stored.
                NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                dataBeen.get(i).setLength(length);
                // Delivery type "3" means the price depends on distance; for any other type
                // distancePrice is left as the server sent it.
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                    Double distancePrice = 0.0;
                    if (length > dataBeen.get(i).getWithinDistance()) {
                        //多出来的钱。 例如 配送费起步价：距离7公里 8元，超出1公里1元 当距离为8.5公里时，记为10
                        Double over = Math.ceil(JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance()));
                        distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeen.get(i).getOneKmCost()));
                    } else {
                        // At or below withinDistance, only the fixed cost is charged.
                        distancePrice = dataBeen.get(i).getFixedCost();
                    }
                    dataBeen.get(i).setDistancePrice(distancePrice);
                }
            }
            homeShopListAdapter.notifyDataSetChanged();// 重要！
        } else {
            // Fallback when no position has been saved: a new client is created on each such run
            // and asks for a single high-accuracy fix.
            mLocationClient = new AMapLocationClient(mContext);
//设置定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//获取一次定位结果：
//该方法默认为false。
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
//设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null or failed fix returns early and leaves length and distancePrice
                    // untouched.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    // Uses the same distance and delivery price rules as the branch above, but
                    // with the fix's coordinates as the user's position.
                    for (int i = 0; i < dataBeen.size(); i++) {
                        double shopLat = dataBeen.get(i).getLat();
                        double shopLng = dataBeen.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        dataBeen.get(i).setLength(length);
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                            Double distancePrice = 0.0;
                            if (length > dataBeen.get(i).getWithinDistance()) {
                                //多出来的钱。 例如 配送费起步价：距离7公里 8元，超出1公里1元 当距离为8.5公里时，记为10
                                Double over = Math.ceil(JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance()));
                                distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeen.get(i).getOneKmCost()));
                            } else {
                                distancePrice = dataBeen.get(i).getFixedCost();
                            }
                            dataBeen.get(i).setDistancePrice(distancePrice);
                        }
                    }
                    homeShopListAdapter.notifyDataSetChanged();// 重要！
                }
            });
//开始定位
            mLocationClient.startLocation();

        }
    }

    /**
     * Asks for the next page only when rows are already loaded; with an empty list it stops the
     * refresh indicator and shows a toast instead.
     */
    private void loadMore(final PullToRefreshBase<ListView> refreshView) {
        if (dataBeen.size() > 0) {
            // page is raised before the request, and getShopList appends its results because
            // isLoadMore is true.
            page++;
            getShopList(true, etSearch.getText().toString().trim());
        } else {
            finishRefresh();
            ToastUtil.showToast(ModShopListActivity.this, "没有更多信息了！！！");
        }
    }

    /**
     * Empties the list and redraws it at once, so old rows disappear while the first page reloads.
     */
    protected void refresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
            homeShopListAdapter.notifyDataSetChanged();
        }
        getGameList();
    }

    /**
     * Ends the pull-to-refresh animation 100 ms later, not at once; every request outcome calls
     * this.
     */
    protected void finishRefresh() {
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }
}
