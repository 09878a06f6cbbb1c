/*
 * Shows a shop's goods category page: the top-level categories for the current shop are fetched
 * and listed in a vertical class view, and the chosen one's goods are loaded into a RecyclerView
 * under a header that shows the category name, with a per-category banner when the stored
 * preference enables it. The fields yiJiData, selectLeftPos, categoryId, sortType and shopId are
 * shared by every path: initClass fills the list, then paseHClassDatas and initVTab pick an index,
 * and initClassGoods requests goods and hands them to initAdapter. Pulling down moves to the
 * previous category and pulling up to the next, while the sort tabs reload the same category with
 * a new sort code. EventBus messages from other screens switch shop or category, reload goods or
 * add cart items. Cart changes are copied into a new ShopCarBean, stored through SysDBUtils and
 * broadcast as events.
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
import com.common.utils.ValidateUtil;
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
import com.eltalin.baidushenghuo.utils.LanguageUtils;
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

//分类页面 二级分类在顶部
public class EgglaClassBannerTopFragmentV2 extends BaseFragment implements View.OnClickListener , SwipeRefreshLayout.OnRefreshListener {
    /**
     * The three sort tabs, kept in step with sortType by updateSortTypeStatus; only the price tab
     * also carries an arrow icon.
     */
    private TextView egglaActivityGoodsclassZh;
    private TextView egglaActivityGoodsclassXl;
    private TextView egglaActivityGoodsclassJg;
    private RecyclerView egglaActivityGoodsclassRv;
    /**
     * Shown only when the stored filter preference equals "1"; otherwise it stays gone.
     */
    private LinearLayout egglaActivityGoodsclassLlFilter;

    private LinearLayout layout_head;
    private TextView tv_shop_type; //平台分销商城
    private View mView;
    /**
     * Shop whose categories and goods are requested. It starts at 0, takes the stored shop id in
     * initData, and is set to -1 by event 108 when no shop id comes with it; initClass shows the
     * empty state for -1.
     */
    private Long shopId =0l;
    /**
     * Category to select when the category list arrives; -1 means none chosen yet. initVTab fills
     * it from the shown category while it is -1, and events 108, 109 and 114 and taps in the class
     * view change it.
     */
    private int categoryId=-1;
    /**
     * Category id actually sent with the goods request. initClassGoods sets it only when its index
     * is inside yiJiData; otherwise the previous value is sent.
     */
    private int getGoodsSortId;
    /**
     * Value of the "type" argument; when it is non-empty, initListsner hides the head layout.
     */
    private String type = "";
    private EgglaClassGoodsAdapter baseQuickAdapter;
    private TextView egglaActivityGoodsclassEtSearch;
    private ImageView egglaActivityGoodsclassImgShopcar;
    private BGABanner bgaBanner;

    private EgglaVScrollClassView egglaActivityGoodsclassEvcv;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView viewClassHeaderName;
    private View categoryHeader;

    private LinearLayout egglaFragmentClassLlContainer;//pop用容器view

    /**
     * Top-level categories from the last non-empty category response; selectLeftPos and the class
     * view's positions index into this list.
     */
    private List<EgglaSecondaryBean.DataBean> yiJiData = new ArrayList<>();
    /**
     * Sort code sent with the goods request: 1 composite, 2 sales, 3 price ascending, 4 price
     * descending, as set by onClick.
     */
    private int sortType = 1;
    /**
     * Index in yiJiData of the category whose goods are shown; pull-down and pull-up move it by
     * one.
     */
    protected int selectLeftPos = 0;
    private MultipleStatusView multipleStatusView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in mView because initView finds every child through it.
        mView = inflater.inflate(R.layout.eggla_fragment_bannertopcategory_v2, container, false);
        // This is registered when the view is created and unregistered in onDestroy. If the view
        // is created again without the fragment being destroyed, the fragment is already
        // registered and is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Arguments are optional; without them type stays the empty string and the head layout
        // stays visible.
        if (getArguments()!=null){
            type = getArguments().getString(EXTRA_CODE.S_TYPE);
        }
        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initView finds smartRefreshLayout and the other views that initData
        // and initListsner use, and initListsner reads the type taken from the arguments in
        // onCreateView.
        super.onViewCreated(view, savedInstanceState);
        //控件
        initView();
        //数据
        initData();
        initListsner();
    }




