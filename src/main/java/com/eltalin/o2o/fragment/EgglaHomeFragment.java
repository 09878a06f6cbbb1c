/*
 * Drives a home screen made of a header of composed widgets above a two-column staggered goods
 * list, with red-packet popups, platform-activity caching and cart updates layered on top.
 * onViewCreated finds the views, creates the adapter with an empty list, hooks the scroll listener
 * and then starts the first network loads. Each load's callback feeds initAdapter or a popup.
 * EventBus events, registered in onCreateView and removed in onDestroyView, carry category picks,
 * cart changes and refresh requests back into the same load methods. The fields dataBean and
 * isAlreadyShowHB, and the popup fields contentView and sortPopupWindow, hold the state these
 * paths share.
 */
package com.eltalin.o2o.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaGetOrderListUtil;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.JacksonUtil;
import com.common.utils.ValidateUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.home.HongBaoListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.HomeNewRedpacketBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.home.NewUserRedPacket;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.utils.goods.ShowSpecsGoodsPopWindowsUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.eltalin.o2o.adapter.EgglaHomeGoodsAdapter;
import com.eltalin.o2o.bean.EgglaHomeClassBean;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.RedPacketBeanV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.eggla.EgglaContainerView;
import com.eltalin.o2o.widget.eggla.helper.EgglaCombinationHelper;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeBannerView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeCenterBannerView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeClassView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeGroupView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeIndustryView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeSearchView;
import com.eltalin.o2o.widget.eggla.home.PreferredGoodsView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * eggla首页
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class EgglaHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root inflated in onCreateView. initView looks up every child view from it, so it must be set
     * before onViewCreated runs initView.
     */
    private View mView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout egglaFragmentHomeLlContainer;
    private ImageView egglaFragmentHomeImgTuijian;
    /**
     * Bounds for the draggable egglaFragmentHomeImgTuijian button. Its width and height clamp each
     * move, and its horizontal midpoint decides which edge the button snaps to on release.
     */
    private RelativeLayout rl_listContainer;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the draggable button. ACTION_UP compares
     * against them to tell a tap with no movement at all from a drag.
     */
    private int startDownX = 0;
    private int startDownY = 0;
    /**
     * Class tab created inside the header by initCombinationView. It stays null until the first
     * initAdapter call builds the container, which preAdapter does in onViewCreated before any
     * load starts.
     */
    private EgglaHomeClassView egglaHomeClassView;
    private EgglaContainerView egglaContainerView;
    private EgglaHomeSearchView egglaFragmentHomeEsv;
    /**
     * Second class tab laid over the list. The scroll listener shows it only once the header has
     * scrolled up far enough, and synPosition and synScrollPosition keep both tabs in step.
     */
    private EgglaHomeClassView egglaFragmentHomeFloatEhcv;
    private EgglaHomeGoodsAdapter egglaHomeGoodsAdapter;
    /**
     * Set true by initDatas, and onResume reloads goods only once it is set. onViewCreated runs
     * initDatas before the first onResume, so even the first resume issues a reload.
     */
    private boolean initFlag = false;
    private OPERATING_DATA operatingUtils = null;
    /**
     * Last category picked through the DataBean event. When it is null or has an id of -1,
     * refreshGoods loads the recommended list instead of a category.
     */
    private EgglaHomeClassBean.DataBean dataBean;
    /**
     * getShareRedPacket replaces it with the server's info object, which may be null.
     * initClassPopView_FX reads its share price, and both claim handlers skip their work when it
     * is null.
     */
    private RedPacketBeanV2.InfoBean redPacketBean = new RedPacketBeanV2.InfoBean(); //分享红包
    private boolean isIntercept = false; //拖拽浮动View是否屏蔽点击
    /**
     * Guards initNewerRedPacket so the red-packet chain starts only once per reset. stopRefresh
     * clears it only when it ends an active pull-to-refresh, which lets the next showRedPacket
     * call run the chain again.
     */
    private boolean isAlreadyShowHB = false; //是否已经显示了红包

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        mView = inflater.inflate(R.layout.eggla_fragment_home, container, false);
        // The isRegistered check stops a repeated onCreateView on the same instance from
        // registering twice, which EventBus rejects. The matching unregister is in onDestroyView,
        // so events arrive only while a view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters. initView fills recyclerView and the class views, and preAdapter needs
        // recyclerView for setAdapter and builds the header. initListener reads
        // egglaFragmentHomeFloatEhcv, and initDatas runs last because it starts requests whose
        // callbacks touch all of these.
        initView();
        preAdapter();
        initListener();
        initDatas();
    }

    /**
     * Flattened activity rules built by getPlatformGames: one entry for each rule of each running
     * activity. The list is then written to SysDBUtils.
     */
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
    /**
     * Running activities from the last successful platform response, rebuilt from scratch on each
     * success.
     */
    private List<PlatformListBeanV2.DataBean> pintaiHDList = new ArrayList<>();

    private void initListener() {
        // onScrollStateChanged only calls through to the superclass; all the work happens in
        // onScrolled on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.eTag("Eggla悬浮", "" + dx);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The check passes only for the StaggeredGridLayoutManager set in initView; with
                // any other manager the floating tab is never toggled.
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // Shows the floating tab once the bottom of adapter position 0 rises above the
                    // tab's height. Example: top -500 and height 600 put the bottom at 100; with a
                    // tab height of 120, 100 < 120, so the tab becomes visible. When position 0 is
                    // off screen, findViewByPosition returns null and the tab keeps its current
                    // visibility.
                    View viewByPosition = linearLayoutManager.findViewByPosition(0);
                    if (viewByPosition != null) {
                        int top = viewByPosition.getTop();
                        int i = viewByPosition.getHeight() + top;
                        int floatTabHeight = egglaFragmentHomeFloatEhcv.getHeight();
                        LogUtils.eTag("Eggla悬浮", "floatTabHeight:" + floatTabHeight);
                        if (i < floatTabHeight) {
                            egglaFragmentHomeFloatEhcv.setVisibility(View.VISIBLE);
                        } else {
                            egglaFragmentHomeFloatEhcv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取活动
     */
    private void getPlatformGames() {
        // The list is cleared when the request is sent, not in the callback, so it stays empty
        // until a successful response arrives.
        gameRuleBeanList.clear();
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        // Location and city come from the user's saved selection, not a fresh position fix.
        ApiMineActions.getPlatForm(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动" + responseInfo.result.toString());
                PlatformListBeanV2 bean = new Gson().fromJson(responseInfo.result, PlatformListBeanV2.class);
                // Only status 1 is handled. Any other status, and onFailure, leave the list stored
                // in SysDBUtils untouched.
                if (1 == bean.getStatus()) {
                    pintaiHDList.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // An activity counts as running when startTime <= now <= endTime,
                            // compared against System.currentTimeMillis(), with both ends
                            // inclusive. Example: start 1000, end 5000 and now 5000 still
                            // qualifies.
                            Long nowTime = System.currentTimeMillis();
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                pintaiHDList.add(bean.getData().get(i));

                                // Each non-null rule gets its own GameRuleBean that repeats the
                                // activity-level fields. Two running activities with three and two
                                // rules therefore give five entries.
                                for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {

                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        //活动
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

                                        //代理
                                        if (bean.getData().get(i).getBossType() != null && bean.getData().get(i).getBossType() == 3) {
                                            // bossType 3 carries agent data. When
                                            // ValidateUtil.isAbsList rejects the agent list,
                                            // continue moves on to the next rule, so no entry is
                                            // added for that rule at all.
                                            String agentIds = "";
                                            if (!ValidateUtil.isAbsList(bean.getData().get(i).getAgentList())) {
                                                continue;
                                            }
                                            for (int j = 0; j < bean.getData().get(i).getAgentList().size(); j++) {
                                                if (bean.getData().get(i).getAgentList().get(j) != null && bean.getData().get(i).getAgentList().get(j).getAgentId() != null) {
                                                    // Agent ids are joined with a trailing comma, so ids
                                                    // 12 and 3 become "12,3,".
                                                    agentIds = agentIds + bean.getData().get(i).getAgentList().get(j).getAgentId() + ",";
                                                }
                                            }
                                            // The entry stores both the raw agent list and the
                                            // joined id string.
                                            gameRuleBean.setAgentList(bean.getData().get(i).getAgentList());
                                            gameRuleBean.setAgentIds(agentIds);
                                        }
                                        //规则
                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());

                                            //赠品
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                // Gift fields are copied only when goodsInfo exists
                                                // and has a name; otherwise the entry keeps only the
                                                // activity and rule fields.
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
                    // The stored list is cleared first in both branches. SysDBUtils therefore ends
                    // up holding exactly this response's entries, or nothing when no activity is
                    // running.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        //初始化
        EgglaGetOrderListUtil.init(getContext().getApplicationContext());

        if (initFlag) {
            refreshGoods();
        }
    }


    private void preAdapter() {
        // Starts the adapter with an empty list so the header and the RecyclerView exist before
        // any response. On later calls from the language events it resets the shown data to empty.
        List<EgglaHomeClassGoods.DataBean> dataBeans = new ArrayList<>();
        initAdapter(dataBeans);
    }

    //初始化商品列表
    private void initAdapter(List<EgglaHomeClassGoods.DataBean> dataBeans) {
        // The first call builds the header container, the combination widgets and the adapter with
        // its listeners, once. Every later call only swaps the data.
        if (egglaHomeGoodsAdapter == null) {
            if (egglaContainerView == null) {
                egglaContainerView = new EgglaContainerView(getContext());
                initCombinationView();
            }
            // The header container is passed into the adapter together with the goods list.
            egglaHomeGoodsAdapter = new EgglaHomeGoodsAdapter(getActivity(), egglaContainerView, dataBeans);
            egglaHomeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Company users get no navigation. Other users open the goods detail screen
                    // with the shop, category and goods ids taken from the clicked row's data.
                    if (!EgglaDataUtils.isCompanyUser()) {
                        EgglaHomeClassGoods.DataBean dataBean = egglaHomeGoodsAdapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putLong("shopId", dataBean.getShopId());
                        bundle.putLong("categoryId", dataBean.getCategoryId());
                        bundle.putLong("goodsId", dataBean.getId());
                        EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);

                    }
                }
            });

            // The two callback shapes route differently. The two-argument updateProduct writes the
            // cart directly. The three-argument one first asks the server how many units were
            // already bought, so the purchase limit can be set.
            egglaHomeGoodsAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean shopCarBean, int op) {
                    updateGoods(shopCarBean, op, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean shopCarBean, int op, boolean ischeck) {
                    // Goes through getHasBuyCount, whose success and failure paths both end in
                    // updateGoods with both flags true.
                    getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), op);
                }

                @Override
                public void delShop(Long shopId) {

                }
            });
            egglaHomeGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    EgglaHomeClassGoods.DataBean dataBean = egglaHomeGoodsAdapter.getData().get(position);
                    switch (view.getId()) {
                        // The ll_btn_sel button has two paths. When the Hanmei style flag is "1",
                        // it opens the full detail screen. Otherwise getGoodsDetail fetches the
                        // goods and shows the spec picker in place.
                        case R.id.ll_btn_sel: {
                            if (!EgglaDataUtils.isCompanyUser()) {
                                if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("shopId", dataBean.getShopId());
                                    bundle.putLong("categoryId", dataBean.getCategoryId());
                                    bundle.putLong("goodsId", dataBean.getId());
                                    EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                                } else {
                                    getGoodsDetail(dataBean.getShopId(), dataBean.getCategoryId(), dataBean.getId());
                                }

                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
            });

            // Attached once here; the else branch below reuses the same adapter instance.
            recyclerView.setAdapter(egglaHomeGoodsAdapter);
        } else {
            // setNewData replaces the whole list, then notifyItemRangeInserted reports
            // dataBeans.size() new rows starting at adapter position 0.
            egglaHomeGoodsAdapter.setNewData(dataBeans);
            egglaHomeGoodsAdapter.notifyItemRangeInserted(0, dataBeans.size());
        }
    }

    /**
     * 获得商品详情
     */
    private void getGoodsDetail(Long shopId, Long categoryId, Long goodsId) {
        // The ids are sent as strings built by concatenation, so a null Long would be sent as the
        // text "null".
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean bean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                // The spec popup is shown only for status 1 with both info and shop info present.
                // Exceptions thrown inside showSpec are caught and printed instead of propagating.
                if (1 == bean.getStatus() && bean.getInfo() != null && bean.getInfo().getShopInfo() != null) {
                    try {
                        // The popup is anchored to egglaFragmentHomeLlContainer. It receives the
                        // shared user name, the ids and the money flag from sysCommon, and the
                        // literals 0 and 2 are passed straight through.
                        new ShowSpecsGoodsPopWindowsUtil().showSpec(bean, getActivity(), egglaFragmentHomeLlContainer, 0, SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId, 2, sysCommon.getMoneyFlag(getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 更新商品
     */
    private void updateGoods(ShopCarBean shopCarBeanPar, int op, boolean isUpdateDB, boolean isUpdateTable) {
        // A null input does nothing. Otherwise a fresh ShopCarBean is built field by field from
        // the input, so the database receives this copy rather than the caller's object.
        if (shopCarBeanPar != null) {
            int markId = 0;
            // Without a current ShopInfoBean and its info, the method does nothing: no database
            // write and no events.
            ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
            if (shopInfoBean != null) {
                ShopInfoBean.InfoBean infoBean = shopInfoBean.getInfo();
                if (infoBean != null) {
                    String goodsAttrVals = "";
                    // An empty or null attribute value becomes "", so the database lookup below
                    // always gets a non-null string.
                    if (!TextUtils.isEmpty(shopCarBeanPar.goodsAttrVals)) {
                        goodsAttrVals = shopCarBeanPar.goodsAttrVals;
                    }
                    ShopCarBean shopCarBean = new ShopCarBean();
                    shopCarBean.setNumber(shopCarBeanPar.getNumber());
                    // markId starts at 0 and is replaced by the id of an existing cart row for the
                    // same item when the lookup below finds one.
                    shopCarBean.setMarkId(markId);
                    shopCarBean.setUsername(shopCarBeanPar.getUsername());
                    shopCarBean.setShopId(shopCarBeanPar.getShopId());
                    shopCarBean.setShopName(shopCarBeanPar.getShopName());
                    shopCarBean.setType(1);
                    shopCarBean.setCategoryId(shopCarBeanPar.getCategoryId());
                    shopCarBean.setGoodsId(shopCarBeanPar.getGoodsId());
                    shopCarBean.setSpecsId(shopCarBeanPar.getSpecsId());
                    shopCarBean.setIsZhekou(shopCarBeanPar.getIsZhekou());
                    if (shopCarBeanPar.getSpecsName() != null) {
                        shopCarBean.setSpecsName(shopCarBeanPar.getSpecsName());
                    } else {
                        shopCarBean.setSpecsName("");
                    }
                    shopCarBean.goodsAttrVals = goodsAttrVals;
                    shopCarBean.setShopName(shopCarBeanPar.getShopName());
                    // Only the shop language name comes from the current shop info rather than
                    // from the input bean.
                    shopCarBean.setShopNameLang(ValidateUtil.isNotNull(infoBean.getShopNameLang()) ? infoBean.getShopNameLang() : "");
                    shopCarBean.setImageUrl(shopCarBeanPar.getImageUrl());
                    shopCarBean.setImageUrlB(shopCarBeanPar.getImageUrlB());
                    shopCarBean.setGoodsName(shopCarBeanPar.getGoodsName());
                    shopCarBean.setPrice(shopCarBeanPar.getPrice());
                    shopCarBean.setIsMultiSpecs(shopCarBeanPar.getIsMultiSpecs());
                    shopCarBean.setIsPeisong(shopCarBeanPar.getIsPeisong());
                    shopCarBean.setIsDaodian(shopCarBeanPar.getIsDaodian());
                    // The delivery fee and start-free amount are stored as strings built by
                    // concatenation.
                    shopCarBean.setYunfei(shopCarBeanPar.getYunfei() + "");
                    shopCarBean.setStartFree(shopCarBeanPar.getStartFree() + "");
                    shopCarBean.setLat(shopCarBeanPar.getLat());
                    shopCarBean.setLng(shopCarBeanPar.getLng());
                    shopCarBean.setStock(shopCarBeanPar.getStock());
                    shopCarBean.setSchoolId(shopCarBeanPar.getSchoolId());
                    shopCarBean.setPacketPrice(shopCarBeanPar.getPacketPrice());
                    shopCarBean.setGoodsPacketPrice(shopCarBeanPar.getGoodsPacketPrice());
                    shopCarBean.setAppointAfterTime(shopCarBeanPar.getAppointAfterTime());
                    shopCarBean.setAppointAfterDate(shopCarBeanPar.getAppointAfterDate());
                    shopCarBean.setIsAppointment(shopCarBeanPar.getIsAppointment());
                    shopCarBean.setFreeYunFei(shopCarBeanPar.getFreeYunFei());
                    shopCarBean.setFixedCost(shopCarBeanPar.getFixedCost());
                    shopCarBean.setWithinDistance(shopCarBeanPar.getWithinDistance());
                    shopCarBean.setOneKmCost(shopCarBeanPar.getOneKmCost());
                    shopCarBean.setGroup(shopCarBeanPar.isGroup());
                    shopCarBean.setExpectDeliveryTime(shopCarBeanPar.getExpectDeliveryTime());
                    // 原价 & 重量
                    shopCarBean.setOriginalPrice(shopCarBeanPar.getOriginalPrice());
                    shopCarBean.setWeight(shopCarBeanPar.getWeight());

                    //重量属性
                    shopCarBean.setWithinWeight(shopCarBeanPar.getWithinWeight());
                    shopCarBean.setFixedWeightCost(shopCarBeanPar.getFixedWeightCost());
                    shopCarBean.setOneKgWeightCost(shopCarBeanPar.getOneKgWeightCost());

                    shopCarBean.setSchoolName(shopCarBeanPar.getSchoolName());
                    shopCarBean.setAgentId(shopCarBeanPar.getAgentId());

                    //限购
                    shopCarBean.setCanBuyCount(shopCarBeanPar.getCanBuyCount());
                    shopCarBean.setCanBuyType(shopCarBeanPar.getCanBuyType());
                    shopCarBean.setCanBuyTimes(shopCarBeanPar.getCanBuyTimes());
                    shopCarBean.setCheckStock(shopCarBeanPar.getCheckStock());
                    //库存
                    shopCarBean.setStock(shopCarBeanPar.getStock());
                    shopCarBean.setCloudGoodType(shopCarBeanPar.getCloudGoodType());

                    //是否赠品
                    shopCarBean.setFreeGoods(shopCarBeanPar.isFreeGoods());

                    //多规格商品阶梯参数
                    if (ValidateUtil.isNotNull(shopCarBeanPar.getGoodsPriceNumberJson())) {
                        try {
                            shopCarBean.setGoodsPriceNumberJson(shopCarBeanPar.getGoodsPriceNumberJson());
                        } catch (Exception e) {
                        }
                    }

                    // The match key is shop id, goods id, specs id, attribute string and current
                    // user name. Only the first hit's markId is taken, so the bean passed to
                    // saveOrUpdateShopCarBean carries that row's id.
                    List<ShopCarBean> carBeans = SysDBUtils.getInstance().getDbGoodsList(shopCarBeanPar.getShopId(), shopCarBeanPar.getGoodsId(), shopCarBean.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
                    if (carBeans != null && carBeans.size() > 0 && carBeans.get(0) != null) {
                        shopCarBean.setMarkId(carBeans.get(0).getMarkId());
                    }

                    //是否限购
                    if (shopCarBean.getCanBuyType() != null && shopCarBean.getCanBuyType() > 0) {
                        // A positive canBuyType keeps the limit computed upstream, for example by
                        // getHasBuyCount. A null, zero or negative type stores -1, the value
                        // getHasBuyCount also uses for no limit.
                        shopCarBean.setLimitCount(shopCarBeanPar.getLimitCount());
                    } else {
                        shopCarBean.setLimitCount(-1);
                    }

                    if (isUpdateDB) {
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
                    }
                    // Event 51 carries op and the new bean, tagged with this class's name as the
                    // source page. This fragment's own key-51 handler then calls refreshGoods.
                    // Event 106 is posted right after with no payload.
                    if (isUpdateTable) {
                        shopCarBean.setFromPageName(getClass().getName());
                        EventBus.getDefault().post(new CommonEvent(51, op, shopCarBean));
                        EventBus.getDefault().post(new CommonEvent(106));
                    }
                }
            }
        }
    }

    /**
     * 获取商品限购还可以购买数量
     */
    private void getHasBuyCount(ShopCarBean shopCarBean, Integer canBuyType, int op) {
        // Maps canBuyType 1 to query type 0 and canBuyType 2 to query type 1; every other value
        // sends 0.
        int type = 0;
        if (canBuyType == 1) {
            type = 0;
        }
        if (canBuyType == 2) {
            type = 1;
        }
        // Every outcome ends in updateGoods with both flags true, so the cart change is applied
        // even when the count query fails or its body cannot be parsed.
        ApiOrderActions.getGoodsHasBuyCount(shopCarBean.getGoodsId() + "", type + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            //不限购
                            if (canBuyType == null || canBuyType == 0) {
                                // canBuyType 0 or null means no limit, which is stored as -1.
                                shopCarBean.setLimitCount(-1);
                            } else {
                                // info is parsed as the number already bought. Example:
                                // canBuyTimes 2 and info 2 gives 2 >= 2, so a toast appears and
                                // limitCount becomes 0; info 1 instead sets limitCount to
                                // canBuyCount.
                                if (Integer.valueOf(bean.getInfo().toString()) >= shopCarBean.getCanBuyTimes()) {
                                    ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                    shopCarBean.setLimitCount(0);
                                } else {
                                    shopCarBean.setLimitCount(shopCarBean.getCanBuyCount());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateGoods(shopCarBean, op, true, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                updateGoods(shopCarBean, op, true, true);
            }
        });
    }

    //加载组合View
    private void initCombinationView() {
        // The widgets appear in the header in registration order. With hasIndustry "0": banner,
        // group, optional preferred goods, center banner, class tab. With "1": banner, industry,
        // optional preferred goods, group, center banner, class tab. Any other value leaves out
        // both group and industry.
        String hasIndustry = SharePreferenceMethodUtils.getHasIndustry();
        String hasPrerenceType = SharePreferenceMethodUtils.getHasPrerenceType();
        EgglaCombinationHelper helper = new EgglaCombinationHelper();
        helper.regist(EgglaHomeBannerView.class);
        if (ValidateUtil.isNotNull(hasIndustry) && "0".equals(hasIndustry)) {
            helper.regist(EgglaHomeGroupView.class);
        }
        if (ValidateUtil.isNotNull(hasIndustry) && "1".equals(hasIndustry)) {
            helper.regist(EgglaHomeIndustryView.class);
        }
        // Preferred goods are registered only when hasPrerenceType is exactly "2", whatever
        // hasIndustry holds.
        if (ValidateUtil.isNotNull(hasPrerenceType) && "2".equals(hasPrerenceType)) { //优选好货
            helper.regist(PreferredGoodsView.class);
        }
        if (ValidateUtil.isNotNull(hasIndustry) && "1".equals(hasIndustry)) {
            helper.regist(EgglaHomeGroupView.class);
        }
        helper.regist(EgglaHomeCenterBannerView.class);
        // The class tab is registered as an instance, not a class, so the fragment keeps a
        // reference for hideOrShowClassItem, synPosition and synScrollPosition.
        egglaHomeClassView = new EgglaHomeClassView(getContext());
        helper.regist(egglaHomeClassView);
        // All registrations are done before init receives the helper.
        egglaContainerView.init(helper);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Created only once; later calls from the language events reuse it. tuijian relies on it
        // being non-null.
        if (operatingUtils == null) {
            operatingUtils = new OPERATING_DATA();
        }
        initFlag = true;
        SysSettingUtils.getSysApiVersion(getActivity());
        // Three independent requests start here: recommended goods, platform activities and the
        // red-packet chain. Their callbacks can finish in any order.
        initTJList();
        getPlatformGames();
        showRedPacket();
    }

    /**
     * 初始化红包
     **/
    private void showRedPacket() {
        // Red packets always start from the newcomer check; the list popup and the share popup are
        // reached only through its branches.
        initNewerRedPacket();
    }

    /**
     * 新人红包
     */
    private void initNewerRedPacket() {
        // Decision once per reset. Newcomer packets off: red-packet list. On and this user already
        // recorded as claimed: list. On, not claimed, but has orders: list. On, not claimed and no
        // orders: newcomer popup.
        if (!isAlreadyShowHB) {
            isAlreadyShowHB = true;
            String hasNewUserRedPacket = SharePreferenceMethodUtils.getHasNewUserRedPacket();
            if (ValidateUtil.isNotNull(hasNewUserRedPacket) && "1".equalsIgnoreCase(hasNewUserRedPacket)) {
                // getHaveHongBao holds the user name written when a packet was claimed; a match
                // with the current user name means this user has already claimed.
                if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getHaveHongBao()) && SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())) {
                    getRedEnvelopesList();
                } else {
                    if (SharePreferenceMethodUtils.getHasOrder() != 0) {
                        getRedEnvelopesList();
                    } else {
                        getNewUserHongBao();
                    }
                }
            } else {
                getRedEnvelopesList();
            }
        }
    }

    /**
     * 分享红包
     */
    private void initShareRedPacket() {
        // Runs only when share packets are on, the current user is not recorded as having claimed,
        // and getHasOrder() is 0. It is reached from getRedEnvelopesList when the count of usable
        // packets is unchanged.
        String hasShareRedPacket = SharePreferenceMethodUtils.getHasShareRedPacket();
        if (ValidateUtil.isNotNull(hasShareRedPacket) && "1".equalsIgnoreCase(hasShareRedPacket)) {
            if ((!ValidateUtil.isNotNull(SharePreferenceMethodUtils.getHaveHongBao()) || !SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())) && SharePreferenceMethodUtils.getHasOrder() == 0) {
                getShareRedPacket();
            }
        }
    }

    /***
     * 获取分享红包信息
     */
    private void getShareRedPacket() {
        ApiHomeActions.getRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取分享红包信息" + responseInfo.result.toString());
                RedPacketBeanV2 bean = new Gson().fromJson(responseInfo.result, RedPacketBeanV2.class);
                if (1 == bean.getStatus()) {
                    redPacketBean = bean.getInfo();
                    if (redPacketBean != null) {
                        // timeStamp() is parsed as a long and compared with the packet's window,
                        // start inclusive and end exclusive. A missing start or end time means no
                        // popup.
                        long currentTime = Long.parseLong(DateTimeUtils.timeStamp());
                        if (redPacketBean.getStartTime() != null) {
                            if (redPacketBean.getStartTime() <= currentTime && (redPacketBean.getEndTime() != null && redPacketBean.getEndTime() > currentTime)) {
                                // Without an access token the popup is shown. Logged-in users see
                                // it only if they have not claimed yet.
                                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                                    showClassPopupWindow_FX(mView, 1);
                                } else {
                                    if (!SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())) {
                                        showClassPopupWindow_FX(mView, 1);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any status other than 1 shows the server's error text as a toast.
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                // A failure toasts the Positioning_failed string, the same text
                // getRedEnvelopesList uses on failure.
                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
            }
        });
    }

    /*** 新人红包**/
    private void getNewUserHongBao() {
        ApiHomeActions.getNewRedpacketInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Returns early once the fragment is detached, because the popup and the toasts
                // need an activity.
                if (getActivity() == null) {
                    return;
                }
                if (responseInfo != null && responseInfo.result != null) {
                    NewUserRedPacket bean = new Gson().fromJson(responseInfo.result, NewUserRedPacket.class);
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            String currentTime = DateTimeUtils.timeStamp();
                            if (bean.getInfo() != null && bean.getInfo().getStartTime() != null) {
                                // Both ends of the window are exclusive here. Example: with start
                                // 100 and end 200, now 100 shows nothing, while now 150 opens the
                                // type-1 popup.
                                if (Long.parseLong(currentTime) > bean.getInfo().getStartTime() && Long.parseLong(currentTime) < bean.getInfo().getEndTime()) {
                                    showClassPopupWindow(mView, 1, 0.0);
                                }
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * 新人红包弹窗
     */
    private View contentView;
    /**
     * contentView and sortPopupWindow are shared by every red-packet popup, so each new popup
     * replaces the previous references. The isShowing guards stop two guarded popups from
     * stacking.
     */
    private PopupWindow sortPopupWindow;
    private LinearLayout ll_image;
    private TextView tv_price;
    private Button bt_button;

    private void showClassPopupWindow(View view, int type, Double price) {
        // Skipped entirely while the popup held in sortPopupWindow is showing. Types 1, 2 and 3
        // choose among three layouts, and only types 1 and 2 get their child views wired below.
        if (sortPopupWindow == null || !sortPopupWindow.isShowing()) {
            if (1 == type) {
                contentView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.popwindow_red_envelopes_new, null);
            } else if (2 == type) {
                contentView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.popwindow_red_envelopes_list_new, null);
            } else if (3 == type) {
                contentView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.popwindow_red_envelopes_old, null);
            }
            // A width and height of -1 mean MATCH_PARENT, so the popup covers the screen. Passing
            // true makes it focusable.
            sortPopupWindow = new PopupWindow(contentView, -1, -1, true);
            sortPopupWindow.setTouchable(true);
            sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // A tap anywhere on the root dismisses the popup; child views with their own listeners
            // handle their own taps.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopupWindow.dismiss();
                }
            });

            // Returning false lets every touch continue through normal dispatch.
            sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Replaces the empty BitmapDrawable set above with the black_50 color as the
            // full-screen backdrop.
            sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
            if (1 == type) {
                initClassPopView();
            } else if (2 == type) {
                initClassPopView2(price);
            }
            // Anchored below the search view with no offset.
            sortPopupWindow.showAsDropDown(egglaFragmentHomeEsv, 0, 0);

        }
    }

    /*** 初始化新人红包项*/
    private void initClassPopView() {
        // The claim area dismisses the popup first, then records the current user as having
        // claimed before any network call. It then claims when logged in, or opens login
        // otherwise.
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (redPacketBean != null) {
                    // Once the user name is written here, initNewerRedPacket and
                    // initShareRedPacket treat this user as claimed, whatever the claim request
                    // later returns.
                    SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
                    String token = SharePreferenceMethodUtils.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        pullNewerRedPacket();
                    } else {
                        LoginUtils.gotoLogin(getContext());
                    }
                }
            }
        });
    }

    /**
     * 新人领取红包
     */
    private void pullNewerRedPacket() {
        ApiHomeActions.getNewRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    HomeNewRedpacketBean bean = new Gson().fromJson(responseInfo.result, HomeNewRedpacketBean.class);
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            // The type-1 popup was dismissed before this request, so the isShowing
                            // guard passes and the type-2 popup opens with the returned price.
                            showClassPopupWindow(mView, 2, bean.getInfo().getPrice());
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }


    /**
     * 初始化新人红包项
     */
    private void initClassPopView2(Double price) {
        // Records the claim again, now that the server has answered with status 1.
        SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        bt_button = (Button) contentView.findViewById(R.id.bt_button);
        // Example: a price of 8.5 shows the currency string followed by "8.5"; a null price shows
        // "0.0".
        if (price != null) {
            tv_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + price);
        } else {
            tv_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
        }

        bt_button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
    }

    /**
     * 分享红包弹窗
     */
    private void showClassPopupWindow_FX(View view, int type) {
        // Same guard and window setup as showClassPopupWindow, using a single share layout for
        // type 1.
        if (sortPopupWindow == null || !sortPopupWindow.isShowing()) {
            if (1 == type) {
                contentView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.popwindow_red_envelopes, null);
            }
            sortPopupWindow = new PopupWindow(contentView, -1, -1, true);
            sortPopupWindow.setTouchable(true);
            sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopupWindow.dismiss();
                }
            });

            sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
            if (1 == type) {
                initClassPopView_FX();
            }
            sortPopupWindow.showAsDropDown(egglaFragmentHomeEsv, 0, 0);


        }
    }

    //分享红包弹窗填充
    private void initClassPopView_FX() {
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);

        // The amount is the raw getSharePrice() value turned into text, with no currency prefix.
        tv_money.setText(redPacketBean.getSharePrice() + "");
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (redPacketBean != null) {
                    SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
                    String token = SharePreferenceMethodUtils.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        String username = SharePreferenceMethodUtils.getShareUserName();
                        // Logged-in users get the share page opened with their user name and
                        // token; tuijian makes the same call.
                        WebViewUtils.openShareRedPacket(getActivity(), username, token);
                    } else {
                        LoginUtils.gotoLogin(getContext());
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
    }

    /**
     * 领取红包
     */
    private void getRedEnvelopesList() {

        if (SharePreferenceMethodUtils.getAccessToken() != null || !TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
            // Requests page 1 with up to 100 entries. Only packets that are unused (isUsed 0) and
            // not yet expired count.
            ApiMineActions.getRedEnvelopesList("1", "100", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (getActivity() == null) {
                        return;
                    }
                    RedEnvelopesBean bean = null;
                    try {
                        bean = JacksonUtil.json2pojo(responseInfo.result, RedEnvelopesBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            List<RedEnvelopesBean.DataBean> redListBean = new ArrayList<>();
                            if (bean.getData() != null) {
                                // Expiry compares timeStamp() with each endTime, so a packet
                                // ending exactly now is excluded.
                                long currtTime = Long.parseLong(DateTimeUtils.timeStamp());
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    if (currtTime < bean.getData().get(i).getEndTime() && bean.getData().get(i).getIsUsed() == 0) {
                                        redListBean.add(bean.getData().get(i));
                                    }
                                }
                                // The stored HongBaoSize string works as a change detector.
                                // Example: stored "3" with 4 usable packets stores "4" and shows
                                // the list. Stored "3" with 3 usable packets falls through to the
                                // share-packet check. With no usable packets, neither popup opens.
                                if (redListBean.size() > 0) {
                                    if (!SharePreferenceMethodUtils.getHongBaoSize().equals(redListBean.size() + "")) {
                                        SharePreferenceMethodUtils.putHongBaoSize(redListBean.size() + "");
                                        showRedEnvelopesList(mView, redListBean);
                                    } else {
                                        //显示分享红包
                                        initShareRedPacket();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    System.out.print(e.getExceptionCode() + "," + s + e.toString());
                    // A failure prints the exception code and message to standard output, then
                    // toasts Positioning_failed.
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));

                }
            });
        }

    }

    /**
     * 红包列表弹窗
     */
    private void showRedEnvelopesList(View view, List<RedEnvelopesBean.DataBean> redListBean) {
        // Unlike the other two popup builders, this one has no isShowing guard: it always inflates
        // a new list layout and replaces sortPopupWindow.
        contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popwindow_red_list, null);
        sortPopupWindow = new PopupWindow(contentView, -1, -1, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });

        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));

        ListView lv_listview = (ListView) contentView.findViewById(R.id.lv_listview);
        // HongBaoListAdapter shows the filtered packets. Tapping any row only dismisses the popup.
        HongBaoListAdapter hongBaoListAdapter = new HongBaoListAdapter(getActivity(), redListBean);
        lv_listview.setAdapter(hongBaoListAdapter);

        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sortPopupWindow.dismiss();
            }
        });

        sortPopupWindow.showAsDropDown(egglaFragmentHomeEsv, 0, 0);
    }


    //请求推荐
    private void initTJList() {
        // The saved location shop id is the only request argument.
        String userSelectLocationShopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        ApiHomeActions.getHomeRecommend(userSelectLocationShopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Stops the spinner first on every success, even for a non-1 status. When a
                // pull-to-refresh was active, stopRefresh also re-arms the red-packet chain.
                stopRefresh();
                LogUtils.eTag("Eggla推荐", responseInfo.result);
                EgglaHomeClassGoods egglaHomeClassGoods = new Gson().fromJson(responseInfo.result, EgglaHomeClassGoods.class);
                if (egglaHomeClassGoods != null) {
                    if (1 == egglaHomeClassGoods.getStatus()) {
                        List<EgglaHomeClassGoods.DataBean> data = egglaHomeClassGoods.getData();
                        if (data != null) {
                            // The list goes to initAdapter even when it is empty; its size then
                            // decides whether class item 0 stays visible on both tabs. Empty data,
                            // null data, a non-1 status or a failure all hide that item.
                            initAdapter(data);
                            if (data.size() <= 0) {
                                egglaHomeClassView.hideOrShowClassItem(0, View.GONE);
                                egglaFragmentHomeFloatEhcv.hideOrShowClassItem(0, View.GONE);
                            } else {
                                egglaHomeClassView.hideOrShowClassItem(0, View.VISIBLE);
                                egglaFragmentHomeFloatEhcv.hideOrShowClassItem(0, View.VISIBLE);
                            }
                        } else {
                            egglaHomeClassView.hideOrShowClassItem(0, View.GONE);
                            egglaFragmentHomeFloatEhcv.hideOrShowClassItem(0, View.GONE);
                        }
                    } else {
                        egglaHomeClassView.hideOrShowClassItem(0, View.GONE);
                        egglaFragmentHomeFloatEhcv.hideOrShowClassItem(0, View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                egglaHomeClassView.hideOrShowClassItem(0, View.GONE);
                egglaFragmentHomeFloatEhcv.hideOrShowClassItem(0, View.GONE);
                stopRefresh();
            }
        });
    }

    /**
     * 请求分类商品
     *
     * @param dataBean 分类信息
     */
    private void initClassGoods(EgglaHomeClassBean.DataBean dataBean) {
        // For category goods, null data or a non-1 status empties the list through initAdapter. A
        // failure only stops the spinner and keeps the previous rows.
        String userSelectLocationShopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        ApiHomeActions.getGoodsList(userSelectLocationShopId, dataBean.getId() + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopRefresh();
                LogUtils.eTag("Eggla分类商品", responseInfo.result);
                EgglaHomeClassGoods egglaHomeClassGoods = new Gson().fromJson(responseInfo.result, EgglaHomeClassGoods.class);
                if (egglaHomeClassGoods != null) {
                    if (1 == egglaHomeClassGoods.getStatus()) {
                        List<EgglaHomeClassGoods.DataBean> data = egglaHomeClassGoods.getData();
                        if (data != null) {
                            initAdapter(data);
                        } else {
                            initAdapter(new ArrayList<EgglaHomeClassGoods.DataBean>());
                        }
                    } else {
                        initAdapter(new ArrayList<EgglaHomeClassGoods.DataBean>());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
            }
        });
    }

    //初始化View
    private void initView() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.eggla_fragment_home_rv);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.eggla_fragment_home_srl);
        egglaFragmentHomeLlContainer = (LinearLayout) mView.findViewById(R.id.eggla_fragment_home_ll_container);
        egglaFragmentHomeImgTuijian = (ImageView) mView.findViewById(R.id.eggla_fragment_home_img_tuijian);
        egglaFragmentHomeEsv = (EgglaHomeSearchView) mView.findViewById(R.id.eggla_fragment_home_esv);
        egglaFragmentHomeFloatEhcv = (EgglaHomeClassView) mView.findViewById(R.id.eggla_fragment_home_ehcv);
        rl_listContainer = (RelativeLayout) mView.findViewById(R.id.rl_listContainer);

        // The fragment itself is the refresh listener, so a pull runs onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items around to
        // close gaps between columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // The click fires only when the touch listener below returns false for the release, that
        // is, after a touch with no movement.
        egglaFragmentHomeImgTuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuijian();
            }
        });

        // 拖动推荐按钮，松手后贴靠左右边缘
        egglaFragmentHomeImgTuijian.setOnTouchListener(new View.OnTouchListener() {
            // Pointer position at the previous event, so each MOVE shifts the button by the change
            // since the last event rather than since DOWN.
            private int lastMoveX;
            private int lastMoveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startDownX = lastMoveX = (int) event.getRawX();
                        startDownY = lastMoveY = (int) event.getRawY();

                        break;
                    case MotionEvent.ACTION_MOVE: {
                        int dx = (int) event.getRawX() - lastMoveX;
                        int dy = (int) event.getRawY() - lastMoveY;
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        // Clamps the moved bounds inside rl_listContainer. Example: container 1080
                        // wide, button 120 wide, proposed left 1000 gives right 1120 > 1080, so
                        // right becomes 1080 and left 960.
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (right > rl_listContainer.getWidth()) {
                            right = rl_listContainer.getWidth();
                            left = right - v.getWidth();
                        }

                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        if (bottom > rl_listContainer.getHeight()) {
                            bottom = rl_listContainer.getHeight();
                            top = bottom - v.getHeight();
                        }

                        // layout() moves the view without changing its layout params, so a later
                        // layout pass would put it back; startFloatAnim writes the params at the
                        // end.
                        v.layout(left, top, right, bottom);
                        lastMoveX = (int) event.getRawX();
                        lastMoveY = (int) event.getRawY();

                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        int left = v.getLeft();//getX()获取的是控件相当于屏幕最左上角的坐标，是左上角位置到屏幕最左上角的距离；getLeft()获取的是左上角的坐标点位置距离左边自身父布局左边的距离
                        int right = v.getRight();
                        // Snaps to the nearer side using the button's centre. Example: container
                        // 1080 and button 120 with left 400 gives centre 460 < 540, so it snaps to
                        // left 0; with left 500 the centre is 560 >= 540, so left becomes 960.
                        if (v.getLeft() + v.getWidth() / 2 >= rl_listContainer.getWidth() / 2) {
                            right = rl_listContainer.getWidth();
                            left = right - v.getWidth();
                        } else if (v.getLeft() + v.getWidth() / 2 < rl_listContainer.getWidth() / 2) {
                            left = 0;
                            right = left + v.getWidth();
                        }

                        // Total travel since DOWN. Even one pixel of movement counts as a drag, so
                        // only a perfectly still touch remains a tap.
                        int dx = Math.abs((int) event.getRawX() - startDownX);
                        int dy = Math.abs((int) event.getRawY() - startDownY);

                        if (dx == 0 && dy == 0) { //没有滑动位置
                            isIntercept = false;
                        } else {
                            isIntercept = true;
                        }

                        startFloatAnim(v, left);
                    }
                    break;
                }
                // Returning true consumes the event, so the click listener does not fire after a
                // drag. The value is the one set at the last ACTION_UP, so it is also returned for
                // the next gesture's DOWN and MOVE events.
                return isIntercept;
            }
        });

    }

    /**
     * 开始浮动动画
     */
    private void startFloatAnim(final View v, int endLeft) {
        // Animates left from its current value to endLeft over 200 ms, moving the view with
        // layout() on each frame while top, width and bottom stay fixed.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(v.getLeft(), endLeft);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                v.layout(animatedValue, v.getTop(), animatedValue + v.getWidth(), v.getBottom());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // At the end, the final position is written as new RelativeLayout params with left
                // and top margins, so the next layout pass keeps the button where it landed. These
                // new params carry no rules from the XML layout.
                RelativeLayout.LayoutParams lpFeedback = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
                lpFeedback.leftMargin = v.getLeft();
                lpFeedback.topMargin = v.getTop();
                v.setLayoutParams(lpFeedback);
            }
        });
        valueAnimator.start();
    }

    /**
     * 推荐
     */
    private void tuijian() {
        // When logged in, opens the share page and passes the fixed label to operatingUtils.setP;
        // otherwise opens login. initDatas must have run first so that operatingUtils is set.
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (ValidateUtil.isNotNull(token)) {
            String username = SharePreferenceMethodUtils.getShareUserName();
            WebViewUtils.openShareRedPacket(getContext(), username, token);
            operatingUtils.setP("推荐有奖");
        } else {
            LoginUtils.gotoLogin(getContext());
        }
    }

    // 点击分类显示商品
    public void onEventMainThread(EgglaHomeClassBean.DataBean event) {
        // Fired when a class tab item is picked. Both tabs are synced first and the pick is
        // remembered for refreshGoods; id -1 loads the recommended list instead of a category.
        if (event != null) {
            synPosition(event);
            dataBean = event;
            if (event.getId() == -1) {
                initTJList();
            } else {
                initClassGoods(event);
            }
        }
    }

    // 同步分类显示
    private void synPosition(EgglaHomeClassBean.DataBean event) {
        // Either tab may be null before the views are built, hence the checks.
        if (egglaHomeClassView != null) {
            egglaHomeClassView.synPosition(event);
        }
        if (egglaFragmentHomeFloatEhcv != null) {
            egglaFragmentHomeFloatEhcv.synPosition(event);
        }
    }

    // eventbus事件
    public void onEventMainThread(CommonEvent event) {
        // Keys 103, 105 and 51 all just reload the current list; 51 is also the key updateGoods
        // posts after a cart write.
        if (event.getKey() == 103) {
            refreshGoods();
        } else if (event.getKey() == 105) {
            refreshGoods();
        } else if (event.getKey() == 100) {
            // Key 100 carries a ShopCarBean in obj. With a canBuyType set, the bought count is
            // fetched first; without one, the cart is written directly.
            if (event.getObj() != null) {
                ShopCarBean shopCarBeanTemp = (ShopCarBean) event.getObj();
                if (shopCarBeanTemp.getCanBuyType() != null) {
                    getHasBuyCount(shopCarBeanTemp, shopCarBeanTemp.getCanBuyType(), event.getOp());
                } else {
                    updateGoods(shopCarBeanTemp, event.getOp(), true, true);
                }
            }
        } else if (event.getKey() == 108) {
            //Zy提示框
            if (EgglaDataUtils.isIsZY()) {
                // Key 108: when EgglaDataUtils.isIsZY() holds, a tip popup from eggla_view_zytrip
                // opens under the search view's address view, then the whole screen refreshes.
                new CustomPopWindow.PopupWindowBuilder(getContext()).setView(R.layout.eggla_view_zytrip).setFocusable(true).setOutsideTouchable(true).create()
                        .showAsDropDown(egglaFragmentHomeEsv.getAddressView(), 0, 0);
            }
            onRefresh();
        } else if (event.getKey() == 112) {
            if (egglaHomeClassView != null) {
                // Key 112 passes op to synScrollPosition on both tabs.
                egglaHomeClassView.synScrollPosition(event.getOp());
            }
            if (egglaFragmentHomeFloatEhcv != null) {
                egglaFragmentHomeFloatEhcv.synScrollPosition(event.getOp());
            }
        } else if (event.getKey() == 98 || event.getKey() == 99) {
            //多语言
            if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
                // Keys 98 and 99: if international display is on and no language has been set, the
                // flag is marked and LanguageActivity opens once. Then the views are re-bound, the
                // adapter data is reset to empty and all initial loads run again.
                boolean isInstall = SharePreferenceMethodUtils.getIsInstalledLanguage();
                if (!isInstall) { //未设置过语言才去设置
                    SharePreferenceMethodUtils.putIsInstalledLanguage(true);
                    Intent intent = new Intent(getContext(), LanguageActivity.class);
                    startActivity(intent);
                }
            }
            initView();
            preAdapter();
            initDatas();
        } else if (event.getKey() == 51) {
            refreshGoods();
        } else if (event.getKey() == 50 || event.getKey() == 99) {
            // Key 50 re-runs the red-packet chain, which does nothing unless isAlreadyShowHB has
            // been cleared.
            showRedPacket();
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the current list, the floating tab, the header widgets, the red-packet
        // chain and the platform activities. showRedPacket runs before the goods response arrives,
        // so it acts only if an earlier stopRefresh already cleared isAlreadyShowHB.
        refreshGoods();
        egglaFragmentHomeFloatEhcv.onRefresh();
        egglaContainerView.onRefresh();
        showRedPacket();
        getPlatformGames();
    }

    private void refreshGoods() {
        // Reloads whatever dataBean points to: no pick or id -1 gives the recommended list, and
        // anything else gives that category.
        if (dataBean != null) {
            if (dataBean.getId() == -1) {
                initTJList();
            } else {
                initClassGoods(dataBean);
            }
        } else {
            initTJList();
        }
    }

    private void stopRefresh() {
        // Clears the red-packet flag only when a spinner was actually showing, so loads started by
        // resume or by events do not re-arm the popups.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            isAlreadyShowHB = false;
        }
    }
}
