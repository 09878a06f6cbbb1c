/*
 * Shows a shop's goods by category: a horizontal list of first-level categories, a vertical list
 * of second-level ones, and a goods list with four sort orders, plus optional banners and a filter
 * bar switched by stored preferences. Setup runs in onCreateView (EventBus registration,
 * arguments) and then onViewCreated, which calls initView, initData and initListsner in that
 * order. initData fetches the category tree through initClass; paseHClassDatas picks the
 * first-level category, builds the vertical tabs and loads goods through initClassGoods. The
 * fields shopId, categoryId, firstCategoryId, secondCategoryId and sortType carry the current
 * selection between these steps. Cart quantity changes from the goods adapter or from EventBus
 * keys 100 and 101 pass through getHasBuyCount, a purchase-limit check, and end in updateGoods,
 * which writes the local cart database and posts events.
 */
package com.eltalin.o2o.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.shop.EgglaCarActivity;
import com.eltalin.baidushenghuo.adapter.home.PrimaryClassListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.utils.goods.ShowSpecsGoodsPopWindowsUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.activity.home.EgglaSearchActivity;
import com.eltalin.o2o.adapter.EgglaClassGoodsAdapter;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.EgglaSecondaryBean;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.widget.eggla.scrollclassview.hscrollview.EgglaHScrollClassView;
import com.eltalin.o2o.widget.eggla.scrollclassview.vscrollview.EgglaVScrollClassView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that also receives sort, search and cart taps through onClick and pull-to-refresh
 * through onRefresh; EventBus events reach onEventMainThread while it is registered, from
 * onCreateView until onDestroy.
 */
