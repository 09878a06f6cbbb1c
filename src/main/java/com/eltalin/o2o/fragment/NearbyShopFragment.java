/*
 * Shows a list of nearby shops for the user's saved location, with sort order and activity
 * filters, and adds each shop's distance, delivery fee and platform activities before display.
 * Setup fires two requests back to back: one keeps the currently running platform activities in
 * pintaiHDList and writes their rules to SysDBUtils, the other loads page 1 of shops. The shop
 * response copies those activities onto matching shops, then juli and doDistance fill in distance
 * and fee, and setShowGameList hands the list to initAdapter. The fields page, orderType and
 * filterType hold the current query, and every sort or filter change calls getShopList again.
 */
package com.eltalin.o2o.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.JacksonUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.o2o.adapter.NearbyShopAdapter;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.data.SORT_TYPE;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.ChoiceItemView;
import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.MultipleChoiceView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that owns the shop list, the sort tabs and popups, and the activity filter bar. It is
 * also a ScrollableHelper.ScrollableContainer, so an outer scrolling layout can reach its
 * RecyclerView through getScrollableView.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class NearbyShopFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer, View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView finds every child view through it, so it must
     * be set before initView runs.
     */
    private View               mView;
    /**
     * Switches between loading, content and empty states. initView sets it to loading, and only
     * initAdapter moves it to content or empty.
     */
    private MultipleStatusView multipleStatusView;

    /**
     * Shop RecyclerView; it is also the view returned to the outer scrolling container.
     */
    private RecyclerView contentView;


    /**
     * Multi-choice activity filter bar; each toggle changes filterType and reloads the list.
     */
    private MultipleChoiceView          mcFilter;
    /**
     * 呈现平台活动列表
     */
    private List<PlatformListBeanV2.DataBean> pintaiHDList     = new ArrayList<>();
    /**
     * Shops currently shown. Each successful shop response replaces it, calPSMoney writes length
     * and fee into its items, and setShowGameList writes names back by index before passing it to
     * initAdapter.
     */
    private List<ShopListBeanV2.DataBean>     dataBeanList     = new ArrayList<>();
    /**
     * One entry per activity rule, flattened from the platform response and saved through
     * SysDBUtils. It is cleared at the start of each getPlatformGames call.
     */
    private List<GameRuleBean>                gameRuleBeanList = new ArrayList<>();

    /**
     * Page number sent to the server. Every path resets it to 1, so only the first page of 10
     * shops is ever requested.
     */
    private int    page = 1;
    /**
     * Sort code sent with the shop request. It starts as SORT_TYPE.ZONGHE and is set by the sort
     * popup or by the sales and delivery tabs.
     */
    private String orderType = SORT_TYPE.ZONGHE;
    /**
     * 筛选类型
     */
    private String  filterType           = "";
    /**
     * Created on the first initAdapter call and reused after that.
     */
    private NearbyShopAdapter       nearbyShopAdapter;
    /**
     * Options given to mcFilter. filterType, declared just above, collects their ids as a
     * comma-terminated string such as "32,22,".
     */
    private ArrayList<FiltrateBean.Children> choiceFilters;
    /**
     * Built only when juli finds no saved coordinates, for a single location fix.
     */
    private AMapLocationClient mLocationClient;
    private LinearLayout    ll_shaixuan;
    private TextView        tv_comprehensive, tv_xiaoliang, tv_peisong, tv_shaixuan;
    /**
     * A new popup is built on each tap of the comprehensive tab, and its option listeners dismiss
     * it through this field.
     */
    private PopupWindow     sortPopupWindow;

    /**
     * Inflates the layout into mView and registers with EventBus. The registration lasts until
     * onDestroy, not onDestroyView.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.meituan_fragment_nearbyshop, container, false);
        // The view can be created again while the fragment instance lives on and stays registered.
        // EventBus throws if the same subscriber registers twice, so this check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    /**
     * Unregisters in onDestroy, which pairs with the registration made in the first onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order matters: initView finds the views that initDatas uses (mcFilter,
     * multipleStatusView), and listeners are attached only after the data requests start.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initDatas();
        initListener();
    }

    /**
     * Finds views through mView, puts a vertical LinearLayoutManager on the list and sets up the
     * retry action.
     */
    private void initView() {
        multipleStatusView = mView.findViewById(R.id.multipleStatusView);
        mcFilter = mView.findViewById(R.id.mc_filter);
        contentView = mView.findViewById(com.eltalin.signin.R.id.content_view);

        ll_shaixuan = mView.findViewById(R.id.ll_shaixuan);
        tv_comprehensive = mView.findViewById(R.id.tv_comprehensive);
        tv_xiaoliang = mView.findViewById(R.id.tv_xiaoliang);
        tv_peisong = mView.findViewById(R.id.tv_peisong);
        tv_shaixuan = mView.findViewById(R.id.tv_shaixuan);

        contentView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Retry runs the full setup again: it rebuilds the filter options and fetches both
        // platform activities and shops.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initDatas();
            }
        });

        // Stays in loading until a successful shop response reaches initAdapter. A failed request
        // only shows a toast, so loading remains.
        multipleStatusView.showLoading();

    }

    /**
     * Only the four header tabs get listeners here; sort popup options and filter popups set their
     * own listeners when they are built.
     */
    private void initListener() {
        tv_comprehensive.setOnClickListener(this);
        tv_xiaoliang.setOnClickListener(this);
        tv_peisong.setOnClickListener(this);
        tv_shaixuan.setOnClickListener(this);
    }

    /**
     * Both requests start one after the other. When the shop response arrives, getShopList uses
     * whatever pintaiHDList holds at that moment, so activities from an earlier platform response
     * may be used.
     */
    private void initDatas() {
        initChoiceFilter();
        getPlatformGames();
        getShopList();
    }

    /**
     * Builds the four activity options and their callback. Running it again on retry replaces the
     * options but leaves filterType as it was.
     */
    private void initChoiceFilter() {
        // 店铺列表的活动筛选选项
        choiceFilters = new ArrayList<>();
        // The numeric ids 32, 22, 31 and 23 are the codes placed into filterType and sent to the
        // server; the string resources are only the labels.
        choiceFilters.add(new FiltrateBean.Children(getContext().getResources().getString(com.eltalin.common.R.string.First_reduction), 32, false));
        choiceFilters.add(new FiltrateBean.Children(getContext().getResources().getString(com.eltalin.common.R.string.Reduce_delivery_fee), 22, false));
        choiceFilters.add(new FiltrateBean.Children(getContext().getResources().getString(com.eltalin.common.R.string.Full_reduction), 31, false));
        choiceFilters.add(new FiltrateBean.Children(getContext().getResources().getString(com.eltalin.common.R.string.Free_shipping_fee), 23, false));

        //多选样式
        mcFilter.setClassDatas(choiceFilters, ChoiceItemView.class);

        //多选效果选择后回调
        mcFilter.setOnItemSelected(new MultipleChoiceView.OnItemChoice<FiltrateBean.Children>() {

            // Keeps filterType in step with the bar. For example, selecting 32 and then 22 gives
            // "32,22,", and deselecting 32 then gives "22,".
            @Override
            public void onItemChoice(int pos, boolean isChoice, FiltrateBean.Children children, List<FiltrateBean.Children> choicePos) {
                // The check is a substring search on the id text, and ids are appended with a
                // trailing comma so replace can remove "id," exactly.
                if (!filterType.contains(children.id + "")) {
                    if (isChoice) {
                        filterType += children.id + ",";
                    }
                } else {
                    if (!isChoice) {
                        filterType = filterType.replace(children.id + ",", "");
                    }
                }
                // Every toggle reloads the list, even when filterType did not change.
                getShopList();
            }
        });
    }


    /**
     * 呈现店铺列表
     */
    private void getShopList() {
        // Loads the first page of 10 shops for the saved region and coordinates, with the current
        // orderType and filterType. It then merges platform activities into each shop and hands
        // off to juli.
        page = 1;
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String province = SharePreferenceMethodUtils.getUserSelectProvince();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        String county = SharePreferenceMethodUtils.getUserSelectDistrict();
        // Longitude is passed before latitude in this call's argument order.
        ApiHomeActions.getRecommendShopList2(province,city,county,lng, lat, page + "", "10", orderType, filterType, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment is detached; returning early keeps
                // getActivity and getResources from running without a host.
                if (!isAdded()) {
                    return;
                }
                if (responseInfo != null && responseInfo.result != null) {
                    ShopListBeanV2 bean=null;
                    // A parse failure leaves bean null, so nothing is shown and the status view
                    // keeps its previous state.
                    try {
                        bean = JacksonUtil.json2pojo(responseInfo.result, ShopListBeanV2.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (bean!=null) {

                        // A status of 1 means success; any other status shows the server's error
                        // text as a toast.
                        if (1 == bean.getStatus()) {

                            // The merge runs only when there are shops and at least one active
                            // platform activity.
                            if (bean.getData()!= null && bean.getData().size() > 0 && pintaiHDList != null && pintaiHDList.size() > 0) {
                                // Maps a key to a one-item list holding a copy of an activity. The
                                // key is the activity id for bossType 1, and "agentId#activityId"
                                // for each agent of a bossType 3 activity.
                                Map<String, List<ShopListBeanV2.DataBean.GameListBean>> gameListMap=new LinkedHashMap<>();

                                //  赋值店铺参与的平台活动
                                for (int i = 0; i < pintaiHDList.size(); i++) {

                                    // 店铺参与游戏 筛选
                                    List<ShopListBeanV2.DataBean.GameListBean> gameListBeanList = new ArrayList<>();
                                    // Copies the platform activity into the shop's game-list type
                                    // so it can sit in the same list as the shop's own games.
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
                                    gameBean.setRuleList(pintaiHDList.get(i).getRuleList());
                                    gameBean.setAgentList(pintaiHDList.get(i).getAgentList());
                                    gameListBeanList.add(gameBean);


                                    // put replaces any earlier entry with the same activity id.
                                    if(pintaiHDList.get(i).getBossType()==1){
                                        gameListMap.put(pintaiHDList.get(i).getId()+"",gameListBeanList);
                                    }
                                    // Activity 5 with agents 12 and 7 gives the keys "12#5" and
                                    // "7#5". When a key already exists, the first entry is kept.
                                    if (pintaiHDList.get(i).getBossType()==3 && pintaiHDList.get(i).getAgentList()!=null){
                                        for (int j = 0; j <pintaiHDList.get(i).getAgentList().size() ; j++) {
                                            if(!gameListMap.containsKey(pintaiHDList.get(i).getAgentList().get(j).getAgentId()+"#"+pintaiHDList.get(i).getId())){
                                                gameListMap.put(pintaiHDList.get(i).getAgentList().get(j).getAgentId()+"#"+pintaiHDList.get(i).getId(),gameListBeanList);
                                            }
                                        }
                                    }
                                }

                                // Builds each shop's final game list from three parts: its own
                                // games, every bossType 1 activity, and the bossType 3 activities
                                // whose agent matches the shop.
                                for (int j = 0; j < bean.getData().size(); j++) {
                                    List<ShopListBeanV2.DataBean.GameListBean>  gameListBeans=new ArrayList<>();
                                    // When the shop already has games, its own list object is used
                                    // and extended in place; otherwise a new list is used.
                                    if(bean.getData().get(j).getGameList()!=null && bean.getData().get(j).getGameList().size()>0){
                                        gameListBeans = bean.getData().get(j).getGameList();
                                    }

                                    // All map values are scanned, but only bossType 1 entries pass
                                    // the check, so every shop gets every bossType 1 activity.
                                    for (List<ShopListBeanV2.DataBean.GameListBean> listBeans:gameListMap.values()) {
                                        if (ValidateUtil.isAbsList(listBeans)){
                                            for (int i = 0; i <listBeans.size() ; i++) {
                                                if (listBeans.get(i)!=null && listBeans.get(i).getBossType()!=null && listBeans.get(i).getBossType()==1){
                                                    gameListBeans.add(listBeans.get(i));
                                                }
                                            }
                                        }
                                    }


                                    // Keys without "#" split into one part and are skipped. So a
                                    // shop with agentId 7 gets activity 5 from "7#5", and nothing
                                    // from a bossType 1 key.
                                    if (bean.getData().get(j).getAgentId()!=null) {
                                        for (String key : gameListMap.keySet()) {
                                            if(!TextUtils.isEmpty(key)) {
                                                String[] split = key.split("#");
                                                if (split.length > 1 && split[0].equals(bean.getData().get(j).getAgentId() + "")) {
                                                    gameListBeans.addAll(gameListMap.get(key));
                                                }
                                            }
                                        }
                                    }
                                    bean.getData().get(j).setGameList(gameListBeans);

                                }
                            }
                            // On an empty result, dataBeanList is cleared and the status view is
                            // switched to empty.
                            if (ValidateUtil.isAbsList(bean.getData())) {
                                // juli runs 100 ms later through a Handler bound to the looper of
                                // the thread that delivers this callback. The status view keeps
                                // its current state until then.
                                dataBeanList = bean.getData();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        juli();
                                    }
                                }, 100);

                            } else {
                                dataBeanList = new ArrayList<>();
                                initAdapter(dataBeanList);
                            }

                        } else {
                            // The toast uses getActivity, which is safe here only because of the
                            // isAdded check above.
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                }
            }

            // On failure only a toast appears; dataBeanList and the adapter stay as they were.
            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.List_fetch_failed));
            }
        });
    }

    /**
     * 呈现可以参与的平台活动
     */
    private void getPlatformGames() {
        // Cleared before the request, so during the request the list is empty, and it stays empty
        // if the request fails.
        gameRuleBeanList.clear();
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        // Sends the saved city, latitude and longitude. Unlike the shop request, this callback
        // does no isAdded check, because it touches no views.
        ApiMineActions.getPlatForm(city,lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动" + responseInfo.result.toString());
                // Parsed with Gson rather than Jackson; the result is used with no null check.
                PlatformListBeanV2 bean = new Gson().fromJson(responseInfo.result, PlatformListBeanV2.class);
                if (1 == bean.getStatus()) {
                    // pintaiHDList is replaced only when the status is 1; on failure or another
                    // status it keeps the earlier activities.
                    pintaiHDList.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if(bean.getData().get(i)!=null) {
                            Long  nowTime = System.currentTimeMillis();
                            // An activity is kept only while the current time in milliseconds lies
                            // between its start and end times, both ends included.
                            if(bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime ){
                                pintaiHDList.add(bean.getData().get(i));
                                // Each non-null rule of a kept activity becomes its own
                                // GameRuleBean, which carries the activity's fields together with
                                // the rule's fields.
                                for (int x = 0; x <bean.getData().get(i).getRuleList().size() ; x++) {
                                    if(bean.getData().get(i).getRuleList().get(x)!=null){
                                        GameRuleBean   gameRuleBean = new GameRuleBean();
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
                                        // A bossType 3 activity with an empty agent list is still
                                        // kept in pintaiHDList, but continue skips its rules, so
                                        // none of them reach gameRuleBeanList.
                                        if (bean.getData().get(i).getBossType()!=null && bean.getData().get(i).getBossType()==3){
                                            String agentIds = "";
                                            if(!ValidateUtil.isAbsList(bean.getData().get(i).getAgentList())){
                                                continue;
                                            }
                                            for (int j = 0; j < bean.getData().get(i).getAgentList().size(); j++) {
                                                if(bean.getData().get(i).getAgentList().get(j)!=null && bean.getData().get(i).getAgentList().get(j).getAgentId()!=null){
                                                    // Agent ids are joined with a trailing comma. For
                                                    // example, agents 12 and 7 give "12,7,".
                                                    agentIds += bean.getData().get(i).getAgentList().get(j).getAgentId() + ",";
                                                }
                                            }
                                            gameRuleBean.setAgentList(bean.getData().get(i).getAgentList());
                                            gameRuleBean.setAgentIds(agentIds);
                                        }

                                        // The rule's goods fields are copied only when goods info
                                        // exists and has a name; otherwise those fields keep their
                                        // default values.
                                        if(bean.getData().get(i).getRuleList()!=null && bean.getData().get(i).getRuleList().get(x)!=null){
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());


                                            if(bean.getData().get(i).getRuleList().get(x).getGoodsInfo()!=null){
                                                if(bean.getData().get(i).getRuleList().get(x).getGoodsInfo()!=null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName()!=null){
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

                    // The stored table is cleared every time; it is refilled only when at least
                    // one rule was collected.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                    }
                }
            }

            // Failures are ignored, so pintaiHDList keeps its earlier contents.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 计算距离和配送费
     */
    private void juli() {
        // Fills in distances for dataBeanList, using saved coordinates when both are present and
        // otherwise a fresh location fix.
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            // The saved strings are converted with JYMathDoubleUtils.str2Double before being
            // passed to doDistance.
            doDistance(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        } else {
            // When there is no saved coordinate, a single high-accuracy fix is requested. The
            // distances are computed only if that fix returns a valid latitude and longitude while
            // the page is still shown, and otherwise the list is never shown.
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // The listener may be called after the user leaves the page, which is why it checks
            // isAdded before using the result.
            mLocationClient.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null && isAdded() && ValidateUtil.isLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                        doDistance(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    }
                }
            });
            //启动定位
            mLocationClient.startLocation();

        }


    }

    /**
     * Computes the straight-line distance from each shop to the given point, passes it to
     * calPSMoney, and then always ends in setShowGameList when the list has shops.
     */
    private void doDistance(Double lat, Double lng) {
        NaviLatLng startLatLng;
        NaviLatLng endLatLng;
        double length;
        if (ValidateUtil.isAbsList(dataBeanList)) {
            for (int pos = 0; pos < dataBeanList.size(); pos++) {
                // A shop whose length is already set is left alone, so existing values are not
                // computed again.
                if (dataBeanList.get(pos) != null && dataBeanList.get(pos).getLength() == null) {
                    double la = dataBeanList.get(pos).getLat();
                    double ln = dataBeanList.get(pos).getLng();
                    // A distance is computed when getIsRedingDistance is not 1, or when
                    // SysSettingUtils.isOverVersion returns false. Otherwise the shop's length and
                    // fee stay unset.
                    if (1 - SharePreferenceMethodUtils.getIsRedingDistance() != 0 || !SysSettingUtils.isOverVersion(getContext(), "4.4.55")) {
                        startLatLng = new NaviLatLng(la, ln);
                        endLatLng = new NaviLatLng(lat, lng);
                        // The shop is the start point and the user the end point;
                        // DistributionUtils.getDistance's result is passed through
                        // DoubleUtil.changeDouble1 before being stored.
                        length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        calPSMoney(length, pos);
                    }
                }
            }
            setShowGameList(dataBeanList);
        }
    }

    /**
     * Public entry that passes positive scores through JYMathDoubleUtils.round with 1 and builds
     * each shop's activity label list. It always finishes by showing dataBeanList, whichever list
     * was passed in.
     */
    public void setShowGameList(List<ShopListBeanV2.DataBean> dataList) {
        if (ValidateUtil.isAbsList(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                ShopListBeanV2.DataBean dataBean = dataList.get(i);
                if (dataBean != null) {
                    if (dataBean.getScore() != null && dataBean.getScore() > 0) {
                        dataBean.setScore(JYMathDoubleUtils.round(dataBean.getScore(), 1));
                    }
                    // Labels are built only when the shop has none yet. For example, game A with
                    // rules "x" and "y" plus game B with rule "z" gives ["x", "y", "z"].
                    if (!ValidateUtil.isAbsList(dataBean.getShowGameList())) {
                        List<ShopListBeanV2.DataBean.GameListBean> gameList = dataList.get(i).getGameList();
                        if (ValidateUtil.isAbsList(gameList)) {
                            List<String> nameList = new ArrayList<>();
                            for (int j = 0; j < gameList.size(); j++) {
                                if (gameList.get(j) != null) {
                                    List<PlatformListBeanV2.DataBean.RuleListBean> ruleList = gameList.get(j).getRuleList();
                                    if (ValidateUtil.isAbsList(ruleList)) {
                                        for (int k = 0; k < ruleList.size(); k++) {
                                            if (ruleList.get(k) != null) {
                                                String name = ruleList.get(k).getName();
                                                if (!ValidateUtil.isNull(name)) {
                                                    nameList.add(name);
                                                }
                                            }
                                        }
                                        // The same nameList is set again after each game, so the
                                        // shop ends up with the names from every game. If no game
                                        // has rules, no label list is set.
                                        dataBean.setShowGameList(nameList);
                                    }
                                }
                            }
                        }

                    }
                    // Writes by index into dataBeanList, so a list passed in must not be longer
                    // than dataBeanList. When dataList is dataBeanList, this puts back the same
                    // item.
                    dataBeanList.set(i, dataBean);
                }
            }
        }
        initAdapter(dataBeanList);
    }

    /**
     * 计算配送费
     */
    private void calPSMoney(double length, int i) {
        // Stores the distance and sets the fee according to the delivery pricing type saved in
        // preferences. Only types "3" and "2" set a fee; any other type stores the distance only.
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        dataBeanList.get(i).setLength(length);
        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
            //按距离
            Double over = 0d;
            Double distancePrice = 0d;
            // Type "3" uses the shop's own fields. Example: withinDistance 3, length 4.2,
            // fixedCost 5, oneKmCost 2 gives ceil(1.2) = 2 extra km, so 5 + 2 × 2 = 9.
            if (length > dataBeanList.get(i).getWithinDistance()) {
                //1 计算超出的公里数
                over = Math.ceil(JYMathDoubleUtils.sub(length, dataBeanList.get(i).getWithinDistance()));
                // 2 计算 超出距离的 费用  =  超出的公里数 * 每公里费用
                distancePrice = JYMathDoubleUtils.add(dataBeanList.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeanList.get(i).getOneKmCost()));

            } else {
                // 2 计算 在基础距离内的 费用  =   基础费用(类比起步费)
                distancePrice = dataBeanList.get(i).getFixedCost();
            }
            dataBeanList.get(i).setDistancePrice(distancePrice);

        } else if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("2")) {
            // 阶梯计算
            String priceStr = SharePreferenceMethodUtils.getShopDeliveryValue();
            String rangeStr = SharePreferenceMethodUtils.getShopDeliveryRange();
            String preStr = SharePreferenceMethodUtils.getShopDeliveryPre();

            /**
             计算逻辑

             1 经纬度 计算到 商家的距离

             2 初始距离range（KM）内 为1次价格  如 ￥price 元

             3 超过 range（KM）后 上浮 ￥pre元/KM

             ￥price = 起步价
             ￥pre   = 里程费
             */
            String distancePriceStr = priceStr;

            // Type "2" uses shared values from preferences rather than per-shop fields. Within
            // range, the fee is the saved price string unchanged.
            Double price = JYMathDoubleUtils.str2Double(priceStr);
            Double range = JYMathDoubleUtils.str2Double(rangeStr);
            Double pre = JYMathDoubleUtils.str2Double(preStr);
            // Example: price 4, range 2, pre 1.5, length 3.1 gives ceil(1.1) = 2 extra km, so 4 +
            // 2 × 1.5 = 7.0, which is then passed through JYMathDoubleUtils.round with 1.
            if (length > range) {
                //1  计算距离数
                Double dis = JYMathDoubleUtils.sub(length, range);
                //1  计算超出的公里数
                Double over = Math.ceil(dis);
                // 2 计算 超出距离的 费用  =  超出的公里数 * 每公里费用
                Double overFee = JYMathDoubleUtils.mul(over, pre);
                distancePriceStr = ((JYMathDoubleUtils.round(JYMathDoubleUtils.add(price, overFee), 1)) + "");
            }
            // If the price string cannot be converted, the exception is caught and the fee is set
            // to 0.
            try {
                dataBeanList.get(i).setDistancePrice(JYMathDoubleUtils.str2Double(distancePriceStr));
            } catch (Exception e) {
                dataBeanList.get(i).setDistancePrice(0d);
            }
        }
    }

    /**
     * Sets the status view to content or empty from the list, then shows the list in the
     * RecyclerView.
     */
    private void initAdapter(List<ShopListBeanV2.DataBean> datas) {
        if (ValidateUtil.isAbsList(datas)) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
        // The adapter and click listener are set up once. Later calls only give it new data with
        // setNewData and refresh.
        if (nearbyShopAdapter == null) {
            nearbyShopAdapter = new NearbyShopAdapter(datas, getContext());
            nearbyShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The shop is read from the adapter's own data, so a click matches what is on
                    // screen. The id, fee, name, image and isWork value are passed on to
                    // ShopUtils.gotoShop.
                    ShopListBeanV2.DataBean dataBean = nearbyShopAdapter.getData().get(position);
                    if (dataBean != null) {
                        ShopUtils.gotoShop(getActivity(), dataBean.getId() + "", dataBean.getDistancePrice(), dataBean.getShopName(), dataBean.getImageUrl(), dataBean.getIsWork());

                    }
                }
            });
            contentView.setAdapter(nearbyShopAdapter);
        } else {
            nearbyShopAdapter.setNewData(datas);
            nearbyShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus in the de.greenrobot package finds subscriber methods by their onEvent name prefix,
     * so this method gives register a CommonEvent handler. It receives every posted CommonEvent,
     * including the one scrollTop posts, and does nothing with it.
     */
    public void onEventMainThread(CommonEvent event) {

    }


    /**
     * The outer scrolling layout uses this RecyclerView to decide when scrolling passes between it
     * and the list.
     */
    @Override
    public View getScrollableView() {
        return contentView;
    }

    /**
     * Builds a new sort popup each time it is called and shows it under the given anchor.
     */
    private void showShaiXuanPopupWindow(View view) {

        sortPopupWindow = new PopupWindow();
        View popView = View.inflate(getActivity(), R.layout.home_shaixuan_pop, null);
        sortPopupWindow.setContentView(popView);
        sortPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        sortPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // A focusable, outside-touchable popup is dismissed by the back key or by a tap outside
        // it.
        sortPopupWindow.setFocusable(true);
        sortPopupWindow.setOutsideTouchable(true);

        // A translucent black background sits behind the popup's content.
        sortPopupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));

        initZongHePopView(popView);

        sortPopupWindow.showAsDropDown(view);
    }

    /**
     * Each sort option dismisses the popup, resets page, sets orderType and reloads. The tab
     * colors set in onClick are not changed here.
     */
    private void initZongHePopView(View popView) {

        TextView tv_zonghe = (TextView) popView.findViewById(R.id.tv_zonghe);
        TextView tv_pingfen = (TextView) popView.findViewById(R.id.tv_pingfen);
        TextView tv_start = (TextView) popView.findViewById(R.id.tv_start);
        TextView tv_yunfei = (TextView) popView.findViewById(R.id.tv_yunfei);
        View view_null = (View) popView.findViewById(R.id.view_null);

        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = SORT_TYPE.ZONGHE;
                getShopList();
            }
        });
        tv_pingfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = SORT_TYPE.PINGFEN;
                getShopList();
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = SORT_TYPE.QISONG;
                getShopList();
            }
        });
        tv_yunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                // Delivery fee sorts by the code the delivery-fee tab (tv_peisong) sends.
                orderType = SORT_TYPE.JULI;
                getShopList();
            }
        });
        // The blank area closes the popup without changing the sort.
        view_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });


    }

    /**
     * Posts CommonEvent 122 with the value "takeaway" to the default bus, for whatever subscribers
     * elsewhere handle it.
     */
    private void scrollTop() {
        //回滚到最顶部
        CommonEvent commonEvent = new CommonEvent(122);
        commonEvent.setValue("takeaway");
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * The two sort tabs highlight themselves in black and turn the others gray. Sort tabs and the
     * comprehensive option reload the list; the filter tab opens FlowPopWindow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the comprehensive popup does not reload; the reload happens only when an
            // option in the popup is chosen.
            case R.id.tv_comprehensive:
                tv_comprehensive.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.black));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.gray_6));
                showShaiXuanPopupWindow(ll_shaixuan);
                scrollTop();
                break;
            case R.id.tv_xiaoliang:
                tv_xiaoliang.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.gray_6));
                page = 1;
                // The sales tab sends the literal sort code "3" instead of a SORT_TYPE constant.
                orderType = "3";
                getShopList();
                break;

            case R.id.tv_peisong:
                tv_peisong.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.gray_6));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.gray_6));
                page = 1;
                // The delivery tab sends the literal sort code "2".
                orderType = "2";
                getShopList();
                break;

            // A new FlowPopWindow is built on each tap and shown under the filter row.
            case R.id.tv_shaixuan:
                FlowPopWindow flowPopWindow = new FlowPopWindow(getActivity());
                flowPopWindow.showAsDropDown(ll_shaixuan);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        // Collects selected ids from all groups. For example, 22 and 31 give
                        // "22,31,".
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
                            // Replaces filterType completely, so ids added earlier through the
                            // mcFilter bar are dropped, even though the bar still shows them as
                            // selected.
                            filterType = sb.toString();
                        } else {
                            filterType = "";
                        }
                        getShopList();
                    }

                    // Reset clears every activity filter and reloads the list.
                    @Override
                    public void onConfirmReset(List<FiltrateBean> dictList) {
                        filterType = "";
                        getShopList();
                    }
                });
                scrollTop();
                break;
        }
    }

}
