/*
 * Shows a paged, pull-to-refresh list of nearby shops and lets the user filter and sort it, then
 * adds distance and delivery fees to each shop on the device. onViewCreated sets up the views and
 * starts two requests. setMovable loads the platform activities that are running now into
 * pintaiHDList. getGameList → getShopList posts the current city, coordinates, type, search text,
 * sort and filter as one page of ten. Each success merges the active activities into every shop's
 * game list and fills dataBeen. It then schedules juli, which works out distances and fees either
 * from stored coordinates or from a one-shot location fix.
 */
package com.eltalin.o2o.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.activity.shop.EgglaCarActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.utils.ActivityUtils;
import com.eltalin.o2o.adapter.HomeShopListAdapterV2;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.HomeSearchUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeIndustryView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as a list screen: tab clicks, the industry strip, the filter popup, location events and
 * pull gestures all change shared query state (typeId, orderType, filterType, page, city, lat,
 * lng), then call getGameList so the list reloads from page 1.
 */
public class ShopListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.eggla_activity_goodsclass_img_shopcar)
    ImageView eggla_activity_goodsclass_img_shopcar;
    @BindView(R.id.pull_listview)
    PullToRefreshListView lv_order;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.eitv)
    EgglaHomeIndustryView egglaHomeIndustryView;
    /**
     * Root view of the sort popup; initClassPopView looks up the popup's rows in it, so
     * showClassPopupWindow must inflate it first.
     */
    private View contentView;
    private PopupWindow sortPopupWindow;
    /**
     * Both coordinates are kept as strings and are only passed through sysCommon.formatDouble6
     * when sent; an empty string means no location has been chosen.
     */
    private String lat;//纬度
    private String lng;//经度

    /**
     * Groups the string keys under which shop-list extras are named, so callers share one spelling
     * for each key.
     */
    public class EXTRA_CODE {
        public static final String SR_SHOP_TYPE_LIST = "typeList";
        public static final String S_LNG = "lng";
        public static final String S_LAT = "lat";
        public static final String L_ID = "id";
        public static final String S_NAME = "name";
        public static final String S_CITY="city";
        public static final String S_PROVINCE="province";
        public static final String S_TYPE_IMAGE_URL = "typeImageUrl";
        public static final String S_ENTER_TYPE = "enterType";
    }


    /**
     * Shows dataBeen; setData is called after every successful page, and notifyDataSetChanged is
     * called after fees change in place.
     */
    private HomeShopListAdapterV2 homeShopListAdapter;
    private View mView;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Empty means no industry filter is applied; otherwise it holds the selected industry id as
     * text.
     */
    private String typeId = "";
    /**
     * Sort choices paired with the orderType codes that the sort popup also sends (1, 4 and 5).
     */
    private List<HomeShopTypeBean.DataBean> sortOptions = new ArrayList<>();
    private List<HomeShopTypeBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Rows of the list as last loaded. The adapter, the row click handler and juli all read this
     * same list, so it is cleared and refilled in place rather than replaced.
     */
    private List<ShopListBeanV2.DataBean> dataBeen = new ArrayList<>();
    /**
     * Created with the fragment, so runnableDistinct runs on the thread that built it and can
     * touch the adapter.
     */
    private Handler handlerDistinct = new Handler();
    private String provence = "";
    private String city = "";
    /**
     * One-based page number. getShopList resets it to 1 for fresh loads, loadMore increases it,
     * and a failed load-more decreases it again.
     */
    private int page = 1;
    /**
     * Sort code sent as orderType; starts at 1, the same code the "综合排序" option uses.
     */
    String orderType = "1";
    String filterType = "";//筛选类型
    private FlowPopWindow flowPopWindow;
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
    /**
     * Platform activities whose time window covers the moment setMovable ran; getShopList copies
     * them into every shop's game list.
     */
    private List<PlatformListBeanV2.DataBean> pintaiHDList = new ArrayList<>();
    /**
     * Reused for each row click: the OPERATING_DATA built there is turned into JSON here and then
     * submitted.
     */
    private String jsonInfo = "";
    private OPERATING_DATA operatingUtils = null;
    private OperatingSubmitUtils submitUtils = null;
    private String enterType = "";
    private String typeImageUrl = "";
    /**
     * Built only when juli finds no stored coordinates; it asks for one high-accuracy fix.
     */
    private AMapLocationClient mLocationClient;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_shop_list_v2, container, false);
        // The isRegistered check is needed because onCreateView can run again for the same
        // fragment while it is still registered, and registering twice is not allowed. onDestroy
        // undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must come before initView, which reads the stored location through this helper.
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        submitUtils = new OperatingSubmitUtils();
        initView();
        // initData ends with the first shop-list request, so the list starts loading before
        // setMovable's activity data comes back. Shops from that first page only get activities
        // merged in if pintaiHDList is already filled.
        initData();
        setMovable();//拼团
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change reloads page 1 with the trimmed text as the search content.
                getGameList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Makes the search box act like a button. It is not focusable, so a tap reaches onViewClicked
     * and opens the search screen instead of the keyboard. The method also loads the saved
     * location and prepares the industry strip and sort choices.
     */
    public void initView() {
        etSearch.setCursorVisible(false);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        lat = sharePreferenceUtils.getString("userSelectedLat", "");
        lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // The city falls back to the given default name when none is stored, while the province
        // and coordinates fall back to empty strings.
        city = SharePreferenceMethodUtils.getUserSelectCity("济南");
        provence = sharePreferenceUtils.getString("userSelectedProvince", "");
        egglaHomeIndustryView.addIndustryData(R.drawable.eggla_ic_sq_all, GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.All), 0);
        egglaHomeIndustryView.setOnItemSelectListener(new EgglaHomeIndustryView.OnItemSelectListener() {
            @Override
            public void onItemSelect(HomeShopTypeBean.DataBean model) {
                if (model != null) {
                    // An item without an id (such as the "All" entry) clears the filter: typeId
                    // becomes "" and every type is requested.
                    if (model.getId() == null) {
                        typeId = "";
                    } else {
                        typeId = model.getId() + "";
                    }
                    getGameList();
                }
            }
        });
        sortOptions.add(new HomeShopTypeBean.DataBean(1L, "综合排序"));
        sortOptions.add(new HomeShopTypeBean.DataBean(4L, "评分最高"));
        sortOptions.add(new HomeShopTypeBean.DataBean(5L, "起送价最低"));
    }


    /**
     * Makes a new full-screen popup each time it is called and anchors it under the tapped tab.
     * Tapping the dimmed area outside the rows closes it without changing the sort.
     */
    private void showClassPopupWindow(View view) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.home_shaixuan_pop, null);
        sortPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);

        // A PopupWindow needs a background to close on outside touches. This placeholder is
        // replaced below by the half-transparent black one.
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sortPopupWindow.dismiss();
            }
        });
        // Returning false leaves every touch to the popup's own views, so the row and background
        // click listeners still fire.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 设置允许在外点击消失
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        initClassPopView();
        // initClassPopView must run before showing, because the rows only get their listeners
        // there.
        sortPopupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Wires the four popup rows. Each row closes the popup, goes back to page 1 and reloads with
     * its own orderType. For example, tapping tv_pingfen sends orderType 4, and both tv_zonghe and
     * tv_yunfei send 1.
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
                orderType = "1";
                // getShopList resets page itself for non-load-more calls, so setting page here is
                // not what makes the reload start from page 1.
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

    /**
     * Connects the pull-to-refresh list to the adapter, the row click and the refresh gestures,
     * then makes the first request.
     */
    public void initData() {
        View textEntryView = LayoutInflater.from(getActivity()).inflate(R.layout.item_common_empty, null);
        lv_order.setEmptyView(textEntryView);
        // Read once here; the click listener below keeps this value for the life of the view.
        String userName = SharePreferenceMethodUtils.getShareUserName();
        homeShopListAdapter = new HomeShopListAdapterV2(getActivity());
        lv_order.setAdapter(homeShopListAdapter);
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each click builds a new record holding the user (when present), the action code,
                // enterType and the shop's id and name, then submits it as JSON before opening the
                // shop.
                operatingUtils = new OPERATING_DATA();
                if (ValidateUtil.isNotNull(userName)) {
                    operatingUtils.setUser(userName);
                }
                operatingUtils.setOper("et_si");
                operatingUtils.setEst(enterType);
                // The position is reduced by one because the pull-to-refresh list places its
                // header row before the data rows. For example, the first shop arrives as i = 1
                // and maps to dataBeen index 0.
                operatingUtils.setSid(dataBeen.get(i - 1).getId());
                operatingUtils.setSne(dataBeen.get(i - 1).getShopName());

                jsonInfo = operatingUtils.jsonInfo();
                submitUtils.submitData(jsonInfo);

                ShopUtils.gotoShop(getActivity(), "" + dataBeen.get(i - 1).getId(), dataBeen.get(i - 1).getDistancePrice(), dataBeen.get(i - 1).getShopName(), dataBeen.get(i - 1).getImageUrl(), dataBeen.get(i - 1).getIsWork());
            }
        });
        // BOTH enables pull-down (refresh, which restarts at page 1) and pull-up (loadMore, which
        // asks for the next page).
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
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
        getGameList();
    }

    /**
     * Fetches industry types for the current typeId, city and location, and rebuilds dataBeanList
     * with a synthetic "All" entry first. The entry carries typeImageUrl and the current typeId,
     * if one is set. A shop-list reload follows.
     */
    private void getType() {
        // getBannerStyle must return a number in text form, or parseInt throws before any request
        // is sent.
        int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getHomeShopTypeList(typeId, city, lat, lng, typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                if (dataBeanList.size() > 0) {
                    dataBeanList.clear();
                }
                HomeShopTypeBean bean = gson.fromJson(responseInfo.result, HomeShopTypeBean.class);
                // A status of 1 is treated as success; on any other status the list stays empty
                // because it was already cleared above.
                if (1 == bean.getStatus()) {
                    HomeShopTypeBean.DataBean dataBean = new HomeShopTypeBean.DataBean();
                    dataBean.setImageUrl(typeImageUrl);
                    dataBean.setName(getResources().getString(com.eltalin.common.R.string.All));
                    if (!TextUtils.isEmpty(typeId)) {
                        dataBean.setId(Long.parseLong(typeId));
                    }
                    dataBeanList.add(dataBean);
                    dataBeanList.addAll(bean.getData());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
        // Runs right after the type request is queued, not after it finishes, so the shop list
        // does not wait for the types.
        getGameList();
    }


    /**
     * Loads the platform activities and keeps only those where start ≤ now ≤ end. It flattens each
     * rule of each kept activity into its own GameRuleBean and replaces the stored rule list in
     * SysDBUtils with the result.
     */
    private void setMovable() {
        // Cleared before the request rather than inside the callback, so the list stays empty
        // until the response is flattened.
        gameRuleBeanList.clear();
        ApiMineActions.getPlatForm(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PlatformListBeanV2 bean = new Gson().fromJson(responseInfo.result, PlatformListBeanV2.class);
                if (1 == bean.getStatus()) {
                    pintaiHDList.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // Both start and end times are compared with System.currentTimeMillis,
                            // so they are expected in epoch milliseconds.
                            Long nowTime = System.currentTimeMillis();
                            //当前时间 >= 开始时间 && 当前时间 <= 结束时间
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                // The whole activity is kept for merging into shop rows, even if
                                // some of its rules are skipped below.
                                pintaiHDList.add(bean.getData().get(i));
                                for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
                                        // A bean begins with the activity-level fields; rule and
                                        // goods fields are added below only when they exist.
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
                                        gameRuleBean.setShopId(bean.getData().get(i).getShopId());

                                        // For boss type 3 the activity must list its agents. If
                                        // that list is null, continue skips only this rule, and
                                        // the loop goes on to the next rule of the same activity.
                                        if (bean.getData().get(i).getBossType() == 3) {
                                            if (bean.getData().get(i).getAgentList() == null) {
                                                continue;
                                            }
                                            String agentIds = "";
                                            for (int j = 0; j < bean.getData().get(i).getAgentList().size(); j++) {
                                                // The agent ids are joined with a trailing comma.
                                                // For example, agents 7 and 9 give "7,9,".
                                                agentIds += bean.getData().get(i).getAgentList().get(j).getAgentId()+",";
                                            }
                                            gameRuleBean.setAgentList(bean.getData().get(i).getAgentList());
                                            gameRuleBean.setAgentIds(agentIds);
                                        }

                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                            // Goods fields are copied only when goods info exists
                                            // and has a name, so a rule without goods still yields
                                            // a bean with empty goods fields.
                                            if (
                                                  bean.getData().get(i).getRuleList().get(x).getGoodsInfo()!=null&&
                                                    bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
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
                    // Both branches clear the stored list first. An empty result therefore erases
                    // stored rules left from an earlier call, and a non-empty one replaces them.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                    }
                } else {
                    // On a non-success status pintaiHDList keeps whatever an earlier call put in
                    // it.
                    if (bean.getError() != null) {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Handles the search box, the sort tabs, the filter tab and the cart icon. Each sort or filter
     * tab marks itself black and the others grey (#707070) before reloading.
     */
    @OnClick({R.id.et_search, R.id.tv_distance, R.id.tv_comprehensive, R.id.eggla_activity_goodsclass_img_shopcar, R.id.tv_sales_volume, R.id.tv_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                HomeSearchUtils.gotoSearch(getActivity(), null, null, null);
                break;
            case R.id.tv_distance:
                // The tv_distance tab sends orderType 2 and reloads right away, unlike
                // tv_comprehensive, which waits for a choice in its popup.
                orderType = "2";
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#000000"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                getGameList();
                break;
            case R.id.tv_comprehensive:
                // Only opens the popup; orderType is changed and the list reloaded when a popup
                // row is tapped.
                showClassPopupWindow(view);
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                break;
            case R.id.eggla_activity_goodsclass_img_shopcar:
                startActivity(new Intent(getContext(), EgglaCarActivity.class));
                break;
            case R.id.tv_sales_volume:
                // The tv_sales_volume tab sends orderType 3.
                orderType = "3";
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvSalesVolume.setTextColor(Color.parseColor("#000000"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#707070"));
                getGameList();
                break;
            case R.id.tv_screen:
                tvComprehensive.setTextColor(Color.parseColor("#707070"));
                tvSalesVolume.setTextColor(Color.parseColor("#707070"));
                tvDistance.setTextColor(Color.parseColor("#707070"));
                tvScreen.setTextColor(Color.parseColor("#000000"));
                // A new filter popup is made and shown below the search box each time; its
                // listener decides filterType.
                flowPopWindow = new FlowPopWindow(getActivity());
                flowPopWindow.showAsDropDown(etSearch);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        // Joins the ids of every selected child across all groups, each followed
                        // by a comma. For example, selected children 2 and 5 give "2,5,". When
                        // nothing is selected, filterType becomes "".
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
                        if (!TextUtils.isEmpty(sb.toString())) {
                            filterType = sb.toString();
                        } else {
                            filterType = "";
                        }
                        getGameList();
                    }

                    @Override
                    public void onConfirmReset(List<FiltrateBean> dictList) {
                        // Reset drops every filter and reloads page 1.
                        filterType = "";
                        getGameList();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shortcut for a fresh first-page load using the search box text; every filter, sort and
     * location change goes through here.
     */
    private void getGameList() {
        getShopList(false, etSearch.getText().toString().trim());
    }

    /**
     * Sends one page request. When isLoadMore is false it starts again from page 1 and, on
     * success, replaces dataBeen; when true it appends. After a success the list is refreshed,
     * scrolled to the top for fresh loads, and juli is scheduled for 100 ms later to fill in
     * distances and fees.
     */
    private void getShopList(Boolean isLoadMore, String content) {
        if (!isLoadMore) {
            page = 1;
        }
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("provence", provence);
        params.addBodyParameter("city", city);
        params.addBodyParameter("lng", sysCommon.formatDouble6(lng));//经度
        params.addBodyParameter("lat", sysCommon.formatDouble6(lat));//纬度
        params.addBodyParameter("typeId", typeId);
        params.addBodyParameter("searchType", "");
        params.addBodyParameter("content", content);
        params.addBodyParameter("orderType", orderType);
        params.addBodyParameter("filterType", filterType);
        params.addBodyParameter("page", page + "");
        // Pages are ten rows each, so page n covers rows 10(n−1)+1 to 10n.
        params.addBodyParameter("size", 10 + "");
        // agentId is sent only when a stored id exists; otherwise the parameter is left out
        // entirely.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            params.addBodyParameter("agentId", sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }
        ApiHomeActions.getShopList(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment is detached. In that case
                // getResources and getActivity would fail, so the callback returns early.
                if (!isAdded()) {
                    return;
                }
                ShopListBeanV2 bean = new Gson().fromJson(responseInfo.result, ShopListBeanV2.class);
                if (1 == bean.getStatus()) {
                    //添加前  先清除
                    if (!isLoadMore && (dataBeen != null && dataBeen.size() > 0)) {
                        dataBeen.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        /*-----------------拼团数据--------------------------------*/
                        if (bean.getData() != null && bean.getData().size() > 0 && pintaiHDList != null && pintaiHDList.size() > 0) {
                            // One GameListBean is built per active platform activity, and the same
                            // bean objects are added to every shop in this page.
                            List<ShopListBeanV2.DataBean.GameListBean> gameListBeanList = new ArrayList<>();
                            for (int i = 0; i < pintaiHDList.size(); i++) {
                                ShopListBeanV2.DataBean.GameListBean gameBean = new ShopListBeanV2.DataBean.GameListBean();
                                gameBean.setBossType(pintaiHDList.get(i).getBossType());
                                gameBean.setCanEnjoyTimes(pintaiHDList.get(i).getCanEnjoyTimes());
                                gameBean.setDescs(pintaiHDList.get(i).getDescs());
                                gameBean.setEndTime(pintaiHDList.get(i).getEndTime());
                                gameBean.setGameType(pintaiHDList.get(i).getGameType());
                                gameBean.setId(pintaiHDList.get(i).getId());
                                gameBean.setName(pintaiHDList.get(i).getName());
                                gameBean.setNote(pintaiHDList.get(i).getNote());
                                gameBean.setShopId(pintaiHDList.get(i).getShopId());
                                gameBean.setShopUsername(pintaiHDList.get(i).getShopUsername());
                                gameBean.setStartTime(pintaiHDList.get(i).getStartTime());
                                /*商品信息*/
                                gameBean.setRuleList(pintaiHDList.get(i).getRuleList());
                                gameListBeanList.add(gameBean);
                            }
                            for (int j = 0; j < bean.getData().size(); j++) {
                                if (bean.getData().get(j).getGameList() != null && bean.getData().get(j).getGameList().size() > 0) {

                                    List<ShopListBeanV2.DataBean.GameListBean> gameListBeans = new ArrayList<>();
                                    // The shop's own game list is extended in place, so its
                                    // original games come first and the platform activities
                                    // follow.
                                    gameListBeans = bean.getData().get(j).getGameList();
                                    gameListBeans.addAll(gameListBeanList);
                                    bean.getData().get(j).setGameList(gameListBeans);
                                } else {
                                    bean.getData().get(j).setGameList(gameListBeanList);
                                }
                            }
                        }
                        dataBeen.addAll(bean.getData());
                    } else {
                        // An empty page counts as the end of the list only for load-more; an empty
                        // fresh load just leaves the list empty and shows the empty view.
                        if (isLoadMore) {
                            ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.No_more));
                        }
                    }
                } else {
                    if (bean.getError() != null) {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }
                // Runs on every outcome after parsing, including error statuses, so the adapter
                // always shows dataBeen as it is now.
                homeShopListAdapter.setData(dataBeen);
                if (!isLoadMore && !ActivityUtils.isDestroy(getActivity())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (lv_order != null) {
                                lv_order.getRefreshableView().smoothScrollToPositionFromTop(0, 0);
                            }
                        }
                    });
                }
                finishRefresh();
                // Distances are computed after the rows are set, so the list shows once without
                // distances and is refreshed again by juli.
                handlerDistinct.postDelayed(runnableDistinct, 100);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) {
                    return;
                }
                if (isLoadMore) {
                    // Undoes the increment that loadMore made, so the next pull-up asks for the
                    // same page again.
                    page--;
                }
                homeShopListAdapter.notifyDataSetChanged();
                finishRefresh();

                ToastUtil.showToast(getActivity(), getResources().getString(R.string.List_fetch_failed));
            }
        });
    }

    private Runnable runnableDistinct = new Runnable() {
        @Override
        public void run() {
            juli();
        }
    };

    /**
     * For every loaded shop, computes its distance from the user and, when the delivery price type
     * is 3, a distance-based fee. It uses the stored coordinates if both exist; otherwise it
     * starts a one-shot location fix and does the same work in its callback.
     */
    private void juli() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // These locals shadow the fields, so the values read from storage here take priority over
        // anything set by a location event.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        // Both coordinates must be present; if either is missing, the location branch below is
        // used.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            for (int i = 0; i < dataBeen.size(); i++) {
                double la = dataBeen.get(i).getLat();
                double ln = dataBeen.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(la, ln);
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));


                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                dataBeen.get(i).setLength(length);//设置距离

                //计算价格  如果是距离计费
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr)) {
                    //距离计费
                    if (shopDeliveryPriceTypeStr.equals("3")) {
                        //计算公式：（千米数-多少公里内）向上取整*每公里费用+固定金额
                        Double distancePrice = 0.0;

                        //距离超出了固定费用范围
                        if (length > dataBeen.get(i).getWithinDistance()) {
                            // Only the part beyond the free range is charged, rounded up to whole
                            // units. For example, length 5.3, withinDistance 3, fixedCost 4 and
                            // oneKmCost 1.5 give over = ceil(2.3) = 3 and a fee of 4 + 3 × 1.5 =
                            // 8.5.
                            Double over = Math.ceil(JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance()));
                            distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeen.get(i).getOneKmCost()));
                        } else {
                            //如果在范围内 直接使用固定费用
                            distancePrice = dataBeen.get(i).getFixedCost();
                        }
                        // Writes the fee into the row; a row click later passes it to
                        // ShopUtils.gotoShop through getDistancePrice.
                        dataBeen.get(i).setDistancePrice(distancePrice);//设置配送费
                    }
                }
            }
            //刷新列表
            homeShopListAdapter.notifyDataSetChanged();
        } else {
            // A new client is built on each call of this branch; setOnceLocation(true) limits it
            // to a single fix.
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A missing result or any error code leaves the rows without distances and
                    // fees until the next run of juli.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    for (int i = 0; i < dataBeen.size(); i++) {
                        double la = dataBeen.get(i).getLat();
                        double ln = dataBeen.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(la, ln);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                        // The same distance and fee rules as the stored-coordinates branch, except
                        // the user's position comes from this fix.
                        double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        dataBeen.get(i).setLength(length);//设置距离
                        //计算价格  如果是距离计费
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr)) {
                            //距离计费
                            if (shopDeliveryPriceTypeStr.equals("3")) {
                                //计算公式：（千米数-多少公里内）向上取整*每公里费用+固定金额
                                Double distancePrice = 0.0;

                                //距离超出了固定费用范围
                                if (length > dataBeen.get(i).getWithinDistance()) {
                                    Double over = Math.ceil(JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance()));
                                    distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeen.get(i).getOneKmCost()));
                                } else {
                                    //如果在范围内 直接使用固定费用
                                    distancePrice = dataBeen.get(i).getFixedCost();
                                }
                                dataBeen.get(i).setDistancePrice(distancePrice);//设置配送费
                            }
                        }
                    }
                    //刷新列表
                    homeShopListAdapter.notifyDataSetChanged();
                }
            });
            mLocationClient.startLocation();
        }
    }

    /**
     * Fetches the next page only when rows are already loaded. With an empty list, it ends the
     * pull gesture and reports that there is nothing more.
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        if (dataBeen.size() > 0) {
            page++;
            getShopList(true, etSearch.getText().toString().trim());
        } else {
            finishRefresh();
            ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.No_more));
        }
    }
    /**
     * Empties the rows before the request, so the list is blank while it waits; a failed refresh
     * leaves it empty.
     */
    private void refresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
        }
        getGameList();
    }
    /**
     * Ends the pull gesture 100 ms later, posted through the list view so it runs on the UI
     * thread.
     */
    private void finishRefresh() {
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * EventBus calls this on the main thread for every posted CommonEvent. Key 108 reloads city,
     * province and coordinates from storage and requests page 1 again. Here an empty city stays
     * empty, unlike the default used in initView.
     */
    public void onEventMainThread(CommonEvent event) {
        if (event != null && ValidateUtil.isAbsInteger(event.getKey())) {
            switch (event.getKey()) {
                case 108:
                    city = SharePreferenceMethodUtils.getUserSelectCity("");
                    provence = SharePreferenceMethodUtils.getUserSelectProvince();
                    lat = SharePreferenceMethodUtils.getUserSelectedLat();
                    lng = SharePreferenceMethodUtils.getUserSelectedLng();
                    getGameList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreateView; it happens here because the fragment stays
        // subscribed while its view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eggla_fragment_shopcar_img_address:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }


}