//    初始化控件
    public void initView() {
        egglaActivityGoodsclassEtSearch = mView.findViewById(R.id.eggla_activity_goodsclass_et_search);
        egglaActivityGoodsclassImgShopcar = mView.findViewById(R.id.eggla_activity_goodsclass_img_shopcar);
        egglaActivityGoodsclassEvcv = mView.findViewById(R.id.eggla_activity_goodsclass_evcv);
        egglaActivityGoodsclassZh = mView.findViewById(R.id.eggla_activity_goodsclass_zh);
        egglaActivityGoodsclassXl = mView.findViewById(R.id.eggla_activity_goodsclass_xl);
        egglaActivityGoodsclassJg = mView.findViewById(R.id.eggla_activity_goodsclass_jg);
        egglaActivityGoodsclassRv = mView.findViewById(R.id.eggla_activity_goodsclass_rv);
        egglaActivityGoodsclassLlFilter = mView.findViewById(R.id.eggla_activity_goodsclass_ll_filter);
        // Inflated once with no parent; initAdapter attaches it as the list header, and
        // initListCategoryName rewrites its text on each category change.
        categoryHeader = View.inflate(getContext(), R.layout.view_class_header_name, null);
        viewClassHeaderName = categoryHeader.findViewById(R.id.view_class_header_name);

        // Filter bar visibility comes from a stored preference; any value other than "1",
        // including none, hides it.
        String isCategoryPageHasFilter = SharePreferenceMethodUtils.getIsCategoryPageHasFilter();
        if (ValidateUtil.isNotNull(isCategoryPageHasFilter) && isCategoryPageHasFilter.equals("1")) { //开启筛选时显示筛选栏
            egglaActivityGoodsclassLlFilter.setVisibility(View.VISIBLE);
        } else {
            egglaActivityGoodsclassLlFilter.setVisibility(View.GONE);
        }
        layout_head =  mView.findViewById(com.eltalin.signin.R.id.layout_head);
        tv_shop_type =  mView.findViewById(R.id.tv_shop_type);
        bgaBanner =  mView.findViewById(R.id.eggla_view_home_banner_bga);
        egglaFragmentClassLlContainer = mView.findViewById(R.id.eggla_fragment_class_ll_container);
        multipleStatusView = mView.findViewById(R.id.multipleStatusView);

        // Goods are listed in a single vertical column.
        egglaActivityGoodsclassRv.setLayoutManager(new LinearLayoutManager(getContext()));
        egglaActivityGoodsclassZh.setSelected(true); //默认选中综合排序

        // When banners are enabled, the adapter and click delegate are set up once here;
        // initData2Banner later supplies each category's banner list.
        String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
        if (ValidateUtil.isNotNull(hasGoodsCategoryBanner) && "1".equals(hasGoodsCategoryBanner)){
            bgaBanner.setVisibility(View.VISIBLE);
            initBgaSetting();
        }else {
            bgaBanner.setVisibility(View.GONE);
        }

        // Retry shows the loading state again and re-requests the category list; the initClass
        // callback then switches to content, empty or error.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initClass();
            }
        });
        // Loading stays visible until the category request finishes.
        multipleStatusView.showLoading();
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setDragRate(1.2f);//显示下拉高度/手指真实下拉高度=阻尼效果
        smartRefreshLayout.setReboundDuration(200);//回弹动画时长（毫秒）
        // With a footer trigger rate of 1, pulling up the full footer height starts load-more,
        // which here moves on to the next category.
        smartRefreshLayout.setFooterHeight(160f);
        smartRefreshLayout.setFooterTriggerRate(1.f);//触发加载更多的距离,参数是footerHeight的倍数
        smartRefreshLayout.setPrimaryColors(getResources().getColor(com.eltalin.common.R.color.colorPrimary));

    }

    private void initListsner() {
        egglaActivityGoodsclassZh.setOnClickListener(this);
        egglaActivityGoodsclassXl.setOnClickListener(this);
        egglaActivityGoodsclassJg.setOnClickListener(this);
        egglaActivityGoodsclassImgShopcar.setOnClickListener(this);
        egglaActivityGoodsclassEtSearch.setOnClickListener(this);
        // A non-empty type hides the head layout.
        if (ValidateUtil.isNotNull(type)) {
            layout_head.setVisibility(View.GONE);
        }
    }