public class EgglaClassFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    private View mView;
    private TextView egglaActivityGoodsclassEtSearch;
    private EgglaHScrollClassView egglaActivityGoodsclassEhcv;
    private EgglaVScrollClassView egglaActivityGoodsclassEvcv;
    private TextView egglaActivityGoodsclassZh;
    private TextView egglaActivityGoodsclassXl;
    private TextView egglaActivityGoodsclassJg;
    private RecyclerView egglaActivityGoodsclassRv;
    private EgglaClassGoodsAdapter baseQuickAdapter;
    private SwipeRefreshLayout egglaActivityGoodsclassSrf;
    private MultipleStatusView multipleStatusView;
    private TextView tv_shop_type;
    private RecyclerView rv_yiji;
    private LinearLayout layout_head;
    private LinearLayoutManager topCategoryLayoutManager;
    private PrimaryClassListAdapter primaryClassListAdapter;
    private BGABanner bgaBanner;
    private LinearLayout egglaFragmentClassLlContainer;
    private ImageView egglaActivityGoodsclassImgShopcar;
    /**
     * Read from the fragment arguments under EXTRA_CODE.S_TYPE; when it is non-empty the head
     * layout is hidden, and it is passed on to PrimaryClassListAdapter.
     */
    private String type ="";
    /**
     * Shop whose categories and goods are requested. It stays 0 when no shop id is stored, and is
     * set to -1 by event 108 when the event carries no Long, which makes initClass show the empty
     * state without a request.
     */
    private Long shopId = 0L;
    /**
     * Category id sent with every goods request. It is narrowed to int from the bean id, and is
     * set by paseHClassDatas and by a vertical-tab selection.
     */
    private int categoryId = 0;
    /**
     * First-level categories from the last successful category load. The list object is reused: it
     * is cleared and refilled, and it is what events 109 and 114 search and what MoveToPosition
     * bounds-checks against.
     */
    private List<EgglaSecondaryBean.DataBean> yiJiData = new ArrayList<>();
    /**
     * String form of the id of the first-level category now shown; empty means none yet. initClass
     * uses it to reselect the same category after a reload, and paseHClassDatas compares it to
     * decide whether the selection changed.
     */
    private String firstCategoryId = "";
    /**
     * String id of the chosen second-level tab; empty means the synthetic "All" entry. A
     * first-level click and a new first-level selection both clear it, so the vertical list falls
     * back to index 0.
     */
    private String secondCategoryId ="";
    private LinearLayout egglaActivityGoodsclassLlFilter;

    /**
     * Sort code sent with the goods request: 1 and 2 come from the two plain sort buttons, and 3
     * and 4 are the ascending and descending states of the price button.
     */
    private int sortType = 1;//综合排序
    /**
     * Registers only when not already registered, because onCreateView can run again for the same
     * instance when its view is recreated; unregistration happens only in onDestroy.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.eggla_fragment_goodsclass, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            type = getArguments().getString(EXTRA_CODE.S_TYPE);
        }
        return mView;
    }

    /**
     * The order matters: initView binds every view, initData uses rv_yiji and starts the category
     * request, and initListsner reads type, which onCreateView has already set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListsner();
    }

    /**
     * Binds views and applies the preference switches for the filter bar and the banner; it ends
     * by showing the loading state, which stays until the category response arrives.
     */
    public void initView() {
        this.egglaActivityGoodsclassEtSearch = (TextView) mView.findViewById(R.id.eggla_activity_goodsclass_et_search);
        egglaActivityGoodsclassImgShopcar = (ImageView) mView.findViewById(R.id.eggla_activity_goodsclass_img_shopcar);
        this.egglaActivityGoodsclassEhcv = (EgglaHScrollClassView) mView.findViewById(R.id.eggla_activity_goodsclass_ehcv);
        this.egglaActivityGoodsclassEvcv = (EgglaVScrollClassView) mView.findViewById(R.id.eggla_activity_goodsclass_evcv);
        this.egglaActivityGoodsclassZh = (TextView) mView.findViewById(R.id.eggla_activity_goodsclass_zh);
        this.egglaActivityGoodsclassXl = (TextView) mView.findViewById(R.id.eggla_activity_goodsclass_xl);
        this.egglaActivityGoodsclassJg = (TextView) mView.findViewById(R.id.eggla_activity_goodsclass_jg);
        this.egglaActivityGoodsclassRv = (RecyclerView) mView.findViewById(R.id.eggla_activity_goodsclass_rv);
        egglaActivityGoodsclassLlFilter = (LinearLayout) mView.findViewById(R.id.eggla_activity_goodsclass_ll_filter);
        // The filter bar is shown only when the stored value is exactly "1"; null, empty or any
        // other value hides it.
        String isCategoryPageHasFilter = SharePreferenceMethodUtils.getIsCategoryPageHasFilter();
        if (ValidateUtil.isNotNull(isCategoryPageHasFilter)&&isCategoryPageHasFilter.equals("1")){
            egglaActivityGoodsclassLlFilter.setVisibility(View.VISIBLE);
        }else{
            egglaActivityGoodsclassLlFilter.setVisibility(View.GONE);
        }

        // This id comes from another module's R class, so the head layout must exist in the
        // inflated layout under that id.
        layout_head = (LinearLayout) mView.findViewById(com.eltalin.signin.R.id.layout_head);
        tv_shop_type = (TextView) mView.findViewById(R.id.tv_shop_type);
        rv_yiji = (RecyclerView) mView.findViewById(R.id.rv_yiji);
        bgaBanner = (BGABanner) mView.findViewById(R.id.eggla_view_home_banner_bga);
        egglaActivityGoodsclassSrf = (SwipeRefreshLayout) mView.findViewById(R.id.eggla_activity_goodsclass_srf);
        egglaFragmentClassLlContainer = (LinearLayout) mView.findViewById(R.id.eggla_fragment_class_ll_container);
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        // Goods list is vertical; its adapter is attached later, on the first successful goods
        // load in initAdapter.
        egglaActivityGoodsclassRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Marks the comprehensive sort button as selected at start, matching the initial sortType
        // of 1.
        egglaActivityGoodsclassZh.setSelected(true);
        egglaActivityGoodsclassSrf.setOnRefreshListener(this);
        // The banner adapter is installed only when the preference is "1"; later calls to
        // initData2Banner are guarded by the same check, so the banner is never fed data without
        // an adapter.
        String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
        if (ValidateUtil.isNotNull(hasGoodsCategoryBanner)&&"1".equals(hasGoodsCategoryBanner)){
            bgaBanner.setVisibility(View.VISIBLE);
            initBgaSetting();
        }else{
            bgaBanner.setVisibility(View.GONE);
        }
        // Retry from the error or empty view shows loading again and repeats the category request;
        // the goods list is reloaded only through the category response.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initClass();
            }
        });
        multipleStatusView.showLoading();

    }

    /**
     * Wires the three sort buttons, the cart icon and the search field to onClick. When a type
     * argument was given, the head layout is hidden.
     */
    private void initListsner() {
        egglaActivityGoodsclassZh.setOnClickListener(this);
        egglaActivityGoodsclassXl.setOnClickListener(this);
        egglaActivityGoodsclassJg.setOnClickListener(this);
        egglaActivityGoodsclassImgShopcar.setOnClickListener(this);
        egglaActivityGoodsclassEtSearch.setOnClickListener(this);
        if (ValidateUtil.isNotNull(type)) {
          layout_head.setVisibility(View.GONE);
        }
    }

    /**
     * Each sort tap sets sortType and reloads goods through updateSortTypeStatus(true). The price
     * button toggles: from 3 it goes to 4, and from 1, 2 or 4 it goes to 3. For example, three
     * taps starting from 1 give 3, 4, 3.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eggla_activity_goodsclass_et_search://搜索
                getContext().startActivity(new Intent(getContext(), EgglaSearchActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_img_shopcar:
                startActivity(new Intent(getContext(), EgglaCarActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_zh:
                sortType = 1;
                updateSortTypeStatus(true);
                break;
            case R.id.eggla_activity_goodsclass_xl:
                sortType = 2;
                updateSortTypeStatus(true);
                break;
            case R.id.eggla_activity_goodsclass_jg:
                if (sortType == 3) {//升序
                    sortType = 4;//降序
                } else {
                    sortType = 3;//升序
                }
                updateSortTypeStatus(true);
                break;
        }
    }

    /**
     * Brings the three buttons' selected state and the price arrow icon in line with sortType; an
     * out-of-range value leaves them untouched. Pass true to also reload goods; paseHClassDatas
     * and initVTab pass false because they request goods themselves right after, which avoids two
     * requests.
     */
    private void updateSortTypeStatus(boolean isInitGoods) {
        Drawable drawableRight=null;
        switch (sortType) {
            case 1://综合
                egglaActivityGoodsclassZh.setSelected(true);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 2://销量
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(true);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 3://升序
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_up);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
            case 4://降序
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_down);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
        }
        // Only a known sortType yields a drawable, so the price icon is replaced only in cases 1
        // to 4.
        if (drawableRight!=null){
            egglaActivityGoodsclassJg.setCompoundDrawablesWithIntrinsicBounds(null, null,drawableRight,null);
        }
        if (isInitGoods){
            initClassGoods();
        }

    }

    //初始化一级导航
    public void initData() {
        // Shop id comes from preferences as a string; when it is empty shopId keeps its current
        // value, which starts at 0.
        String id = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (ValidateUtil.isNotNull(id)) {
            shopId = Long.parseLong(id);
            Log.e("test11",shopId +"---shop111");
        }
        // Sends the category request before the first-level adapter is created below; the response
        // handler uses primaryClassListAdapter, so it relies on the adapter being set by the time
        // the callback runs.
        initClass();
        primaryClassListAdapter = new PrimaryClassListAdapter(getActivity(), type);
        topCategoryLayoutManager = new LinearLayoutManager(getActivity());
        topCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置RecyclerView 布局方式为横向布局
        rv_yiji.setLayoutManager(topCategoryLayoutManager);
        rv_yiji.setAdapter(primaryClassListAdapter);
        // A first-level click highlights the item, swaps in that category's banners when banners
        // are enabled, and clears secondCategoryId so that paseHClassDatas opens the "All" tab
        // whether the same or a different category was clicked.
        primaryClassListAdapter.setOnItemDetailClickListener((dataBean, poisition) -> {
            primaryClassListAdapter.setThisPosition(poisition);
            primaryClassListAdapter.notifyDataSetChanged();
            String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
            if (ValidateUtil.isNotNull(hasGoodsCategoryBanner)&&"1".equals(hasGoodsCategoryBanner)){
                initData2Banner(dataBean.getBannerInfos());
            }
            secondCategoryId ="";
            paseHClassDatas(dataBean);
        });
    }

    /**
     * Loads the category tree for shopId and selects a first-level category from it. A shopId of
     * -1 short-circuits to the empty view. Both callbacks check isAdded, because the fragment may
     * have been detached by the time the response arrives.
     */
    private void initClass() {
        if (shopId==-1){
            multipleStatusView.showEmpty();
            return;
        }
        ApiHomeActions.getCategoryList("" + shopId, "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("EEE分类", responseInfo.result);
                // Stops the pull-to-refresh spinner as soon as any response arrives, before
                // parsing and before the isAdded check.
                stopRefresh();
                Gson gson = new Gson();
                EgglaSecondaryBean egglaSecondaryBean = gson.fromJson(responseInfo.result, EgglaSecondaryBean.class);
                if (isAdded()){
                    // Status 1 with a non-empty list shows content; status 1 with a null or empty
                    // list shows the empty view; any other status shows the error view.
                    if (egglaSecondaryBean.getStatus() == 1) {
                        List<EgglaSecondaryBean.DataBean> data = egglaSecondaryBean.getData();
                        if (data != null && data.size() > 0) {
                            multipleStatusView.showContent();
                            yiJiData.clear();
                            yiJiData.addAll(data);
                            primaryClassListAdapter.setData(yiJiData);
                            // When firstCategoryId is set, for example after a pull-to-refresh or
                            // during an earlier selection, the matching item is highlighted,
                            // scrolled to and opened. If no item matches that id, nothing is
                            // opened and the old goods list stays. Otherwise the first item is
                            // opened.
                            if (ValidateUtil.isNotNull(firstCategoryId)){
                                for (int i = 0; i < data.size(); i++) {
                                    EgglaSecondaryBean.DataBean dataBean = data.get(i);
                                    // Ids are compared as strings, so firstCategoryId "12" matches
                                    // an item whose id is 12.
                                    if (dataBean!=null&&dataBean.getId()!=null&&firstCategoryId.equals(dataBean.getId()+"")){
                                        primaryClassListAdapter.setThisPosition(i);
                                        primaryClassListAdapter.notifyDataSetChanged();
                                        MoveToPosition(rv_yiji,i);
                                        paseHClassDatas(data.get(i));
                                        break;
                                    }
                                }
                            }else{
                                paseHClassDatas(data.get(0));
                            }
                            // The banner lookup repeats the same id search, because banner display
                            // depends on a separate preference; it takes the first matching
                            // category's banners, or those of the first item.
                            String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
                            if (ValidateUtil.isNotNull(hasGoodsCategoryBanner)&&"1".equals(hasGoodsCategoryBanner)){
                                if (ValidateUtil.isNotNull(firstCategoryId)){
                                    for (int i = 0; i < data.size(); i++) {
                                        EgglaSecondaryBean.DataBean dataBean = data.get(i);
                                        if (dataBean!=null&&dataBean.getId()!=null&&firstCategoryId.equals(dataBean.getId()+"")){
                                            initData2Banner(data.get(i).getBannerInfos());
                                            primaryClassListAdapter.setThisPosition(i);
                                            primaryClassListAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }else{
                                    if (data.get(0).getBannerInfos()!=null){
                                        initData2Banner(data.get(0).getBannerInfos());
                                    }
                                }
                            }
                        } else {
                            multipleStatusView.showEmpty();
                        }
                    } else {
                        multipleStatusView.showError();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (isAdded()) {
                    multipleStatusView.showError();
                    stopRefresh();
                }
            }
        });
    }
    /**
     * Feeds banner items to the view; autoplay runs only with two or more items, so a single
     * banner stays still. A null list leaves the current banners in place.
     */
    private void initData2Banner(List<EgglaSecondaryBean.DataBean.BannerInfosBean> data) {
        if (data == null) {
            return;
        }
        bgaBanner.setAutoPlayAble(data.size()>1);
        bgaBanner.setData(R.layout.eggla_item_home_banner, data, null);
    }
    /**
     * Sets how each banner page is drawn: Glide loads the item's image URL into the page's
     * ImageView.
     */
    private void initBgaSetting() {
        //设置适配器
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.eggla_view_home_banner_img);
                Glide.with(getContext())
                        .load(model.getImageUrl())
                .into(imageView);
            }
        });

        bgaBanner.setDelegate(new BGABanner.Delegate<View, EgglaSecondaryBean.DataBean.BannerInfosBean>() {

            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {

            }
        });

    }
    /**
     * Clears the refresh spinner only if it is spinning, so calls from non-refresh loads do
     * nothing.
     */
    private void stopRefresh() {
        if (egglaActivityGoodsclassSrf.isRefreshing()) {
            egglaActivityGoodsclassSrf.setRefreshing(false);
        }
    }

    /**
     * Creates the goods adapter and its listeners on the first successful goods load and attaches
     * it to the list; later loads only replace its data, so the listeners are set exactly once.
     */
    private void initAdapter(List<EgglaHomeClassGoods.DataBean> goodsListBeanList) {
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new EgglaClassGoodsAdapter(getActivity(), goodsListBeanList);
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens goods details with the item's shop, category and goods ids, packed
                    // under the same keys as the button path below.
                    EgglaHomeClassGoods.DataBean dataBean = baseQuickAdapter.getData().get(position);

                    Bundle bundle = new Bundle();
                    bundle.putLong(EXTRA_CODE.SHOPID, dataBean.getShopId());
                    bundle.putLong("categoryId", dataBean.getCategoryId());
                    bundle.putLong("goodsId", dataBean.getId());
                    EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                }
            });
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    EgglaHomeClassGoods.DataBean dataBean = baseQuickAdapter.getData().get(position);
                    switch (view.getId()) {
                        // With the getIsUseHanmeiStyle preference set to "1" this button opens
                        // goods details. Otherwise it fetches the goods detail and shows the spec
                        // popup, but only for users for whom EgglaDataUtils.isCompanyUser is
                        // false; for others nothing happens.
                        case R.id.ll_btn_sel:
                            if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())){
                                EgglaHomeClassGoods.DataBean dataBean_hm = baseQuickAdapter.getData().get(position);
                                Bundle bundle = new Bundle();
                                bundle.putLong(EXTRA_CODE.SHOPID, dataBean_hm.getShopId());
                                bundle.putLong("categoryId", dataBean_hm.getCategoryId());
                                bundle.putLong("goodsId", dataBean_hm.getId());
                                EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                            }else{
                                if (!EgglaDataUtils.isCompanyUser()) {
                                    getGoodsDetail(dataBean.getShopId(), dataBean.getCategoryId(), dataBean.getId());
                                }
                            }
                            break;
                    }
                }
            });
            // Quantity changes from an item: the plain form saves at once. The form with the extra
            // flag goes through the purchase-limit check when canBuyType is set, and saves
            // directly when it is not.
            baseQuickAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean product, int type) {
                    updateGoods(product, type, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                    if (product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), type);
                    } else {
                        updateGoods(product, type, true, true);
                    }
                }

                @Override
                public void delShop(Long id) {

                }
            });
            egglaActivityGoodsclassRv.setAdapter(baseQuickAdapter);

        } else {
            // Later loads keep the same adapter and listeners, so sorting or changing category
            // only swaps the rows; an empty list clears them.
            LogUtils.eTag("刷新商品数据", categoryId);
            baseQuickAdapter.setNewData(goodsListBeanList);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one goods item's detail and, on status 1 with shop info present, shows the spec
     * selection popup anchored on the fragment's container; ids are sent as strings. Exceptions
     * thrown while showing the popup are caught and printed, so a bad response does not crash the
     * fragment.
     */
    private void getGoodsDetail(Long shopId, Long categoryId, Long goodsId) {
        ApiHomeActions.getGoodsDetailList("" + shopId, "" + categoryId, "" + goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean bean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null && bean.getInfo().getShopInfo() != null) {

                        try {
                            new ShowSpecsGoodsPopWindowsUtil().showSpec(bean, getActivity(),
                                    egglaFragmentClassLlContainer, 0, SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId, 2, sysCommon.getMoneyFlag(getContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Copies the item into a fresh cart record with type forced to 1 and saves it under the same
     * markId as an existing row that matches shop, goods, specs, attribute values and current
     * user, so repeated changes update one row. Nothing happens when the stored shop info or its
     * info is null. Every caller in this class passes true for both flags.
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean updateDB, boolean sendEventBus) {
        if (shopCarBean != null) {
            int markId = 0;
            ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
            if (shopInfoBean != null) {
                ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
                if (info != null) {
                    // Missing attribute values become an empty string, so the database lookup and
                    // the saved record use "" instead of null.
                    String goodsAttrVals = "";
                    if (ValidateUtil.isNotNull(shopCarBean.goodsAttrVals)) {
                        goodsAttrVals = shopCarBean.goodsAttrVals;
                    }
                    ShopCarBean product = new ShopCarBean();
                    product.setNumber(shopCarBean.getNumber());
                    product.setMarkId(markId);
                    product.setUsername(shopCarBean.getUsername());
                    product.setShopId(shopCarBean.getShopId());
                    product.setShopName(shopCarBean.getShopName());
                    product.setType(1);
                    product.setCategoryId(shopCarBean.getCategoryId());
                    product.setGoodsId(shopCarBean.getGoodsId());
                    product.setSpecsId(shopCarBean.getSpecsId());
                    product.setIsZhekou(shopCarBean.getIsZhekou());
                    if (shopCarBean.getSpecsName() != null) {
                        product.setSpecsName(shopCarBean.getSpecsName());
                    } else {
                        product.setSpecsName("");
                    }
                    product.goodsAttrVals = goodsAttrVals;
                    product.setShopName(shopCarBean.getShopName());
                    product.setImageUrl(shopCarBean.getImageUrl());
                    product.setImageUrlB(shopCarBean.getImageUrlB());
                    product.setGoodsName(shopCarBean.getGoodsName());
                    product.setPrice(shopCarBean.getPrice());
                    product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
                    product.setIsPeisong(shopCarBean.getIsPeisong()); //是否配送
                    product.setIsDaodian(shopCarBean.getIsDaodian()); //是否可到店
                    product.setYunfei("" + shopCarBean.getYunfei());//运费
                    product.setStartFree(shopCarBean.getStartFree() + "");//起送价
                    product.setLat(shopCarBean.getLat()); //商家纬度
                    product.setLng(shopCarBean.getLng());//商家经度
                    product.setStock(shopCarBean.getStock());//库存
                    product.setSchoolId(shopCarBean.getSchoolId());
                    product.setPacketPrice(shopCarBean.getPacketPrice());
                    product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
                    //预约相关
                    product.setAppointAfterTime(shopCarBean.getAppointAfterTime());
                    product.setAppointAfterDate(shopCarBean.getAppointAfterDate());
                    product.setIsAppointment(shopCarBean.getIsAppointment());
                    //免运费
                    product.setFreeYunFei(shopCarBean.getFreeYunFei());
                    //运费计算相关
                    product.setFixedCost(shopCarBean.getFixedCost());
                    product.setWithinDistance(shopCarBean.getWithinDistance());
                    product.setOneKmCost(shopCarBean.getOneKmCost());
                    product.setGroup(shopCarBean.isGroup());
                    product.setExpectDeliveryTime(shopCarBean.getExpectDeliveryTime());
                    product.setOriginalPrice(shopCarBean.getOriginalPrice());
                    product.setWeight(shopCarBean.getWeight());
                    product.setWithinWeight(shopCarBean.getWithinWeight());
                    product.setFixedWeightCost(shopCarBean.getFixedWeightCost());
                    product.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());
                    product.setSchoolName(shopCarBean.getSchoolName());

                    product.setAgentId(shopCarBean.getAgentId());

                    //商品限购校验字段
                    product.setCanBuyCount(shopCarBean.getCanBuyCount());
                    product.setCanBuyType(shopCarBean.getCanBuyType());
                    product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
                    //库存
                    product.setCheckStock(shopCarBean.getCheckStock());
                    product.setStock(shopCarBean.getStock());
                    product.setCloudGoodType(shopCarBean.getCloudGoodType());
                    //是否 赠品item
                    product.setFreeGoods(shopCarBean.isFreeGoods());
                    //存储区间 和数
                    if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                        try {
                            product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                        } catch (Exception e) {

                        }
                    }

                    // Looks up an existing cart row; when one is found, its markId is carried over
                    // so saveOrUpdateShopCarBean updates that row.
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
                    if (list != null && list.size() > 0) {
                        if (list.get(0) != null) {
                            product.setMarkId(list.get(0).getMarkId());
                        }

                    }
                    // A positive canBuyType keeps the limit computed by getHasBuyCount; a null or
                    // non-positive one stores -1, the same value getHasBuyCount sets when
                    // canBuyType is 0.
                    if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
                        product.setLimitCount(shopCarBean.getLimitCount());
                    } else {
                        product.setLimitCount(-1);
                    }
                    if (updateDB) {
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
                    }
                    // Tags the record with this class's name, then posts key 51 with the operation
                    // type and record, and then key 103. This fragment also receives its own 51,
                    // which reloads the goods list.
                    if (sendEventBus) {
                        product.setFromPageName(this.getClass().getName());
                        //通知商品数量变化
                        EventBus.getDefault().post(new CommonEvent(51, type, product));
                        EventBus.getDefault().post(new CommonEvent(103));
                    }
                }
            }
        }
    }

    //限购校验
    private void getHasBuyCount(ShopCarBean product, Integer canBuyType, int type) {
        int isToday = 0;
        if (canBuyType == 1)
            isToday = 0;
        if (canBuyType == 2)
            isToday = 1;
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", isToday + "",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                        try {
                            HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                            if (1 == bean.getStatus()) {
                                if (bean.getInfo() != null) {
                                    if (canBuyType != null && canBuyType != 0) {
                                        // For example, with canBuyTimes 3, a bought count of 3 or
                                        // more shows the limit toast and sets limitCount 0, while
                                        // a count of 1 sets limitCount to canBuyCount.
                                        if (Integer.valueOf(bean.getInfo().toString()) >= product.getCanBuyTimes()) {
                                            ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                            product.setLimitCount(0);
                                        } else {
                                            product.setLimitCount(product.getCanBuyCount());
                                        }
                                    } else {
                                        product.setLimitCount(-1);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Saving runs after success, parse errors and non-1 statuses alike, so the
                        // quantity change is never dropped by the limit check.
                        updateGoods(product, type, true, true);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On a network failure the change is saved with the limitCount the record
                        // already had.
                        updateGoods(product, type, true, true);
                    }
                }
        );
    }

    /**
     * Fills the vertical second-level list and selects defaultSelectPos. The selection listener is
     * replaced on every call and sets categoryId and secondCategoryId from the chosen tab, resets
     * sorting to comprehensive without a reload, then loads goods once.
     */
    private void initVTab(List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> goodsCategoryVOList,int defaultSelectPos) {
        egglaActivityGoodsclassEvcv.setClassDatas(goodsCategoryVOList, defaultSelectPos);
        egglaActivityGoodsclassEvcv.setOnItemSelected(new EgglaVScrollClassView.OnItemSelected<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean>() {
            @Override
            public void onItemSelected(EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean dataBean, int pos) {
                categoryId = (int) dataBean.getId();
                secondCategoryId = categoryId+"";
                sortType = 1;
                updateSortTypeStatus(false);
                initClassGoods();
            }
        });
    }

    /**
     * Opens one first-level category. It resets sorting, makes sure the second-level list starts
     * with an "All" entry carrying the first-level id, then picks which tab to show and loads
     * goods.
     */
    private void paseHClassDatas(EgglaSecondaryBean.DataBean dataBean) {
        sortType = 1;
        updateSortTypeStatus(false);
        List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> goodsCategoryVOList = dataBean.getGoodsCategoryVOList();
        // An "All" entry is inserted unless the first entry already has the first-level id. The
        // list belongs to the category bean kept in yiJiData, so this check stops a second insert
        // when the same category is opened again.
        if (goodsCategoryVOList!=null&&goodsCategoryVOList.size()>0){
            if (!String.valueOf(goodsCategoryVOList.get(0).getId()).equals(String.valueOf(dataBean.getId()))){
                EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean = new  EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean();
                goodsCategoryVOListBean.setName(GetTextUtil.getResText(getContext(),com.eltalin.common.R.string.All));
                goodsCategoryVOListBean.setId(dataBean.getId());
                goodsCategoryVOList.add(0,goodsCategoryVOListBean);
            }
        }else{
            // A null second-level list is replaced by a new list holding only "All"; this list is
            // not stored back into the bean, so it is rebuilt on each call.
            if (goodsCategoryVOList == null) {
                goodsCategoryVOList = new ArrayList<>();
            }
            EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean = new  EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean();
            goodsCategoryVOListBean.setName(GetTextUtil.getResText(getContext(),com.eltalin.common.R.string.All));
            goodsCategoryVOListBean.setId(dataBean.getId());
            goodsCategoryVOList.add(0,goodsCategoryVOListBean);
        }
        // A different first-level category: select "All" at index 0, store its id as the current
        // first-level id and load its goods.
        if (goodsCategoryVOList.get(0).getId()!=null&&!firstCategoryId.equals(goodsCategoryVOList.get(0).getId()+"")){
            categoryId = (int) goodsCategoryVOList.get(0).getId();
            firstCategoryId = goodsCategoryVOList.get(0).getId()+"";
            secondCategoryId ="";
            initVTab(goodsCategoryVOList,0);
            initClassGoods();
        }else if (goodsCategoryVOList.get(0).getId()!=null&&firstCategoryId.equals(goodsCategoryVOList.get(0).getId()+"")&&ValidateUtil.isNotNull(secondCategoryId)){
            for (int i = 0; i < goodsCategoryVOList.size(); i++) {
                EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean = goodsCategoryVOList.get(i);
                if (goodsCategoryVOListBean!=null&&goodsCategoryVOListBean.getId()!=null&&secondCategoryId.equals(goodsCategoryVOListBean.getId()+"")){
                    initVTab(goodsCategoryVOList,i);
                    initClassGoods();
                    break;
                }
            }
        }else if (goodsCategoryVOList.get(0).getId()!=null){
            categoryId = (int) goodsCategoryVOList.get(0).getId();
            firstCategoryId = goodsCategoryVOList.get(0).getId()+"";
            secondCategoryId ="";
            initVTab(goodsCategoryVOList,0);
            initClassGoods();
        }

    }

    /**
     * Requests goods for shopId, categoryId and sortType, each sent as a string. Only a status of
     * 1 with non-null data updates the list; other responses and failures leave the current rows.
     */
    private void initClassGoods() {
        Log.e("test11",shopId +"---"+categoryId+"---"+sortType);
        ApiHomeActions.getGoodsList(shopId + "", categoryId + "", sortType + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla分类商品" + categoryId, responseInfo.result);
                EgglaHomeClassGoods egglaHomeClassGoods = new Gson().fromJson(responseInfo.result, EgglaHomeClassGoods.class);
                if (egglaHomeClassGoods != null) {
                    if (1 == egglaHomeClassGoods.getStatus()) {
                        List<EgglaHomeClassGoods.DataBean> data = egglaHomeClassGoods.getData();
                        if (data != null) {
                            initAdapter(data);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Fills the horizontal class view and loads goods for its first entry before setting the
     * selection listener; the list must have at least one element.
     */
    private void initHTab(List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> dataBeanList) {
        egglaActivityGoodsclassEhcv.setClassDatas(dataBeanList);
        categoryId = (int) dataBeanList.get(0).getId();

        initClassGoods();
        egglaActivityGoodsclassEhcv.setOnItemSelected(new EgglaHScrollClassView.OnItemSelected() {
            @Override
            public void onItemSelected(EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean, int position) {
                categoryId = (int) goodsCategoryVOListBean.getId();
                initClassGoods();
            }
        });
    }

    /**
     * EventBus handler delivered on the main thread, keyed by CommonEvent.getKey(). 51 reloads
     * goods; 100 and 101 save a quantity change; 108 switches shop; 109 and 114 select a
     * first-level category by name or by base category id.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 51:
                //重新加载商品列表
                initClassGoods();
                break;
            // Quantity increase: items with a canBuyType go through the purchase-limit check
            // first, and others are saved directly with both flags set, which also posts key 103.
            case 100:
                if (event.getObj() != null) {
                    //添加数量
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if (product.getCanBuyType() != null) {

                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    } else {
                        updateGoods(product, event.getOp(), true, true);
                    }
                }
                break;
            // Quantity decrease: items without a canBuyType use the two-argument updateGoods,
            // which posts only key 51 and not 103.
            case 101://减少数量
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if (product.getCanBuyType() != null) {

                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    } else {
                        updateGoods(product, event.getOp());
                    }

                }
                break;
            // A Long payload becomes the new shopId; any other payload sets -1, which makes
            // initClass show the empty view. firstCategoryId is cleared in both cases so the new
            // tree opens at its first category.
            case 108://切换店铺
                if (event.getObj() instanceof Long) {
                    shopId = (Long) event.getObj();
                    firstCategoryId ="";
                    initClass();
                } else {
                    shopId = -1L;
                    firstCategoryId ="";
                    initClass();
                }
                break;
            // Selects the first-level category whose name equals the event value. If no name
            // matches, position 0 is used. Unlike key 114, this neither updates the banner nor
            // scrolls the list.
            case 109://按名称选中一级分类
                if (event.getValue() != null) {
                    if (yiJiData!=null&&yiJiData.size()>0){
                        int  position = 0;
                        for (int i = 0; i < yiJiData.size(); i++) {
                            if (event.getValue().equals(yiJiData.get(i).getName())){
                                position = i;
                                break;
                            }
                        }
                        primaryClassListAdapter.setThisPosition(position);
                        primaryClassListAdapter.notifyDataSetChanged();
                        paseHClassDatas(yiJiData.get(position));

                    }
                }
                break;
            // The local categoryId here shadows the field, so the goods category field is changed
            // only later, by paseHClassDatas. The match is against getBaseCategoryId, and if none
            // matches nothing happens.
            case 114://按基础分类id选中一级分类
                String categoryId = event.getValue();
                if (yiJiData!=null&&yiJiData.size()>0&&ValidateUtil.isNotNull(categoryId)){
                    for (int i = 0; i < yiJiData.size(); i++) {
                        EgglaSecondaryBean.DataBean dataBean = yiJiData.get(i);
                        if (dataBean.getId()!=null&&categoryId.equals(dataBean.getBaseCategoryId()+"")){
                            primaryClassListAdapter.setThisPosition(i);
                            primaryClassListAdapter.notifyDataSetChanged();
                            String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
                            if (ValidateUtil.isNotNull(hasGoodsCategoryBanner)&&"1".equals(hasGoodsCategoryBanner)){
                                initData2Banner(dataBean.getBannerInfos());
                            }
                            MoveToPosition(rv_yiji,i);
                            paseHClassDatas(dataBean);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Scrolls only when position is within yiJiData, so an index from a list that has since been
     * replaced cannot scroll past its end.
     */
    private void MoveToPosition(RecyclerView mRecyclerView, int position) {
        if (yiJiData!=null&&position<yiJiData.size()&&position>=0) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * Remove-path save: shop name and shipping fields come from the shop info, not the
     * item. It always saves and posts key 51 only. info is not null-checked.
     */
    private void updateGoods(ShopCarBean shopCarBean, int type) {
        // markId starts at 0 and is replaced below by that of a matching stored row, so an
        // existing cart row is updated rather than duplicated.
        int markId = 0;
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            goodsAttrVals = shopCarBean.goodsAttrVals;
        }

        // No record is written when shop info is missing.
        if (EgglaDataUtils.getShopInfoBean() != null) {
            ShopInfoBean.InfoBean info = EgglaDataUtils.getShopInfoBean().getInfo();
            ShopCarBean product = new ShopCarBean();
            product.setNumber(shopCarBean.getNumber());
            product.setMarkId(markId);
            product.setUsername(shopCarBean.getUsername());
            product.setShopId(shopCarBean.getShopId());
            product.setShopName(info.getShopName());
            product.setType(1);
            product.setCategoryId(shopCarBean.getCategoryId());
            product.setGoodsId(shopCarBean.getGoodsId());
            product.setSpecsId(shopCarBean.getSpecsId());
            product.setIsZhekou(shopCarBean.getIsZhekou());
            if (shopCarBean.getSpecsName() != null) {
                product.setSpecsName(shopCarBean.getSpecsName());
            } else {
                product.setSpecsName("");
            }
            product.goodsAttrVals = goodsAttrVals;
            // This second setShopName call replaces the shop-info name set above, so the stored
            // name is the item's; shopNameLang comes from shop info and falls back to "".
            product.setShopName(shopCarBean.getShopName());
            product.setShopNameLang(ValidateUtil.isNotNull(info.getShopNameLang()) ? info.getShopNameLang() : "");
            product.setImageUrl(shopCarBean.getImageUrl());
            product.setImageUrlB(shopCarBean.getImageUrlB());
            product.setGoodsName(shopCarBean.getGoodsName());
            product.setPrice(shopCarBean.getPrice());
            product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
            product.setIsPeisong(shopCarBean.getIsPeisong()); //是否配送
            product.setIsDaodian(shopCarBean.getIsDaodian()); //是否可到店
            product.setYunfei(shopCarBean.getYunfei());//运费
            product.setStartFree(shopCarBean.getStartFree() + "");//起送价
            product.setLat(shopCarBean.getLat()); //商家纬度
            product.setLng(shopCarBean.getLng());//商家经度
            product.setStock(shopCarBean.getStock());//库存
            product.setSchoolId(shopCarBean.getSchoolId());
            product.setPacketPrice(shopCarBean.getPacketPrice());
            product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
            //免运费
            product.setFreeYunFei(info.getFreeYunFei());
            //运费计算相关
            product.setFixedCost(info.getFixedCost());
            product.setWithinDistance(info.getWithinDistance());
            product.setOneKmCost(info.getOneKmCost());
            product.setExpectDeliveryTime(info.getExpectDeliveryTime());
            product.setOriginalPrice(shopCarBean.getOriginalPrice());
            product.setWeight(shopCarBean.getWeight());
            product.setWithinWeight(shopCarBean.getWithinWeight());
            product.setFixedWeightCost(shopCarBean.getFixedWeightCost());
            product.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());
            product.setAgentId(shopCarBean.getAgentId());

            //商品限购校验字段
            product.setCanBuyCount(shopCarBean.getCanBuyCount());
            product.setCanBuyType(shopCarBean.getCanBuyType());
            product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
            //库存
            product.setCheckStock(shopCarBean.getCheckStock());
            product.setStock(shopCarBean.getStock());
            product.setCloudGoodType(shopCarBean.getCloudGoodType());
            //是否 赠品item
            product.setFreeGoods(shopCarBean.isFreeGoods());
            if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                try {
                    product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                } catch (Exception e) {

                }
            }

            List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
            if (list != null && list.size() > 0) {
                if (list.get(0) != null) {
                    product.setMarkId(list.get(0).getMarkId());
                }
            }
            // Same limit rule as the four-argument updateGoods: a positive canBuyType keeps the
            // item's limitCount, otherwise -1.
            if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
                product.setLimitCount(shopCarBean.getLimitCount());
            } else {
                product.setLimitCount(-1);
            }
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);

            // The record is tagged with this class's name before key 51 is posted; this fragment
            // also receives that event and reloads its goods list.
            product.setFromPageName(this.getClass().getName());
            //通知商品数量变化
            EventBus.getDefault().post(new CommonEvent(51, type, product));
        }
    }

    /**
     * Unregisters from EventBus only here, so event handling continues while the view is destroyed
     * and recreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-to-refresh reloads the category tree; the non-empty firstCategoryId makes initClass
     * reopen the same first-level category, and the spinner is stopped in the request callbacks.
     */
    @Override
    public void onRefresh() {
        initClass();
    }

    /**
     * Bundle keys: SHOPID goes into goods detail bundles, and S_TYPE is the argument read in
     * onCreateView.
     */
    public class EXTRA_CODE {

        public static final String SHOPID = "shopId";
        public static final String S_TYPE = "type";
    }

    public class TYPE_CODE {
        //商家类型
        public static final String TYPE_SHOP_DETAIL = "1";//餐厅详情
    }
}
