/*
 * Shows one shop's goods grouped by category: a vertical category list on the left, a sortable
 * goods list on the right, and an optional banner for the selected category. initClass fetches the
 * categories into yiJiData, and initVTab marks one as selected and calls initClassGoods to request
 * that category's goods with the current sortType. Pulling down moves to the previous category and
 * loading more moves to the next, so selectLeftPos is the shared cursor for the list, the tabs and
 * the requests. Cart changes pass through updateGoods, which writes a ShopCarBean row to the local
 * database and posts CommonEvent key 51. The activity's own EventBus handler also receives key 51
 * and reloads the visible goods.
 */
package com.eltalin.o2o.activity.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.shop.EgglaCarActivity;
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
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.activity.home.EgglaSearchActivity;
import com.eltalin.o2o.adapter.EgglaClassGoodsAdapter;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.EgglaSecondaryBean;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.widget.eggla.scrollclassview.vscrollview.EgglaVScrollClassView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the search box, cart icon, sort tabs and the two mode
 * tabs. It also implements the SwipeRefreshLayout refresh callback, which reloads the whole
 * category list.
 */
public class PreferredGoodsAllActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /* 基础数据*/
    /*获取商品的店铺id*/
    private Long shopId = 0l;
    /*商品分类id，如果不为-1则设置进来*/
    private int categoryId = -1;
    /*获取到的二级数据*/
    private List<EgglaSecondaryBean.DataBean> yiJiData = new ArrayList<>();
    /*商品根据哪些条件进行排序，1（综合1）、2（销量2）、3（价格升序3）、4（价格降序4）*/
    private int sortType = 1;
    /**
     * Created on the first successful goods response and reused afterwards, so later responses
     * only swap its data.
     */
    private EgglaClassGoodsAdapter baseQuickAdapter;
    /**
     * Index into yiJiData of the category whose goods are shown. Refresh, load-more, tab selection
     * and events all move it, and each goods request reads it.
     */
    protected int selectLeftPos = 0;
    /**
     * Category id sent with the goods request. It is refreshed from yiJiData only when the index
     * is in range, so an empty list resends the last id, or 0 before any load.
     */
    private int getGoodsSortId;


    /* XML视图*/


    private TextView egglaActivityGoodsclassEtSearch, tv_shop_type, egglaActivityGoodsclassZh, egglaActivityGoodsclassXl, egglaActivityGoodsclassJg, tv_peisong_ziqi_hm, tv_zq_hm, tv_wm_hm;
    /**
     * Opens the cart screen when tapped.
     */
    private ImageView egglaActivityGoodsclassImgShopcar;
    /**
     * Left-hand category list. initVTab fills it and installs its selection listener each time it
     * runs.
     */
    private EgglaVScrollClassView egglaActivityGoodsclassEvcv;
    private RecyclerView egglaActivityGoodsclassRv;
    /**
     * Switches between loading, content, empty and error states for the category request.
     */
    private MultipleStatusView multipleStatusView;
    /**
     * The filter bar is shown only when the stored category-page flag equals "1". The container
     * serves as the anchor view for the specs popup.
     */
    private LinearLayout egglaActivityGoodsclassLlFilter, layout_head, egglaFragmentClassLlContainer;
    private BGABanner bgaBanner;
    /**
     * Pull-down loads the previous category and pull-up loads the next. initClassGoods enables or
     * disables each direction according to the selected index.
     */
    private SmartRefreshLayout smartRefreshLayout;


    /**
     * Bundle and intent key names. SHOPID is used when opening goods details.
     */
    public class EXTRA_CODE {
        public static final String S_TYPE = "type";
        public static final String SHOPID = "shopId";
    }

    /**
     * Type value constant, kept as a string to match the intent extras.
     */
    public class TYPE_CODE {
        public static final String TYPE_SHOP_DETAIL = "1";
    }


    /**
     * The steps run in a fixed order. Registering on EventBus first lets cart events reach this
     * screen right away. initView must run before initData because initData uses
     * smartRefreshLayout and multipleStatusView, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_goods_all);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListsner();
    }

    /**
     * Binds the views and applies stored flags for the filter bar and banner. The status view
     * starts in the loading state until the category request answers.
     */
    @Override
    public void initView() {
        egglaActivityGoodsclassEtSearch = (TextView) findViewById(R.id.eggla_activity_goodsclass_et_search);
        egglaActivityGoodsclassImgShopcar = (ImageView) findViewById(R.id.eggla_activity_goodsclass_img_shopcar);
        egglaActivityGoodsclassEvcv = (EgglaVScrollClassView) findViewById(R.id.eggla_activity_goodsclass_evcv);
        egglaActivityGoodsclassZh = (TextView) findViewById(R.id.eggla_activity_goodsclass_zh);
        egglaActivityGoodsclassXl = (TextView) findViewById(R.id.eggla_activity_goodsclass_xl);
        egglaActivityGoodsclassJg = (TextView) findViewById(R.id.eggla_activity_goodsclass_jg);
        egglaActivityGoodsclassRv = (RecyclerView) findViewById(R.id.eggla_activity_goodsclass_rv);
        egglaActivityGoodsclassLlFilter = (LinearLayout) findViewById(R.id.eggla_activity_goodsclass_ll_filter);
        tv_peisong_ziqi_hm = (TextView) findViewById(R.id.tv_peisong_ziqi_hm);
        tv_zq_hm = (TextView) findViewById(R.id.tv_zq_hm);
        tv_wm_hm = (TextView) findViewById(R.id.tv_wm_hm);
        // Starts with the "0" mode tab selected, which matches the value onClick stores for this
        // tab.
        tv_wm_hm.setSelected(true);

        tv_zq_hm.setOnClickListener(this);
        tv_wm_hm.setOnClickListener(this);


        // The filter bar is visible only when the stored value is exactly "1". A null value, an
        // empty value or any other value hides it.
        String filter = SharePreferenceMethodUtils.getIsCategoryPageHasFilter();
        if (ValidateUtil.isNotNull(filter) && filter.equals("1")) {
            egglaActivityGoodsclassLlFilter.setVisibility(View.VISIBLE);
        } else {
            egglaActivityGoodsclassLlFilter.setVisibility(View.GONE);
        }

        // This header id comes from a different module's R class.
        layout_head = (LinearLayout) findViewById(com.eltalin.signin.R.id.layout_head);
        tv_shop_type = (TextView) findViewById(R.id.tv_shop_type);
        bgaBanner = (BGABanner) findViewById(R.id.eggla_view_home_banner_bga);
        egglaFragmentClassLlContainer = (LinearLayout) findViewById(R.id.eggla_fragment_class_ll_container);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // Starts with the combined sort tab selected, which matches the initial sortType of 1.
        egglaActivityGoodsclassRv.setLayoutManager(new LinearLayoutManager(mContext));
        egglaActivityGoodsclassZh.setSelected(true);
        // The banner adapter is installed only when this flag is "1". initVTab and the tab
        // listener check the same flag before feeding banner data.
        String hasbanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
        if (ValidateUtil.isNotNull(hasbanner) && "1".equals(hasbanner)) {
            bgaBanner.setVisibility(View.VISIBLE);
            initBgaSetting();
        } else {
            bgaBanner.setVisibility(View.GONE);
        }
        // Retry restarts from the category request, because the goods request depends on a loaded
        // category list.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initClass();
            }
        });

        multipleStatusView.showLoading();


        // The lines below tune drag, rebound and footer height. The refresh and load-more
        // listeners are attached in initData.
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        smartRefreshLayout.setDragRate(0.7f);//显示下拉高度/手指真实下拉高度=阻尼效果
        smartRefreshLayout.setReboundDuration(200);//回弹动画时长（毫秒）
        smartRefreshLayout.setFooterHeight(140);//Footer标准高度（显示上拉高度>=标准高度 触发加载）
        smartRefreshLayout.setFooterTriggerRate(1f);//触发加载距离 = 将 Footer高度 * FooterTriggerRate
        smartRefreshLayout.setPrimaryColors(getResources().getColor(com.eltalin.common.R.color.colorPrimary));//全局设置主题颜色
    }

    /**
     * Attaches the sort, cart and search click handlers. The mode tabs were already wired in
     * initView.
     */
    private void initListsner() {
        egglaActivityGoodsclassZh.setOnClickListener(this);
        egglaActivityGoodsclassXl.setOnClickListener(this);
        egglaActivityGoodsclassJg.setOnClickListener(this);
        egglaActivityGoodsclassImgShopcar.setOnClickListener(this);
        egglaActivityGoodsclassEtSearch.setOnClickListener(this);
    }

    /**
     * Routes each registered view id. Sort taps change sortType and reload goods. Mode taps only
     * store the choice and do not reload.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eggla_activity_goodsclass_et_search:
                startActivity(new Intent(mContext, EgglaSearchActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_img_shopcar:
                startActivity(new Intent(mContext, EgglaCarActivity.class));
                break;
            // Stores "1" for this tab and "0" for the other through EgglaDataUtils. The goods list
            // is not reloaded here.
            case R.id.tv_zq_hm:
                tv_zq_hm.setSelected(true);
                tv_wm_hm.setSelected(false);
                EgglaDataUtils.setZQType("1");
                break;

            case R.id.tv_wm_hm:
                tv_zq_hm.setSelected(false);
                tv_wm_hm.setSelected(true);
                EgglaDataUtils.setZQType("0");
                break;
            case R.id.eggla_activity_goodsclass_zh:
                sortType = 1;
                updateSortTypeStatus(true);
                break;
            case R.id.eggla_activity_goodsclass_xl:
                sortType = 2;
                updateSortTypeStatus(true);
                break;
            // Price sort toggles between ascending (3) and descending (4). Coming from 1 or 2, the
            // first tap gives 3 and shows the up arrow, and a second tap gives 4 and shows the
            // down arrow.
            case R.id.eggla_activity_goodsclass_jg:
                if (sortType == 3) {
                    sortType = 4;
                } else {
                    sortType = 3;
                }
                updateSortTypeStatus(true);
                break;
            default:
                break;
        }
    }

    /**
     * Marks exactly one sort tab as selected for sortType 1 to 4 and picks the matching price
     * arrow. Any other value leaves the tabs and the icon unchanged. Passing true also reloads
     * goods for selectLeftPos, which callers avoid when another load follows anyway.
     */
    private void updateSortTypeStatus(boolean isInitGoods) {
        Drawable dw_ic_jg = null;
        switch (sortType) {
            case 1:
                egglaActivityGoodsclassZh.setSelected(true);
                egglaActivityGoodsclassXl.setSelected(false);
                dw_ic_jg = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 2:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(true);
                dw_ic_jg = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 3:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                dw_ic_jg = getResources().getDrawable(R.drawable.eggla_ic_jg_up);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
            case 4:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                dw_ic_jg = getResources().getDrawable(R.drawable.eggla_ic_jg_down);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
            default:
                break;
        }
        // The drawable stays null only for an unknown sortType, and in that case the current price
        // icon is kept.
        if (dw_ic_jg != null) {
            egglaActivityGoodsclassJg.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    dw_ic_jg, null);
        }
        // paseHClassDatas and the category listener pass false because they start their own goods
        // load right after.
        if (isInitGoods) {
            initClassGoods(selectLeftPos);
        }
    }


    /**
     * Shows the current shop name, reads the stored shop id and requests the category list. The
     * refresh and load-more listeners are attached here.
     */
    @Override
    public void initData() {

        // The shop name comes from the cached shop info. An empty or null name shows as blank
        // text.
        ShopInfoBean.InfoBean infoBean = EgglaDataUtils.getShopInfoBean().getInfo();


        tv_peisong_ziqi_hm.setText(ValidateUtil.isNotNull(infoBean.getShopName()) ? infoBean.getShopName() : "");


        // If no shop id is stored, shopId keeps its default of 0 and the category request is sent
        // for "0".
        String shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (ValidateUtil.isNotNull(shopId)) {
            this.shopId = Long.parseLong(shopId);
        }
        initClass();


        // Pull-down steps back one category. For example, at index 2 it selects 1 and loads its
        // goods. At index 0 it only ends the animation, although initClassGoods already disables
        // refresh at index 0.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The index is decremented before initVTab so the banner, tab highlight and
                // request all use the new position.
                if (selectLeftPos > 0) {
                    selectLeftPos--;
                    initVTab(selectLeftPos);
                    initClassGoods(selectLeftPos);
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
        // Pull-up steps forward one category while a next entry exists. With 3 categories at index
        // 1, 3 > 2 holds and index 2 is loaded. At index 2, 3 > 3 fails and only the animation
        // ends.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (ValidateUtil.isAbsList(yiJiData) && yiJiData.size() > selectLeftPos + 1) {
                    selectLeftPos = selectLeftPos + 1;
                    initVTab(selectLeftPos);
                    initClassGoods(selectLeftPos);
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Requests the category list for shopId, replaces yiJiData with the result and selects a
     * category. A preset categoryId is matched against the entries, otherwise the first entry is
     * used. A status other than 1 or a network failure shows the error view, and an empty list
     * shows the empty view.
     */
    private void initClass() {


        // -1 marks that there is no shop. It is set by event 108 when no Long id arrives, and it
        // skips the request entirely.
        if (shopId == -1) {
            multipleStatusView.showEmpty();
        } else {

            // The second argument is passed as the constant "1" along with the shop id.
            ApiHomeActions.getCategoryList(shopId + "", "1",
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            LogUtils.eTag("EEE分类", responseInfo.result);
                            Gson gson = new Gson();

                            EgglaSecondaryBean homeBeanList = gson.fromJson(responseInfo.result, EgglaSecondaryBean.class);
                            // Gson parses the whole body into EgglaSecondaryBean. Only status 1 is
                            // treated as success.
                            if (homeBeanList.getStatus() == 1) {

                                List<EgglaSecondaryBean.DataBean> data = homeBeanList.getData();
                                if (data != null && data.size() > 0) {
                                    multipleStatusView.showContent();
                                    yiJiData.clear();
                                    yiJiData.addAll(data);
                                    // When categoryId is already set, for example by an earlier
                                    // selection, the list position with that id is selected. If no
                                    // entry matches, the list is filled but no category is
                                    // selected and no goods request is made.
                                    if (categoryId != -1) {
                                        int position = 0;
                                        for (int i = 0; i < data.size(); i++) {
                                            EgglaSecondaryBean.DataBean dataBean = data.get(i);
                                            // The id is compared by subtraction, so entries with a
                                            // null id are skipped first to avoid unboxing null.
                                            if (dataBean != null && dataBean.getId() != null && categoryId - dataBean.getId() == 0) {
                                                position = i;
                                                paseHClassDatas(position);
                                                return;
                                            }
                                        }
                                    } else {
                                        // With no preset category, the first entry is selected,
                                        // and initVTab then records its id in categoryId.
                                        paseHClassDatas(0);
                                    }


                                } else {
                                    // A successful response with an empty or missing data list
                                    // counts as "empty", not as an error.
                                    multipleStatusView.showEmpty();
                                }
                            } else {
                                multipleStatusView.showError();
                            }


                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            multipleStatusView.showError();
                        }
                    });
        }

    }

    /**
     * Selecting a category always resets sorting to the combined order and redraws the tabs
     * without reloading. initVTab then issues the goods request.
     */
    private void paseHClassDatas(int categoryPos) {

        sortType = 1;
        updateSortTypeStatus(false);
        initVTab(categoryPos);

    }

    /**
     * Selects the category at defaultSelectPos when it exists and is non-null, and does nothing
     * otherwise. It updates the banner, records categoryId if none is set, moves selectLeftPos,
     * loads the goods and redraws the left list with that entry highlighted.
     */
    private void initVTab(int defaultSelectPos) {

        // The range check guards refresh, load-more and event callers that pass indexes computed
        // from possibly stale data.
        if (ValidateUtil.isAbsList(yiJiData) && yiJiData.size() > defaultSelectPos && yiJiData.get(defaultSelectPos) != null) {
            String hasbanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
            if (ValidateUtil.isNotNull(hasbanner) && "1".equals(hasbanner)) {

                if (yiJiData.get(defaultSelectPos).getBannerInfos() != null) {
                    initData2Banner(yiJiData.get(defaultSelectPos).getBannerInfos());
                }
            }
            // Only fills categoryId when it is still -1, so an id chosen by an event or a match in
            // initClass is kept.
            if (categoryId == -1 && yiJiData.get(defaultSelectPos).getId() != null) {
                categoryId = yiJiData.get(defaultSelectPos).getId();
            }
            // selectLeftPos is set to defaultSelectPos, and goods are loaded for that index.
            selectLeftPos = defaultSelectPos;
            initClassGoods(selectLeftPos);
            // The full list is passed again on every call together with the highlighted position,
            // and the selection listener is installed again after it.
            egglaActivityGoodsclassEvcv.setFirstClassDatas(yiJiData, defaultSelectPos);
            // A tap on the left list resets sorting to combined, swaps the banner if enabled, and
            // loads that category's goods.
            egglaActivityGoodsclassEvcv.setOnItemSelected(new EgglaVScrollClassView.OnItemSelected<EgglaSecondaryBean.DataBean>() {
                @Override
                public void onItemSelected(EgglaSecondaryBean.DataBean data, int pos) {
                    selectLeftPos = pos;
                    // A tap always overwrites categoryId with the tapped entry's id.
                    categoryId = data.getId();
                    sortType = 1;
                    // Passing false avoids a second request, because initClassGoods is called at
                    // the end of this listener.
                    updateSortTypeStatus(false);

                    String hasbanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
                    if (ValidateUtil.isNotNull(hasbanner) && "1".equals(hasbanner)) {

                        if (data != null && data.getBannerInfos() != null)
                            initData2Banner(data.getBannerInfos());
                    }
                    initClassGoods(selectLeftPos);


                }
            });
        }
    }

    /**
     * Loads goods for the category at index sortpos with the current sortType. It also sets which
     * pull directions are allowed. Results replace the adapter data, and both refresh animations
     * end once a parsed response or a failure arrives.
     */
    private void initClassGoods(int sortpos) {

        // The first category has no previous one, so pull-down is turned off. For example, index 0
        // disables it and index 1 enables it.
        if (sortpos == 0) {
            smartRefreshLayout.setEnableRefresh(false);
        } else {
            smartRefreshLayout.setEnableRefresh(true);
        }
        // The last category has no next one, so load-more is turned off. With 4 categories, index
        // 3 gives 4 == 3 + 1 and disables it, while index 2 leaves it on.
        if (ValidateUtil.isAbsList(yiJiData) && yiJiData.size() > sortpos) {
            getGoodsSortId = yiJiData.get(sortpos).getId();
            if (yiJiData.size()==sortpos + 1){
                smartRefreshLayout.setEnableLoadmore(false);
            } else {
                smartRefreshLayout.setEnableLoadmore(true);
            }
        }

        // The request sends the shop id, the category id resolved above and sortType, each as a
        // string.
        ApiHomeActions.getGoodsList(shopId + "", getGoodsSortId + "", sortType + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla分类商品" + categoryId, responseInfo.result);
                EgglaHomeClassGoods homeClassGoods = new Gson().fromJson(responseInfo.result, EgglaHomeClassGoods.class);

                // Only status 1 with a non-null data list replaces the shown goods. Any other
                // parsed status keeps the current list but still ends the animations.
                if (homeClassGoods != null) {
                    if (1 == homeClassGoods.getStatus()) {
                        List<EgglaHomeClassGoods.DataBean> goodsListBeanList = homeClassGoods.getData();
                        if (goodsListBeanList != null) {
                            initAdapter(goodsListBeanList);
                        }
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * EventBus calls this on the main thread for every CommonEvent posted while the activity is
     * registered, including the key 51 events that updateGoods posts from this same screen.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            // A change in cart quantity reloads the current category so the item counts in the
            // list match the cart.
            case 51:// 更新商品数量
                //更新右边列表信息
                initClassGoods(selectLeftPos);
                break;
            // A cart change carrying a ShopCarBean. Limited-purchase goods (canBuyType set) first
            // ask the server how many were already bought. Other goods are saved and announced
            // straight away.
            case 100:
                if (commonEvent.getObj() != null) {
                    ShopCarBean shopCarBean = (ShopCarBean) commonEvent.getObj();
                    if (shopCarBean.getCanBuyType() != null) {
                        getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), commonEvent.getOp());
                    } else {
                        updateGoods(shopCarBean, commonEvent.getOp(), true, true);
                    }

                }

                break;
            // Like key 100, but goods without canBuyType use the two-argument updateGoods. That
            // version takes shopId from this screen, reads delivery fees from the current shop
            // info, and does not post key 103.
            case 101:
                if (commonEvent.getObj() != null) {
                    ShopCarBean shopCarBean = (ShopCarBean) commonEvent.getObj();
                    if (shopCarBean.getCanBuyType() != null) {
                        getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), commonEvent.getOp());
                    } else {
                        // Uses the variant that always writes to the database and posts only key
                        // 51.
                        updateGoods(shopCarBean, commonEvent.getOp());
                    }

                }
                break;
            // The shop changed. categoryId is reset so that initClass selects the first category
            // of the new shop rather than searching for an id from the old one.
            case 108:
                if (commonEvent.getObj() instanceof Long) {
                    shopId = (Long) commonEvent.getObj();
                    categoryId = -1;
                    initClass();
                } else {
                    // Any payload that is not a Long sets the -1 marker, so initClass shows the
                    // empty view without a request.
                    shopId = -1L;
                    categoryId = -1;
                    initClass();
                }

                break;
            // Selects a category by its display name. If no name matches, category_pos stays 0 and
            // the first category is selected while categoryId keeps its previous value.
            case 109:

                // Ignored until categories have loaded or when no name is given.
                if (commonEvent.getValue() != null && yiJiData != null && yiJiData.size() > 0) {
                    int category_pos = 0;
                    for (int i = 0; i < yiJiData.size(); i++) {
                        if (commonEvent.getValue().equals(yiJiData.get(i).getName())) {
                            category_pos = i;
                            categoryId = yiJiData.get(i).getId();
                            break;
                        }
                    }
                    // paseHClassDatas resets the sort to combined before the selection is applied.
                    paseHClassDatas(category_pos);
                    // paseHClassDatas sets selectLeftPos through initVTab. This extra load uses
                    // that newly selected index.
                    initClassGoods(selectLeftPos);
                }

                break;
            // Selects the category whose base category id, turned into a string, equals the event
            // value. With no match, only the current category is reloaded.
            case 114:
                String category_id = commonEvent.getValue();
                if (yiJiData != null && yiJiData.size() > 0 && ValidateUtil.isNotNull(category_id)) {

                    for (int i = 0; i < yiJiData.size(); i++) {
                        EgglaSecondaryBean.DataBean dataBean = yiJiData.get(i);
                        // The base id is joined with an empty string before comparing, so the
                        // event value must be its decimal text. For example, a base id of 12
                        // matches "12".
                        if (dataBean.getId() != null && category_id.equals(dataBean.getBaseCategoryId() + "")) {
                            categoryId = dataBean.getId();
                            paseHClassDatas(i);
                            break;
                        }
                    }
                    // Runs whether or not a match was found, so the current selection's goods are
                    // always requested again.
                    initClassGoods(selectLeftPos);
                }
                break;
        }

    }

    /**
     * Auto-play is enabled only when there is more than one image. A single banner stays still,
     * and two or more rotate.
     */
    private void initData2Banner(List<EgglaSecondaryBean.DataBean.BannerInfosBean> list) {

        bgaBanner.setAutoPlayAble(list.size() > 1);
        bgaBanner.setData(R.layout.eggla_item_home_banner, list, null);
    }

    /**
     * Each banner page loads the model's image URL into its ImageView with Glide. The adapter must
     * be installed before initData2Banner supplies data.
     */
    private void initBgaSetting() {
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {

                ImageView simpleDraweeView = itemView.findViewById(R.id.eggla_view_home_banner_img);
                Glide.with(mContext).load(model.getImageUrl()).into(simpleDraweeView);
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate<View, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView,
                                          @Nullable EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
            }
        });
    }


    /**
     * Scrolls to the top and then shows the new goods list. The first call builds the adapter with
     * its click, child-click and cart callbacks. Later calls only replace the data.
     */
    private void initAdapter(final List<EgglaHomeClassGoods.DataBean> goodsListBeanList) {

        egglaActivityGoodsclassRv.smoothScrollToPosition(0);
        // The listeners are attached once. They read baseQuickAdapter.getData() at click time, so
        // they always see the latest list set by setNewData.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new EgglaClassGoodsAdapter(this, goodsListBeanList);

            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The goods detail screen receives the shop id under EXTRA_CODE.SHOPID, plus
                    // "categoryId" and "goodsId".
                    EgglaHomeClassGoods.DataBean goodsListBean = baseQuickAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong(EXTRA_CODE.SHOPID, goodsListBean.getShopId());
                    bundle.putLong("categoryId", goodsListBean.getCategoryId());
                    bundle.putLong("goodsId", goodsListBean.getId());
                    EgglaStartActivityUtil.gotoGoodsDetails(mContext, bundle);
                }
            });


            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    EgglaHomeClassGoods.DataBean goodsListBean = baseQuickAdapter.getData().get(position);

                    switch (view.getId()) {
                        // The select button does nothing for company users.
                        case R.id.ll_btn_sel:
                            if (!EgglaDataUtils.isCompanyUser()) {
                                String isHanmeiStyle = SharePreferenceMethodUtils.getIsUseHanmeiStyle();
                                // When the stored style flag is "1", the button opens the detail
                                // page. Otherwise the goods detail is fetched and the specs popup
                                // is shown on this screen.
                                if ("1".equals(isHanmeiStyle)) {
                                    EgglaHomeClassGoods.DataBean goodsListBean_hm = baseQuickAdapter.getData().get(position);
                                    Bundle bundle = new Bundle();
                                    bundle.putLong(EXTRA_CODE.SHOPID, goodsListBean_hm.getShopId());
                                    bundle.putLong("categoryId", goodsListBean_hm.getCategoryId());
                                    bundle.putLong("goodsId", goodsListBean_hm.getId());
                                    EgglaStartActivityUtil.gotoGoodsDetails(mContext, bundle);
                                } else {
                                    getGoodsDetail(goodsListBean.getShopId(), goodsListBean.getCategoryId(), goodsListBean.getId());
                                }

                            }

                            break;

                        default:
                            break;
                    }

                }
            });

            // The adapter reports cart changes here. The two-argument form always saves directly.
            // The three-argument form first checks the purchase history when the goods have a
            // canBuyType.
            baseQuickAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean shopCarBean, int type) {
                    updateGoods(shopCarBean, type, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean shopCarBean, int type, boolean isShowPop) {
                    if (shopCarBean.getCanBuyType() != null) {
                        getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), type);
                    } else {
                        updateGoods(shopCarBean, type, true, true);
                    }

                }

                @Override
                public void delShop(Long shopid) {


                }
            });
            egglaActivityGoodsclassRv.setAdapter(baseQuickAdapter);
        } else {
            LogUtils.eTag("刷新商品数据", categoryId);
            // The same adapter is reused with the new list, and the view is told that the whole
            // data set changed.
            baseQuickAdapter.setNewData(goodsListBeanList);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail(Long shopId, Long categoryID, Long goodsId) {
        // Fetches one goods item and opens the specs popup anchored on the class container. The
        // popup also receives the share user name, category and shop ids and the money flag. It
        // opens only when the status is 1 and both info and its shopInfo exist. Network failures
        // are ignored.
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryID + "", goodsId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean goodsBean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == goodsBean.getStatus()) {
                    if (null != goodsBean.getInfo() && goodsBean.getInfo().getShopInfo() != null) {
                        try {
                            ShowSpecsGoodsPopWindowsUtil showSpecsGoodsPopWindowsUtil = new ShowSpecsGoodsPopWindowsUtil();
                            // Exceptions thrown while building or showing the popup are caught and
                            // printed, so a bad goods record does not close the screen.
                            showSpecsGoodsPopWindowsUtil.showSpec(goodsBean, PreferredGoodsAllActivity.this, egglaFragmentClassLlContainer, 0, SharePreferenceMethodUtils.getShareUserName(), categoryID, shopId, 2, sysCommon.getMoneyFlag(mContext));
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


    /*
    更新购物车信息
     */
    private void updateGoods(ShopCarBean shopCarBean, int op, boolean updateDB, boolean sendEventBus) {
        //添加时id设为0
        int id = 0;
        // Builds a fresh ShopCarBean from the incoming one and resolves which database row it
        // belongs to. It can save the row and can notify listeners. It only proceeds when the
        // incoming bean, the cached shop info and its info are all non-null, and otherwise does
        // nothing.
        if (shopCarBean != null) {
            String strGoodsAttrVals = "";
            if (com.common.utils.ValidateUtil.isNotNull(shopCarBean.goodsAttrVals) || ValidateUtil.isNotNull(shopCarBean.goodsAttrVals) && false) {
                strGoodsAttrVals = shopCarBean.goodsAttrVals;
            }
            ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
            if (shopInfoBean != null) {
                ShopInfoBean.InfoBean infoBean = shopInfoBean.getInfo();
                if (infoBean != null) {
                    ShopCarBean product = new ShopCarBean();
                    product.setNumber(shopCarBean.getNumber());
                    // markId 0 stands for a new cart row. It is replaced below when a matching row
                    // already exists.
                    product.setMarkId(id);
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
                    product.goodsAttrVals = strGoodsAttrVals;

                    product.setShopName(shopCarBean.getShopName());
                    product.setImageUrl(shopCarBean.getImageUrl());
                    product.setImageUrlB(shopCarBean.getImageUrlB());
                    product.setGoodsName(shopCarBean.getGoodsName());
                    product.setPrice(shopCarBean.getPrice());
                    product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
                    product.setIsPeisong(shopCarBean.getIsPeisong());
                    product.setIsDaodian(shopCarBean.getIsDaodian());
                    // Delivery fee and free-start amount are stored as strings, built by joining
                    // the values with an empty string.
                    product.setYunfei(shopCarBean.getYunfei() + "");
                    product.setStartFree(shopCarBean.getStartFree() + "");
                    product.setLat(shopCarBean.getLat());
                    product.setLng(shopCarBean.getLng());
                    product.setStock(shopCarBean.getStock());
                    product.setSchoolId(shopCarBean.getSchoolId());
                    product.setPacketPrice(shopCarBean.getPacketPrice());
                    product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
                    product.setAppointAfterTime(shopCarBean.getAppointAfterTime());
                    product.setAppointAfterDate(shopCarBean.getAppointAfterDate());
                    product.setIsAppointment(shopCarBean.getIsAppointment());

                    product.setFreeYunFei(shopCarBean.getFreeYunFei());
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
                    product.setCanBuyCount(shopCarBean.getCanBuyCount());
                    product.setCanBuyType(shopCarBean.getCanBuyType());
                    product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
                    product.setCheckStock(shopCarBean.getCheckStock());
                    product.setStock(shopCarBean.getStock());
                    product.setCloudGoodType(shopCarBean.getCloudGoodType());
                    product.setFreeGoods(shopCarBean.isFreeGoods());
                    if (com.common.utils.ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                        try {
                            product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                        } catch (Exception e) {
                        }
                    }
                    // Looks up an existing cart row by shop, goods, specs id, attribute values and
                    // the current user. Reusing its markId makes saveOrUpdate overwrite that row
                    // instead of adding a duplicate.
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), strGoodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        product.setMarkId(list.get(0).getMarkId());
                    }
                    //商品限量是否显示
                    if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
                        // A positive canBuyType keeps the limit computed by getHasBuyCount. No
                        // type, or a type of 0 or below, stores -1 for no limit.
                        product.setLimitCount(shopCarBean.getLimitCount());
                    } else {
                        product.setLimitCount(-1);
                    }

                    //更新数据库
                    if (updateDB) {
                        // callers in this screen always pass true for both flags.
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
                    }
                    if (sendEventBus) {
                        //给activity发消息，activity更新购物车
                        product.setFromPageName(this.getClass().getName());
                        //更新购物车东西
                        EventBus.getDefault().post(new CommonEvent(51, op, product));
                        // After the key 51 event with op and the product, key 103 is posted
                        // without a payload to the other listeners of the cart event.
                        EventBus.getDefault().post(new CommonEvent(103));
                    }
                }
            }


        }

    }


    /**
     * 获取商品已经购买的数量
     */
    private void getHasBuyCount(final ShopCarBean shopCarBean, Integer canBuyType, final int op) {
        // Maps canBuyType to the request's type code: 1 gives "0" and 2 gives "1". Any other value
        // also gives "0". The server answers with how many of this goods item were already bought.
        int type_tag = 0;
        if (canBuyType == 1) {
            type_tag = 0;
        }
        if (canBuyType == 2) {
            type_tag = 1;
        }
        // Both success and failure end in updateGoods, so the cart change is saved even if the
        // count request fails. On failure the bean keeps its previous limitCount.
        ApiOrderActions.getGoodsHasBuyCount(shopCarBean.getGoodsId() + "", type_tag + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                HasBuyCountBean hasBuyCountBean;
                try {
                    hasBuyCountBean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == hasBuyCountBean.getStatus()) {
                        if (null != hasBuyCountBean.getInfo()) {
                            if (canBuyType != 0) {
                                // The info field is read as text and parsed as an integer. A parse
                                // error is caught below and the save still runs.
                                int hasBaugh = Integer.valueOf(hasBuyCountBean.getInfo().toString());
                                // Reaching the allowed number of purchases shows a toast and sets
                                // the limit to 0. For example, with canBuyTimes 2, a count of 2
                                // gives 0, while a count of 1 keeps canBuyCount as the limit.
                                if (hasBaugh >= shopCarBean.getCanBuyTimes()) {
                                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.Restricted_purchases_reached);
                                    shopCarBean.setLimitCount(0);
                                } else {
                                    shopCarBean.setLimitCount(shopCarBean.getCanBuyCount());
                                }
                            } else {
                                if (canBuyType == 0) {
                                    shopCarBean.setLimitCount(-1);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after any exception in parsing, so a malformed response does not block the
                // cart update.
                updateGoods(shopCarBean, op, true, true);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                updateGoods(shopCarBean, op, true, true);
            }
        });
    }


    /*
更新购物车信息
 */
    private void updateGoods(ShopCarBean shopCarBean, int op) {
        //添加时id设为0
        int id = 0;
        // Same copy-and-save steps as the four-argument version, with some sources changed. shopId
        // comes from this screen, and free-delivery, fixed cost, distance, per-km cost and
        // delivery time come from the cached shop info. It always saves to the database and posts
        // only key 51.
        String strGoodsAttrVals = "";
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            strGoodsAttrVals = shopCarBean.goodsAttrVals;
        }
        ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
        if (shopInfoBean != null) {
            ShopInfoBean.InfoBean infoBean = shopInfoBean.getInfo();
            ShopCarBean product = new ShopCarBean();
            product.setNumber(shopCarBean.getNumber());
            product.setMarkId(id);
            product.setUsername(shopCarBean.getUsername());
            // The shop id is this screen's shopId, not the one carried by the incoming bean. The
            // database lookup below still uses the bean's shop id.
            product.setShopId(this.shopId);
            // Set from the shop info first, then overwritten by the bean's own shop name a few
            // lines later.
            product.setShopName(infoBean.getShopName());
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
            product.goodsAttrVals = strGoodsAttrVals;

            product.setShopName(shopCarBean.getShopName());
            product.setImageUrl(shopCarBean.getImageUrl());
            product.setImageUrlB(shopCarBean.getImageUrlB());
            product.setGoodsName(shopCarBean.getGoodsName());
            product.setPrice(shopCarBean.getPrice());
            product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
            product.setIsPeisong(shopCarBean.getIsPeisong());
            product.setIsDaodian(shopCarBean.getIsDaodian());
            product.setYunfei(shopCarBean.getYunfei());
            product.setStartFree(shopCarBean.getStartFree() + "");
            product.setLat(shopCarBean.getLat());
            product.setLng(shopCarBean.getLng());
            product.setStock(shopCarBean.getStock());
            product.setSchoolId(shopCarBean.getSchoolId());
            product.setPacketPrice(shopCarBean.getPacketPrice());
            product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());

            // These delivery fee fields come from the current shop's info, not from the incoming
            // bean.
            product.setFreeYunFei(infoBean.getFreeYunFei());
            product.setFixedCost(infoBean.getFixedCost());
            product.setWithinDistance(infoBean.getWithinDistance());
            product.setOneKmCost(infoBean.getOneKmCost());

            product.setExpectDeliveryTime(infoBean.getExpectDeliveryTime()); //预计送达时间
            product.setOriginalPrice(shopCarBean.getOriginalPrice());
            product.setWeight(shopCarBean.getWeight());
            product.setWithinWeight(shopCarBean.getWithinWeight());
            product.setFixedWeightCost(shopCarBean.getFixedWeightCost());
            product.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());
            product.setAgentId(shopCarBean.getAgentId());
            product.setCanBuyCount(shopCarBean.getCanBuyCount());
            product.setCanBuyType(shopCarBean.getCanBuyType());
            product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
            product.setCheckStock(shopCarBean.getCheckStock());
            product.setStock(shopCarBean.getStock());
            product.setCloudGoodType(shopCarBean.getCloudGoodType());
            product.setFreeGoods(shopCarBean.isFreeGoods());
            if (com.common.utils.ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                try {
                    product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                } catch (Exception e) {
                }
            }
            // Same lookup key as in the four-argument version, so both variants update the same
            // cart row for a given goods item, specs and attributes.
            List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), strGoodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
            if (list != null && list.size() > 0 && list.get(0) != null) {
                product.setMarkId(list.get(0).getMarkId());
            }
            //商品限量是否显示
            if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
                // A positive canBuyType keeps the incoming limit, and anything else stores -1.
                product.setLimitCount(shopCarBean.getLimitCount());

            } else {
                product.setLimitCount(-1);
            }

            //更新数据库
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);

            //给activity发消息，activity更新购物车
            product.setFromPageName(this.getClass().getName());
            //更新购物车东西
            EventBus.getDefault().post(new CommonEvent(51, op, product));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering cart and shop events to a destroyed
        // activity. It pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from the category request, which resets the list and selects a category again
     * through initClass.
     */
    @Override
    public void onRefresh() {
        //刷新数据
        initClass();
    }
}