//    点击事件
    @Override
    public void onClick(View view) {
        // Search and cart open new screens; the sort tabs set sortType and reload the current
        // category's goods through updateSortTypeStatus(true).
        switch (view.getId()){
            case R.id.eggla_activity_goodsclass_et_search: //搜索
                getContext().startActivity(new Intent(getContext(), EgglaSearchActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_img_shopcar: //购物车
                startActivity(new Intent(getContext(), EgglaCarActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_zh: //综合
                sortType = 1;
                updateSortTypeStatus(true);
                break;
            case R.id.eggla_activity_goodsclass_xl: //销量
                sortType = 2;
                updateSortTypeStatus(true);
                break;
            case R.id.eggla_activity_goodsclass_jg: //价格
                // The price tab toggles: from 3 it goes to 4, and from 1, 2 or 4 it goes to 3, so
                // taps from composite give 3, 4, 3, 4.
                if (sortType == 3){
                    //在升序和降序之间切换，并刷新数据
                    sortType = 4;
                }else {
                    sortType = 3;
                }
                updateSortTypeStatus(true);
                break;
            default:
                break;

        }
    }

    /**
     * 更新布局显示顶部筛选条件的状态
     */
    private void updateSortTypeStatus(boolean isInitGoods){
        // Selects the tab that matches sortType and picks the price tab's arrow icon; only when
        // isInitGoods is true does it also request goods for selectLeftPos.
        Drawable drawableRight = null;
        switch (sortType){
            case 1:
                //综合排序
                egglaActivityGoodsclassZh.setSelected(true);
                egglaActivityGoodsclassXl.setSelected(false);
                // Composite and sales both reset the price arrow to its default icon.
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 2:
                //销量排序
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(true);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 3:
                //使用升序排序
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_up);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
            case 4:
                //使用降序排序
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_down);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
            default:
                break;

        }
        // An unknown sortType selects no tab and leaves the icon as it was.
        if (drawableRight != null) {
            egglaActivityGoodsclassJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        // Callers that load goods themselves afterwards, such as paseHClassDatas and a tap in the
        // class view, pass false.
        if (isInitGoods){
            initClassGoods(selectLeftPos);
        }
    }

    //    利用网络请求获取数据
    public void initData() {
        // The stored shop id must be a decimal number, because Long.parseLong throws otherwise;
        // when it is empty, shopId keeps its earlier value.
        String id = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if(ValidateUtil.isNotNull(id)){shopId = Long.parseLong(id);}
        // initClass returns before the response arrives, so the listeners below are in place
        // before any category is shown.
        initClass();
        // 下拉切换到上一个分类
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // At the first category there is nothing earlier to move to, so the refresh is
                // simply ended.
                if (selectLeftPos>0){
                    selectLeftPos--;
                    initVTab(selectLeftPos);
                    initClassGoods(selectLeftPos);
                }else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
        //上拉切换到下一个分类
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next index must exist: with 5 categories and selectLeftPos 3, 5 > 4 moves to
                // 4; at 4, 5 > 5 fails and the load-more is ended.
                if (ValidateUtil.isAbsList(yiJiData)&&yiJiData.size()>selectLeftPos+1){
                    selectLeftPos++;
                    initVTab(selectLeftPos);
                    initClassGoods(selectLeftPos);
                }else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
    }



    @Override
    public void onRefresh() {
        // Re-requests the category list for the current shop.
        initClass();

    }

    /**
     * 网络请求获取数据后，将数据赋值
     */
    private void initClass() {

        // -1 comes from event 108 without a shop id and gives the empty state with no request.
        if(shopId == -1l){
            multipleStatusView.showEmpty();
        }else {
            //一级分类请求数据
            ApiHomeActions.getCategoryList("" + shopId, "1", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("EEE分类", responseInfo.result);
                    Gson gson = new Gson();
                    // A status of 1 counts as success; any other status shows the error view, and
                    // a failed request does the same.
                    EgglaSecondaryBean egglaSecondaryBean = gson.fromJson(responseInfo.result, EgglaSecondaryBean.class);
                    if (egglaSecondaryBean.getStatus() == 1) {
                        List<EgglaSecondaryBean.DataBean> data = egglaSecondaryBean.getData();
                        if (data!=null&&data.size()>0){
                            multipleStatusView.showContent();
                            // The list is replaced only when the response has data, so an empty
                            // response shows the empty view but keeps the old list.
                            yiJiData.clear();
                            yiJiData.addAll(data);
                            // When a category was chosen earlier, its index is looked up: with
                            // categoryId 12 and ids [5, 12, 7], paseHClassDatas(1) runs and the
                            // loop stops.
                            if (categoryId!=-1){
                                for (int i = 0; i < data.size(); i++) {
                                    EgglaSecondaryBean.DataBean dataBean = data.get(i);
                                    // getId is checked for null before the int subtraction, which
                                    // would otherwise fail on unboxing.
                                    if(dataBean!=null&&dataBean.getId()!=null&&(categoryId-dataBean.getId()==0)){
                                        paseHClassDatas(i);
                                        return;
                                    }
                                }
                            }else {
                                paseHClassDatas(0);
                            }
                        }else {
                            //没数据
                            multipleStatusView.showEmpty();
                        }
                    } else {
                        //请求数据异常
                        multipleStatusView.showError();
                    }
                }
                @Override
                public void onFailure(HttpException e, String s) {
                    //请求数据失败
                    multipleStatusView.showError();
                }
            });
        }
    }

    //    一级分类的默认值分类
    private void paseHClassDatas(int categoryPos) {
       // A category change always starts again from composite sort; the tabs are updated without a
       // reload because initVTab loads the goods.
       sortType = 1;
       updateSortTypeStatus(false);
       initVTab(categoryPos);
    }

    private void initVTab(int defaultSelectPos) {
        // An index outside yiJiData, or a null entry there, leaves the view unchanged.
        if (ValidateUtil.isAbsList(yiJiData)&&yiJiData.size()>defaultSelectPos&&yiJiData.get(defaultSelectPos)!=null) {
            String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();

            if(ValidateUtil.isNotNull(hasGoodsCategoryBanner) && "1".equals(hasGoodsCategoryBanner)) {
                // Banner data is replaced only when the category has a banner list; otherwise the
                // previous category's banners stay.
                if(yiJiData.get(defaultSelectPos).getBannerInfos() != null){
                    initData2Banner(yiJiData.get(defaultSelectPos).getBannerInfos());
                }
            }

            // categoryId is filled from the shown category only while none is chosen, so a
            // categoryId already set keeps its value.
            if (categoryId==-1&&yiJiData.get(defaultSelectPos).getId()!=null){
                categoryId = yiJiData.get(defaultSelectPos).getId();
                initListCategoryName(yiJiData.get(defaultSelectPos));
            }
            // selectLeftPos is set to defaultSelectPos, and goods are loaded for that index.
            selectLeftPos = defaultSelectPos;
            initClassGoods(selectLeftPos);
            // The class view gets the whole list and the selected index each time, and its
            // selection listener is replaced on every call.
            egglaActivityGoodsclassEvcv.setHaveTag(true);
            egglaActivityGoodsclassEvcv.setFirstClassDatas(yiJiData, defaultSelectPos);
            egglaActivityGoodsclassEvcv.setOnItemSelected(new EgglaVScrollClassView.OnItemSelected<EgglaSecondaryBean.DataBean>() {
                @Override
                public void onItemSelected(EgglaSecondaryBean.DataBean bean, int pos) {
                    // A tap makes the tapped category current, resets sorting to composite without
                    // a reload, swaps the banner when enabled, then loads goods and updates the
                    // header.
                    selectLeftPos = pos;
                    categoryId = bean.getId();
                    sortType = 1;
                    updateSortTypeStatus(false);

                    String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();

                    if(ValidateUtil.isNotNull(hasGoodsCategoryBanner) && "1".equals(hasGoodsCategoryBanner)) {
                        if(bean != null){
                            if(bean.getBannerInfos() != null){
                                initData2Banner(bean.getBannerInfos());
                            }
                        }
                    }

                    initClassGoods(selectLeftPos);
                    initListCategoryName(bean);
                }
            });
        }
    }

    /**
     * Sets the header text. The localized name is used only when the language is set and is not
     * "cn", the category has localized data, and LanguageUtils yields a non-empty string;
     * otherwise the plain name is used.
     */
    private void initListCategoryName(EgglaSecondaryBean.DataBean bean) {
        String language = SharePreferenceMethodUtils.getSysSameLanguage();
        if (ValidateUtil.isNotNull(language) && !language.equals("cn") && ValidateUtil.isNotNull(bean.getNameLang())) {
            String nameLang = LanguageUtils.getGsonString(bean.getNameLang());
            if (ValidateUtil.isNull(nameLang)) {
                viewClassHeaderName.setText(bean.getName());
            } else {
                viewClassHeaderName.setText(nameLang);
            }
        } else {
            viewClassHeaderName.setText(bean.getName());
        }
    }

    //    获取指定位置分类的商品
    private void initClassGoods(int sortpos){
        // Pull-down is disabled on the first category because there is no earlier one to move to.
        if (sortpos==0){
            smartRefreshLayout.setEnableRefresh(false);
        }else {
            smartRefreshLayout.setEnableRefresh(true);
        }
        if(ValidateUtil.isAbsList(yiJiData) && yiJiData.size()>sortpos){
            getGoodsSortId = yiJiData.get(sortpos).getId();
            initListCategoryName(yiJiData.get(sortpos));
            // Load-more is turned off on the last category and back on for the others.
            smartRefreshLayout.setEnableLoadmore(yiJiData.size() != sortpos + 1);
        }

        // All parameters are sent as strings; a response arriving after another category was
        // chosen still fills the same list.
        ApiHomeActions.getGoodsList("" + shopId, "" + getGoodsSortId, "" + sortType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla分类商品"+categoryId, responseInfo.result);
                Gson gson = new Gson();
                EgglaHomeClassGoods egglaHomeClassGoods = gson.fromJson(responseInfo.result, EgglaHomeClassGoods.class);
                // The list is replaced only for status 1 with data; in every non-null response the
                // refresh and load-more animations are ended.
                if (egglaHomeClassGoods != null) {
                    if (1 == egglaHomeClassGoods.getStatus()) {
                        List<EgglaHomeClassGoods.DataBean> data = egglaHomeClassGoods.getData();
                        if (data != null) {
                            initAdapter(data);
                        }
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the current list stays and only the animations are ended.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 接收eventbus信息
     */
    public void onEventMainThread(CommonEvent event) {
        // Called on the main thread by EventBus for each CommonEvent; the key chooses the action.
        switch (event.getKey()) {
            // Key 51 reloads the current category's goods; updateGoods here also posts key 51, so
            // each cart change made from this page reloads the list.
            case 51:
                initClassGoods(selectLeftPos);
                break;
            // Items with a purchase limit type first have their bought count checked;
            // getHasBuyCount then calls updateGoods either way.
            case 100: // 添加购物车
                if (event.getObj() != null) {
                    // 添加购物车 - 数据库保存数据（有区分是否更新数据库）
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if(product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    }else {
                        updateGoods(product, event.getOp(), true, true);
                    }
                }
                break;
            // Same limit check as key 100, but items without a limit type go to the two-argument
            // updateGoods, which always writes to the database and posts only key 51.
            case 101: // 从购物车中更新购物车
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if(product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    }else {
                        updateGoods(product, event.getOp());
                    }
                }
                break;
            case 108: // 切换店铺
                // A Long object is taken as the new shop id; any other object sets -1, which
                // initClass shows as empty. categoryId is cleared so the first category of the new
                // list is shown.
                if(event.getObj() instanceof Long){
                    shopId = (Long)event.getObj();
                    categoryId = -1;
                    initClass();
                }else {
                    shopId = -1l;
                    categoryId = -1;
                    initClass();
                }

                break;
            case 109: // 按分类名称切换分类
                // Finds the first category whose name equals the event value; with no match it
                // shows index 0 and leaves categoryId unchanged.
                if (event.getValue() != null&&yiJiData!=null && yiJiData.size() > 0){
                    int position = 0;
                    for (int i = 0; i < yiJiData.size(); i++) {
                        if (event.getValue().equals(yiJiData.get(i).getName())){
                            position = i;
                            categoryId = yiJiData.get(i).getId();
                            break;
                        }
                    }
                    paseHClassDatas(position);
                    initClassGoods(position);
                }
                break;
            case 114: // 按基础分类id切换分类
                // This local name hides the field, so the field is written as this.categoryId
                // below; the value is compared with each category's base category id as a string.
                String categoryId = event.getValue();
                if (yiJiData!=null && yiJiData.size() > 0&&ValidateUtil.isNotNull(categoryId)){
                    for (int i = 0; i < yiJiData.size(); i++) {
                        EgglaSecondaryBean.DataBean dataBean = yiJiData.get(i);
                        if(dataBean.getId() != null && categoryId.equals("" + dataBean.getBaseCategoryId())){
                            this.categoryId = dataBean.getId();
                            // paseHClassDatas sets selectLeftPos to i and loads its goods;
                            // initClassGoods(i) loads them once more.
                            paseHClassDatas(i);
                            selectLeftPos = i;
                            initClassGoods(i);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置banner数据
     */
    private void initData2Banner(List<EgglaSecondaryBean.DataBean.BannerInfosBean> bannerInfosBeanList) {
        // Auto-play is switched on only when there is more than one banner: 1 banner stays still,
        // 2 or more rotate.
        bgaBanner.setAutoPlayAble(bannerInfosBeanList.size() > 1);
        bgaBanner.setData(R.layout.eggla_item_home_banner,bannerInfosBeanList,null);

    }

    /**
     * 分类上banner的处理
     */
    private void initBgaSetting() {
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
                ImageView simpleDraweeView = itemView.findViewById(R.id.eggla_view_home_banner_img);
                // Each banner page loads its image URL into the page's image view with Glide.
                Glide.with(getContext()).load(model.getImageUrl()).into(simpleDraweeView);

            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate<View, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            // Banner taps are received but do nothing.
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
            }
        });
    }

    /**
     * 初始化 Adapter
     */
    private void initAdapter(List<EgglaHomeClassGoods.DataBean> goodsListBeanList) {
        // Each new result scrolls the list back to the top.
        egglaActivityGoodsclassRv.smoothScrollToPosition(0);
        // The adapter is built once with the header and listeners attached; later results only
        // replace its data, so the header and listeners stay the same.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new EgglaClassGoodsAdapter(getActivity(), goodsListBeanList);
            baseQuickAdapter.addHeaderView(categoryHeader);

            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EgglaHomeClassGoods.DataBean dataBean = baseQuickAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", dataBean.getShopId());
                    bundle.putLong("categoryId", dataBean.getCategoryId());
                    // The details screen receives the goods item's shop, category and goods ids
                    // under these keys.
                    bundle.putLong("goodsId", dataBean.getId());
                    EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                }
            });

            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    EgglaHomeClassGoods.DataBean dataBean = baseQuickAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.ll_btn_sel: //选规格
                            // With the stored style preference "1", the spec button opens the
                            // details screen; otherwise it fetches the goods details and shows the
                            // spec popup.
                            if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())){
                                EgglaHomeClassGoods.DataBean dataBean_hm = baseQuickAdapter.getData().get(position);
                                Bundle bundle = new Bundle();
                                bundle.putLong("shopId", dataBean_hm.getShopId());
                                bundle.putLong("categoryId", dataBean_hm.getCategoryId());
                                bundle.putLong("goodsId", dataBean_hm.getId());
                                EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                            }else {
                                getGoodsDetail(dataBean.getShopId(), dataBean.getCategoryId(), dataBean.getId());
                            }

                            break;
                    }

                }
            });

            // Cart changes made inside list items come back here; the three-argument form checks
            // the purchase limit first when a limit type is set.
            baseQuickAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean shopCarBean, int type) {
                    // 添加购物车 - 数据库保存数据（有区分是否更新数据库）
                        updateGoods(shopCarBean, type, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean shopCarBean, int type, boolean isXianGou) {
                    if (shopCarBean.getCanBuyType() != null) {
                        getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), type);
                    } else {
                        updateGoods(shopCarBean, type, true, true);
                    }
                }

                @Override
                public void delShop(Long shopId) {
                }
            });

            egglaActivityGoodsclassRv.setAdapter(baseQuickAdapter);
        } else {
            LogUtils.eTag("刷新商品数据",categoryId);
            // The new list replaces the old one; the header view stays attached.
            baseQuickAdapter.setNewData(goodsListBeanList);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * pop展示
     */
    private void getGoodsDetail(Long shopId, Long categoryId, Long goodsId) {
        // Fetches one goods item's details; only for status 1 with shop info is the spec popup
        // shown inside egglaFragmentClassLlContainer. Errors while building the popup are printed
        // and skipped, and a failed request does nothing.
        ApiHomeActions.getGoodsDetailList("" + shopId, "" + categoryId, "" + goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SingleGoodsBean bean = gson.fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus() && bean.getInfo() != null && bean.getInfo().getShopInfo() != null) {
                    try {
                        ShowSpecsGoodsPopWindowsUtil pop = new ShowSpecsGoodsPopWindowsUtil();
                        pop.showSpec(bean, getActivity(), egglaFragmentClassLlContainer, 0, SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId,
                                2, sysCommon.getMoneyFlag(getContext()));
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
     * 更新购物车数据
     *
     * @param shopCarBean
     * @param type
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean updateDB, boolean sendEventBus) {
        // Copies the cart item into a new ShopCarBean and resets limitCount from canBuyType. It
        // then saves the bean and posts events as the two flags say; every call in this file
        // passes true for both.
        if (shopCarBean != null) {
            int markId = 0;
            String goodsAttrVals = "";
            ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
            // Nothing is stored or posted when no shop info is cached or it has no info part.
            if (shopInfoBean == null) {
                return;
            }
            ShopInfoBean.InfoBean shopInfo = shopInfoBean.getInfo();
            if (shopInfo != null) {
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
                product.setIsPeisong(shopCarBean.getIsPeisong());
                product.setIsDaodian(shopCarBean.getIsDaodian());
                // Freight and the free-delivery threshold are stored as strings here.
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
                //更新数据库的学校名称和代理ID
                product.setSchoolName(shopCarBean.getSchoolName());
                product.setAgentId(shopCarBean.getAgentId());

                product.setCanBuyCount(shopCarBean.getCanBuyCount());
                product.setCanBuyType(shopCarBean.getCanBuyType());
                product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
                product.setCheckStock(shopCarBean.getCheckStock());
                product.setStock(shopCarBean.getStock());
                product.setCloudGoodType(shopCarBean.getCloudGoodType());
                product.setFreeGoods(shopCarBean.isFreeGoods());

                if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                    try {
                        product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                    } catch (Exception e) {

                    }
                }

                // Looks for a stored row with the same shop, goods, specs, attribute values and
                // user; its markId is copied over, and 0 stays when there is none.
                List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(),
                        product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    product.setMarkId(list.get(0).getMarkId());
                }

                // A limit type above 0 keeps the caller's limitCount, for example the value set by
                // getHasBuyCount; 0 or null gives -1 for no limit.
                if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
                    product.setLimitCount(shopCarBean.getLimitCount());
                } else { //不限购
                    product.setLimitCount(-1);
                }

                if (updateDB){
                    SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
                }
                if (sendEventBus){
                    product.setFromPageName(this.getClass().getName());
                    // Posts key 51 with the change type and the bean, tagged with this class name,
                    // then key 103 with no data.
                    EventBus.getDefault().post(new CommonEvent(51, type, product));
                    EventBus.getDefault().post(new CommonEvent(103));
                }
            }
        }
    }

    /**
     * 更新购物车数据
     *
     * @param shopCarBean
     */
    private void updateGoods(ShopCarBean shopCarBean, int type) {
        // Used for key 101 updates that come from the cart itself. Unlike the four-argument
        // version, it takes delivery-cost fields from the cached shop info, and the freight value
        // unconverted. It always writes to the database and posts only key 51, not 103.
        int markId = 0;
        // Attribute values are used only when non-empty, so the database lookup uses "" when the
        // item has none.
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals))
            goodsAttrVals = shopCarBean.goodsAttrVals;
        if (EgglaDataUtils.getShopInfoBean() != null) {
            ShopInfoBean.InfoBean shopInfo = EgglaDataUtils.getShopInfoBean().getInfo();
            ShopCarBean product = new ShopCarBean();
            product.setNumber(shopCarBean.getNumber());
            product.setMarkId(markId);
            product.setUsername(shopCarBean.getUsername());
            product.setShopId(shopCarBean.getShopId());
            product.setShopName(shopInfo.getShopName());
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
            product.setIsPeisong(shopCarBean.getIsPeisong());
            product.setIsDaodian(shopCarBean.getIsDaodian());
            product.setYunfei(shopCarBean.getYunfei());
            product.setStartFree(shopCarBean.getStartFree()+"");
            product.setLat(shopCarBean.getLat());
            product.setLng(shopCarBean.getLng());
            product.setStock(shopCarBean.getStock());
            product.setSchoolId(shopCarBean.getSchoolId());
            product.setPacketPrice(shopCarBean.getPacketPrice());
            product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());

            product.setFreeYunFei(shopInfo.getFreeYunFei());
            product.setFixedCost(shopInfo.getFixedCost());
            product.setWithinDistance(shopInfo.getWithinDistance());
            product.setOneKmCost(shopInfo.getOneKmCost());
            product.setExpectDeliveryTime(shopInfo.getExpectDeliveryTime());
            product.setOriginalPrice(shopCarBean.getOriginalPrice());
            product.setWeight(shopCarBean.getWeight());
            product.setWithinWeight(shopCarBean.getWithinWeight());
            product.setFixedWeightCost(shopCarBean.getFixedWeightCost());
            product.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());
            //更新数据库的代理ID
            product.setAgentId(shopCarBean.getAgentId());

            product.setCanBuyCount(shopCarBean.getCanBuyCount());
            product.setCanBuyType(shopCarBean.getCanBuyType());
            product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
            product.setCheckStock(shopCarBean.getCheckStock());
            product.setStock(shopCarBean.getStock());
            product.setCloudGoodType(shopCarBean.getCloudGoodType());
            product.setFreeGoods(shopCarBean.isFreeGoods());

            if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                try {
                    product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                } catch (Exception e) {

                }
            }

            // Same markId lookup as in the four-argument version.
            List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(),
                    product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
            if (list != null && list.size() > 0 && list.get(0) != null) {
                product.setMarkId(list.get(0).getMarkId());
            }

            // Same limit rule: a limit type above 0 keeps limitCount, otherwise -1.
            if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
                product.setLimitCount(shopCarBean.getLimitCount());
            } else { //不限购
                product.setLimitCount(-1);
            }

            SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
            product.setFromPageName(this.getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));
        }
    }
    //获取商品已购买数（canBuyType为2时只统计今日）
    private void getHasBuyCount(ShopCarBean shopCarBean, Integer canBuyType, int type){
        // Type 2 asks for today's purchases only (isToday 1); type 1 asks for all of them (isToday
        // 0).
        int isToday = 0;
        // Only types 1 and 2 change isToday. Any other non-null value is sent as 0, the same as
        // type 1. A null canBuyType never reaches here, because all callers check for null first
        // and would otherwise fail on unboxing.
        if (canBuyType == 1){
            isToday = 0;
        }
        if (canBuyType == 2){
            isToday = 1;
        }
        // On status 1 with info, a limited item whose bought count has reached canBuyTimes gets
        // limitCount 0 and a toast. For example, with canBuyTimes 3 and a count of 3 the limit
        // becomes 0, and with a count of 2 it becomes canBuyCount.
        ApiOrderActions.getGoodsHasBuyCount(shopCarBean.getGoodsId() + "", isToday + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    Gson gson = new Gson();
                    HasBuyCountBean bean = gson.fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus() && bean.getInfo() != null) {
                        // Limit type 0 counts as no limit and sets limitCount to -1.
                        if(canBuyType != null && canBuyType != 0){ //限购
                            if(Integer.valueOf(bean.getInfo().toString())>= shopCarBean.getCanBuyTimes()){
                                ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                shopCarBean.setLimitCount(0);
                            }else {
                                shopCarBean.setLimitCount(shopCarBean.getCanBuyCount());
                            }
                        }else { //不限购
                            shopCarBean.setLimitCount(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the response is not status 1 or parsing throws; then limitCount
                // keeps whatever the bean already had.
                updateGoods(shopCarBean, type, true, true);


            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a failed request the item is still added without changing its limitCount.
                updateGoods(shopCarBean, type, true, true);

            }
        });
    }

    /**
     * Argument keys; S_TYPE is read in onCreateView.
     */
    public class EXTRA_CODE {
        public static final String SHOPID = "shopId";
        public static final String S_TYPE = "type";

    }

    public class TYPE_CODE {

        public static final String TYPE_SHOP_DETAIL = "1";

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop when the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
