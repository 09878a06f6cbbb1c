/*
 * Shows one shop's goods by category: a horizontal row of first-level categories, a vertical list
 * of that category's second-level entries, a sort bar and the goods list, with an optional banner.
 * After onCreateView, onViewCreated runs initView, initData and initListsner in that order.
 * initClass loads the first-level list and picks an entry, paseHClassDatas turns it into
 * categoryList, and initVTab plus initClassGoods show the left list and that entry's goods. The
 * selected index, sort mode and current category ids live in fields shared by the click handlers,
 * the refresh listeners and the EventBus handler. Cart changes from the goods adapter or from
 * events go through getHasBuyCount when a purchase limit applies, then through updateGoods, which
 * writes the item to SysDBUtils and posts event 51; this fragment also handles 51 by reloading the
 * goods list.
 */
package com.eltalin.o2o.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.eltalin.o2o.bean.EgglaSecondSortBean;
import com.eltalin.o2o.bean.EgglaSecondaryBean;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.widget.eggla.scrollclassview.hscrollview.EgglaHScrollClassView;
import com.eltalin.o2o.widget.eggla.scrollclassview.vscrollview.EgglaVScrollClassViewV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类     新样式
 */
public class EgglaClassFragmentV2 extends BaseFragment implements View.OnClickListener  {


    /**
     * Views bound in initView. The three sort TextViews map to sortType in onClick: Zh sets 1, Xl
     * sets 2, and Jg switches between 3 and 4.
     */
    private TextView egglaActivityGoodsclassEtSearch;
    private ImageView egglaActivityGoodsclassImgShopcar;
    private EgglaHScrollClassView egglaActivityGoodsclassEhcv;
    private EgglaVScrollClassViewV2 egglaActivityGoodsclassEvcv;
    private TextView egglaActivityGoodsclassZh;
    private TextView egglaActivityGoodsclassXl;
    private TextView egglaActivityGoodsclassJg;
    private RecyclerView egglaActivityGoodsclassRv;
    /**
     * Starts at 0 and is replaced by the stored location shop id in initData, or by event 108. A
     * value of -1 makes initClass show the empty state and send no request.
     */
    private Long shopId = 0L;
    private EgglaClassGoodsAdapter baseQuickAdapter;
    /**
     * Read from the fragment arguments under EXTRA_CODE.S_TYPE and passed to
     * PrimaryClassListAdapter. Any non-empty value makes initListsner hide the first-level header
     * row.
     */
    private String type = "";// 类型：1商家进入子商家

    //新增一级分类
    private LinearLayout layout_head;
    private TextView tv_shop_type;
    private RecyclerView rv_yiji;

    /**
     * Copy of the last non-empty first-level list returned by initClass. Events 109 and 114 search
     * it by name or by base category id to switch categories without a new request.
     */
    private List<EgglaSecondaryBean.DataBean> yiJiData = new ArrayList<>();
    /**
     * Set by paseHClassDatas to the id text of categoryList's first entry. That equals the
     * first-level id only when the synthetic All entry was added. initClass compares it with
     * first-level ids to restore a selection, and event 108 clears it so the first entry is
     * chosen.
     */
    private String firstCategoryId = ""; //当前一级分类
    /**
     * Set when the user taps a left-hand entry and cleared when a first-level entry is tapped.
     * paseHClassDatas uses it to restore the left selection when the same first-level category is
     * parsed again.
     */
    private String secondCategoryId = ""; //当前选中的二级分类 id
    private PrimaryClassListAdapter primaryClassListAdapter;//一级分类适配器
    private LinearLayoutManager topCategoryLayoutManager;
    private BGABanner bgaBanner;
    private LinearLayout egglaFragmentClassLlContainer;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader smartRefreshLayout_head;
    /**
     * Category id sent to getGoodsList. It changes only when initClassGoods gets an index inside
     * categoryList; otherwise the previous id is requested again.
     */
    private int getGoodsSortId;
    /**
     * The price button never leaves the price modes by itself: 3 becomes 4, and 1, 2 or 4 become
     * 3.
     */
    private int sortType=1;//排序方式：1综合排序 2销量排序 3价格升序 4价格降序
    private View mView;
    /**
     * Replaced by reference with each successful goods response and handed to initAdapter.
     */
    private List<EgglaHomeClassGoods.DataBean> sortGoodsBean=new ArrayList<>();;
    /**
     * Left-hand list built by paseHClassDatas. Its indices are the positions used by
     * selectLeftPos, initVTab and initClassGoods.
     */
    private List<EgglaSecondSortBean> categoryList=new ArrayList<>();
    /**
     * Index of the selected left-hand entry. paseHClassDatas resets it to 0, and pull-to-refresh
     * and load-more move it down and up by one.
     */
    protected int selectLeftPos=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment returns the view and the container adds
        // it.
        mView= inflater.inflate(R.layout.eggla_fragment_goodsclass_v2, container, false);
        // The fragment stays registered until onDestroy, while this method can run again when the
        // view is rebuilt. The check keeps a second register call from happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            // May be null if the key is missing. Later checks go through ValidateUtil.isNotNull,
            // so null behaves like an empty type.
            type = getArguments().getString(EXTRA_CODE.S_TYPE);
        }
        return mView;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must bind the views first, because initData installs adapters and listeners on
        // them and initListsner reads layout_head.
        initView();
        initData();
        initListsner();


    }

    public void initView(){

        egglaActivityGoodsclassEtSearch = (TextView)mView.findViewById(R.id.eggla_activity_goodsclass_et_search);
        egglaActivityGoodsclassImgShopcar = (ImageView)mView.findViewById(R.id.eggla_activity_goodsclass_img_shopcar);
        egglaActivityGoodsclassEhcv = (EgglaHScrollClassView)mView.findViewById(R.id.eggla_activity_goodsclass_ehcv);
        egglaActivityGoodsclassEvcv = (EgglaVScrollClassViewV2)mView.findViewById(R.id.eggla_activity_goodsclass_evcv);
        egglaActivityGoodsclassZh = (TextView)mView.findViewById(R.id.eggla_activity_goodsclass_zh);
        egglaActivityGoodsclassXl = (TextView)mView.findViewById(R.id.eggla_activity_goodsclass_xl);
        egglaActivityGoodsclassJg = (TextView)mView.findViewById(R.id.eggla_activity_goodsclass_jg);
        egglaActivityGoodsclassRv = (RecyclerView)mView.findViewById(R.id.eggla_activity_goodsclass_rv);


        layout_head = (LinearLayout) mView.findViewById(com.eltalin.signin.R.id.layout_head);
        tv_shop_type = (TextView) mView.findViewById(R.id.tv_shop_type);
        rv_yiji = (RecyclerView) mView.findViewById(R.id.rv_yiji);

        bgaBanner=(BGABanner) mView.findViewById(R.id.eggla_view_home_banner_bga);
        egglaFragmentClassLlContainer = (LinearLayout) mView.findViewById(R.id.eggla_fragment_class_ll_container);

        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        // Goods are shown as a single vertical column.
        egglaActivityGoodsclassRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Matches the starting sortType of 1 so the bar is correct before any sort button is
        // tapped.
        egglaActivityGoodsclassZh.setSelected(true);

        // The banner is used only when this stored flag is exactly "1". Otherwise it stays hidden
        // and never gets an adapter. Every initData2Banner call in this class checks the same flag
        // first.
        String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
        if(ValidateUtil.isNotNull(hasGoodsCategoryBanner) && hasGoodsCategoryBanner.equals("1")) {
            bgaBanner.setVisibility(View.VISIBLE);
            initBgaSetting();
        }else{
            bgaBanner.setVisibility(View.GONE);
        }
        // Retry returns to the loading view and requests the first-level list again with the
        // current shopId.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initClass();
            }
        });
        // Stays on loading until initClass calls showContent, showEmpty or showError.
        multipleStatusView.showLoading();

        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        // Pulling down and pulling up do not page through one category's goods. They move to the
        // previous or next left-hand category, as set in initData.
        smartRefreshLayout.setDragRate(0.7F);
        smartRefreshLayout.setReboundDuration(200);		//回弹动画的时长，单位毫秒
        smartRefreshLayout.setFooterHeight(140);	//底部加载视图的高度
        smartRefreshLayout.setFooterTriggerRate(1);
        // The refresh header and footer are tinted with the shared colorPrimary resource.
        smartRefreshLayout.setPrimaryColors(getResources().getColor(com.eltalin.common.R.color.colorPrimary));
    }
    private void initListsner(){
        egglaActivityGoodsclassZh.setOnClickListener(this);
        egglaActivityGoodsclassXl.setOnClickListener(this);
        egglaActivityGoodsclassJg.setOnClickListener(this);
        egglaActivityGoodsclassImgShopcar.setOnClickListener(this);
        egglaActivityGoodsclassEtSearch.setOnClickListener(this);

        // With a non-empty type the first-level row is hidden, so only the left list and the goods
        // remain usable.
        if (ValidateUtil.isNotNull(type)){
            layout_head.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Search and cart open their activities. The sort buttons change sortType and then reload
        // the current left-hand category through updateSortTypeStatus(true).
        switch (view.getId()){
            case R.id.eggla_activity_goodsclass_et_search:
                getContext().startActivity(new Intent(getContext(), EgglaSearchActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_img_shopcar:
                startActivity(new Intent(getContext(), EgglaCarActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_zh:
                sortType=1;
                updateSortTypeStatus(true);
                break;
            case R.id.eggla_activity_goodsclass_xl:
                sortType=2;
                updateSortTypeStatus(true);
                break;
            case R.id.eggla_activity_goodsclass_jg:
                // Repeated taps alternate. From 1 the first tap gives 3, the next gives 4, and the
                // one after that gives 3 again.
                if (sortType==3) {
                    sortType = 4;
                }else{
                    sortType=3;
                }
                updateSortTypeStatus(true);
                break;
        }
    }

    /**
     * Updates the sort bar to match sortType, and reloads goods only when asked. paseHClassDatas
     * and the left-item listener pass false because they load goods themselves right after, which
     * avoids a second request.
     */
    private void updateSortTypeStatus(boolean isInitGoods){
        Drawable drawableRight=null;
        // The price button shows a different right icon for 3 and for 4 and a default icon for 1
        // and 2. A value outside 1 to 4 leaves the selection and the icon unchanged.
        switch (sortType){
            case 1:
                egglaActivityGoodsclassZh.setSelected(true);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight= getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 2:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(true);
                drawableRight= getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 3:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight= getResources().getDrawable(R.drawable.eggla_ic_jg_up);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
            case 4:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight= getResources().getDrawable(R.drawable.eggla_ic_jg_down);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
        }
        if(drawableRight!=null){
            egglaActivityGoodsclassJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        if (isInitGoods){
            // Reloads the category at selectLeftPos with the new sortType.
            initClassGoods(selectLeftPos);
        }
    }
    public void  initData(){
        // An empty stored id keeps shopId at 0; any other value is parsed as a long.
        String id=SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (ValidateUtil.isNotNull(id)){
            shopId=Long.parseLong(id);
        }
        // Requests the first-level categories for the shop now in shopId.
        initClass();

        // The adapter gets type as well, so it can style items for the sub-shop mode.
        primaryClassListAdapter = new PrimaryClassListAdapter(getActivity(),type);
        topCategoryLayoutManager = new LinearLayoutManager(getActivity());
        topCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_yiji.setLayoutManager(topCategoryLayoutManager);
        rv_yiji.setAdapter(primaryClassListAdapter);
        primaryClassListAdapter.setOnItemDetailClickListener(new PrimaryClassListAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(EgglaSecondaryBean.DataBean dataBean, int position) {
                // Highlights the tapped entry. The adapter only redraws after
                // notifyDataSetChanged.
                primaryClassListAdapter.setThisPosition(position);
                primaryClassListAdapter.notifyDataSetChanged();


                String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
                if(ValidateUtil.isNotNull(hasGoodsCategoryBanner) && hasGoodsCategoryBanner.equals("1")) {
                   // The tapped category's banner images replace the current ones only when the
                   // banner flag is on.
                   initData2Banner(dataBean.getBannerInfos());
                }

                // Clearing secondCategoryId before parsing makes paseHClassDatas start at the new
                // category's first left entry instead of looking for an old one.
                secondCategoryId = ""; //重新选择一级分类，清空已选中的二级分类
                paseHClassDatas(dataBean);
            }


        });



        // Pull-down goes to the previous left-hand category. At index 0 initClassGoods has already
        // disabled refresh, so the else branch only stops any running indicator.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (selectLeftPos>0) {
                    selectLeftPos--;
                    initVTab(categoryList,selectLeftPos);
                    initClassGoods(selectLeftPos);
                }else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();

                }
            }
        });
        // Pull-up goes to the next left-hand category. For example, with 3 entries at index 1, 3 >
        // 2 holds and the index becomes 2; at index 2 the check fails and only the indicators
        // stop.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (ValidateUtil.isAbsList(categoryList) && categoryList.size() > selectLeftPos + 1) {
                    selectLeftPos++;
                    initVTab(categoryList,selectLeftPos);
                    initClassGoods(selectLeftPos);
                }else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });





    }



//一级分类初始化
    private void initClass(){
        // -1 comes from event 108 when no shop id was given. The empty view is shown and no
        // request is made, so the category row and goods keep their old contents.
        if (shopId == -1) {
            multipleStatusView.showEmpty();
            return;
        }

        // The shop id is sent as decimal text together with the fixed argument "1".
        ApiHomeActions.getCategoryList(shopId + "", "1", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.eTag("EEE分类", responseInfo.result);
                        Gson gson = new Gson();
                        EgglaSecondaryBean egglaSecondaryBean = gson.fromJson(responseInfo.result, EgglaSecondaryBean.class);
                        // Only status 1 is handled. With any other status no view-state call is
                        // made, so the loading view or the earlier content stays.
                        if (1 == egglaSecondaryBean.getStatus()) {
                            List<EgglaSecondaryBean.DataBean> data = egglaSecondaryBean.getData();
                                    //获取一级分类信息
                            if(ValidateUtil.isAbsList(data)) {
                                multipleStatusView.showContent();
                                // Copied into yiJiData so events 109 and 114 can pick entries
                                // later without a new request.
                                yiJiData.clear();
                                yiJiData.addAll(data);
                                primaryClassListAdapter.setData(yiJiData);

                                //根据当前一级分类跳转到指定一级分类
                                if(ValidateUtil.isNotNull(firstCategoryId)) {
                                    for (int i = 0; i < data.size(); i++) {//服务器数据datas
                                        EgglaSecondaryBean.DataBean dataBean = data.get(i);
                                        if (dataBean != null) {
                                            // Entries whose id fails isAbsInteger are skipped
                                            // before their id text is compared.
                                            if (ValidateUtil.isAbsInteger(dataBean.getId())) {
                                                if (firstCategoryId.equals(dataBean.getId() + "")) {
                                                    primaryClassListAdapter.setThisPosition(i);
                                                    primaryClassListAdapter.notifyDataSetChanged();
                                                    // Scrolls the horizontal row so the restored entry
                                                    // comes into view.
                                                    MoveToPosition(rv_yiji, i);
                                                    paseHClassDatas(data.get(i));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }else{
                                    //一级分类列表的第一项为默认选中
                                    paseHClassDatas(data.get(0));
                                }

                                //如果支持广告轮播图就显示轮播图 Banner
                                String hasGoodsCategoryBanner = SharePreferenceMethodUtils
                                        .gethasGoodsCategoryBanner();



                                // Separate pass for the banner. It matches firstCategoryId in the
                                // same way to choose whose banner images to show, and highlights
                                // that entry again.
                                if(ValidateUtil.isNotNull(hasGoodsCategoryBanner) && "1".equals(hasGoodsCategoryBanner)){
                                    if(ValidateUtil.isNotNull(firstCategoryId)) {
                                        for (int i = 0; i < data.size(); i++) {
                                            EgglaSecondaryBean.DataBean dataBean = data.get(i);
                                            if (dataBean != null && ValidateUtil.isAbsInteger(dataBean.getId())) {
                                                if (firstCategoryId.equals(dataBean.getId() + "")) {
                                                    initData2Banner(data.get(i).getBannerInfos());
                                                    primaryClassListAdapter.setThisPosition(i);
                                                    primaryClassListAdapter.notifyDataSetChanged();
                                                    break;
                                                }

                                            }
                                        }
                                    }else{
                                        // Without an earlier selection, the first entry's banners
                                        // are shown when it has any.
                                        if (data.get(0).getBannerInfos() != null) {
                                            initData2Banner(data.get(0).getBannerInfos());
                                        }
                                    }
                                }
                            }else {
                                multipleStatusView.showEmpty();
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        multipleStatusView.showError();
                    }
                });
    }

    /**
     * A null list keeps whatever the banner showed before. Autoplay is on only with two or more
     * images: one image stays still, and two images rotate.
     */
    private void initData2Banner(List<EgglaSecondaryBean.DataBean.BannerInfosBean> data) {
            if (data == null) {
                return;
            }
            bgaBanner.setAutoPlayAble(data.size() > 1);
            bgaBanner.setData(R.layout.eggla_item_home_banner, data, null);

    }
    private void initBgaSetting(){
        // Each banner page loads its BannerInfosBean image URL with Glide into the item's
        // ImageView. Tapping a banner triggers the delegate below, whose body is empty.
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
                ImageView simpleDraweeView = (ImageView) itemView.findViewById(R.id.eggla_view_home_banner_img);
                Glide.with(getContext()).load(model.getImageUrl()).into(simpleDraweeView);
            }
        });

        //事件监听
        bgaBanner.setDelegate(new BGABanner.Delegate<View,  EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail(Long shopId,Long categoryId,Long goodsId){
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "",
                goodsId + "",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        SingleGoodsBean singleGoodsBean = gson.fromJson(
                                responseInfo.result, SingleGoodsBean.class);
                        if (1 == singleGoodsBean.getStatus()) {
                            if(singleGoodsBean.getInfo()!=null && singleGoodsBean.getInfo().getShopInfo()!=null) {
                                try {
                                    ShowSpecsGoodsPopWindowsUtil showSpecsGoodsPopWindowsUtil = new ShowSpecsGoodsPopWindowsUtil();
                                    // Any exception thrown while building or showing the popup is
                                    // printed and ignored, so a bad response cannot crash the
                                    // list.
                                    showSpecsGoodsPopWindowsUtil.showSpec(singleGoodsBean, getActivity(), egglaFragmentClassLlContainer, 0,
                                            SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId, 2,sysCommon.getMoneyFlag(getContext()));
                                }catch (Exception e){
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
     * 更新商品到数据库，并通知刷新
     * @param updateDB 是否需要更新到数据库
     * @param isRefreshAdd 是否发送刷新通知
     */
    private void updateGoods(ShopCarBean shopCarBean, int type,boolean updateDB,boolean isRefreshAdd) {
        if(shopCarBean!=null) {
            // markId starts at 0 and is replaced only when a stored row for the same item is found
            // below.
            int markId = 0;
            // A missing attribute value becomes an empty string, so the database lookup and the
            // saved bean agree on the same key.
            String goodsAttrVals = "";
            if(ValidateUtil.isNotNull(shopCarBean.goodsAttrVals)) {
                goodsAttrVals=shopCarBean.goodsAttrVals;
            }

            ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
            if(shopInfoBean!=null) {

                ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
                if (info != null) {

                    ShopCarBean shopBean = new ShopCarBean();
                    shopBean.setNumber(shopCarBean.getNumber());
                    shopBean.setMarkId(markId);
                    shopBean.setUsername(shopCarBean.getUsername());
                    shopBean.setShopId(shopCarBean.getShopId());
                    shopBean.setShopName(shopCarBean.getShopName());
                    // The saved bean always gets type 1. The type parameter is only forwarded in
                    // the event posted at the end.
                    shopBean.setType(1);
                    shopBean.setCategoryId(shopCarBean.getCategoryId());
                    shopBean.setGoodsId(shopCarBean.getGoodsId());
                    shopBean.setSpecsId(shopCarBean.getSpecsId());
                    shopBean.setIsZhekou(shopCarBean.getIsZhekou());
                    if(shopCarBean.getSpecsName()!=null) {
                        shopBean.setSpecsName(shopCarBean.getSpecsName());
                    }else{
                        shopBean.setSpecsName("");
                    }
                    shopBean.goodsAttrVals = goodsAttrVals;
                    shopBean.setShopName(shopCarBean.getShopName());
                    // The language name comes from the cached shop info rather than from the
                    // incoming bean, with an empty string when it is missing.
                    shopBean.setShopNameLang(ValidateUtil.isNotNull(info.getShopNameLang())?info.getShopNameLang():"");

                    shopBean.setImageUrl(shopCarBean.getImageUrl());
                    shopBean.setImageUrlB(shopCarBean.getImageUrlB());
                    shopBean.setGoodsName(shopCarBean.getGoodsName());
                    shopBean.setPrice(shopCarBean.getPrice());
                    shopBean.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
                    shopBean.setIsPeisong(shopCarBean.getIsPeisong());
                    shopBean.setIsDaodian(shopCarBean.getIsDaodian());
                    shopBean.setYunfei(shopCarBean.getYunfei() + "");
                    shopBean.setStartFree(shopCarBean.getStartFree() + "");
                    shopBean.setLat(shopCarBean.getLat());
                    shopBean.setLng(shopCarBean.getLng());
                    shopBean.setStock(shopCarBean.getStock());
                    shopBean.setSchoolId(shopCarBean.getSchoolId());
                    shopBean.setPacketPrice(shopCarBean.getPacketPrice());
                    shopBean.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
                    shopBean.setAppointAfterTime(shopCarBean.getAppointAfterTime());
                    shopBean.setAppointAfterDate(shopCarBean.getAppointAfterDate());
                    shopBean.setIsAppointment(shopCarBean.getIsAppointment());
                    shopBean.setFreeYunFei(shopCarBean.getFreeYunFei());
                    shopBean.setFixedCost(shopCarBean.getFixedCost());
                    shopBean.setWithinDistance(shopCarBean.getWithinDistance());
                    shopBean.setOneKmCost(shopCarBean.getOneKmCost());
                    shopBean.setGroup(shopCarBean.isGroup());
                    shopBean.setExpectDeliveryTime(shopCarBean.getExpectDeliveryTime());
                    shopBean.setOriginalPrice(shopCarBean.getOriginalPrice());

                    shopBean.setWeight(shopCarBean.getWeight());
                    shopBean.setWithinWeight(shopCarBean.getWithinWeight());
                    shopBean.setFixedWeightCost(shopCarBean.getFixedWeightCost());
                    shopBean.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());

                    shopBean.setSchoolName(shopCarBean.getSchoolName());
                    shopBean.setAgentId(shopCarBean.getAgentId());
                    //限购新增
                    shopBean.setCanBuyCount(shopCarBean.getCanBuyCount());
                    shopBean.setCanBuyType(shopCarBean.getCanBuyType());
                    shopBean.setCanBuyTimes(shopCarBean.getCanBuyTimes());

                    //预点新增
                    shopBean.setCheckStock(shopCarBean.getCheckStock());
                    shopBean.setStock(shopCarBean.getStock());
                    //云仓
                    shopBean.setCloudGoodType(shopCarBean.getCloudGoodType());

                    shopBean.setFreeGoods(shopCarBean.isFreeGoods());

                    // The price-number JSON is copied only when it is non-empty. An exception from
                    // the setter is swallowed so the rest of the save still happens.
                    if(ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())){
                        try{
                            shopBean.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                        }catch (Exception e ){}

                    }

                    // Looks up stored rows by shop, goods, spec, attributes and the saved user
                    // name. The first row's markId is carried over so the stored row keeps its
                    // mark.
                    List<ShopCarBean> beanList = SysDBUtils.getInstance().
                            getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), shopBean.getSpecsId(),
                                    goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
                    if (beanList != null && beanList.size() > 0) {
                        ShopCarBean goodsBean = beanList.get(0);
                        if (goodsBean != null) {
                            shopBean.setMarkId(goodsBean.getMarkId());
                        }
                    }

                    // A limit count is kept only when canBuyType is above 0; any other case stores
                    // -1. For example, canBuyType 2 with limitCount 3 keeps 3, while canBuyType 0
                    // or null stores -1.
                    if(shopBean.getCanBuyType()!=null && shopBean.getCanBuyType()>0) {
                        shopBean.setLimitCount(shopCarBean.getLimitCount());
                    }else{
                        shopBean.setLimitCount(-1);
                    }


                    if(updateDB) {
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopBean);
                    }
                    if(isRefreshAdd) {
                        // The posted bean carries this class's name as its source page.
                        shopBean.setFromPageName(getClass().getName());
                        // Event 51 carries the op type and the saved bean. This fragment handles
                        // 51 itself by reloading the current category's goods.
                        EventBus.getDefault().post(new CommonEvent(51, type, shopBean));//通知刷新列表
                        // Event 103 is posted with no payload.
                        EventBus.getDefault().post(new CommonEvent(103));//通知刷新购物车
                    }
                }
            }
        }
    }


    /**
     *获取已经限购多少件
     */
    private void getHasBuyCount(final ShopCarBean shopCarBean,final Integer canBuyType,final int type){
        int buyType = 0;
        // Maps the limit type to the request value: 1 gives 0, 2 gives 1, and any other value
        // keeps the default 0.
        if(canBuyType==1){//0不限购，1长期限购，2当日限购
            buyType=0;
        }

        if(canBuyType==2){
            buyType=1;
        }
        ApiOrderActions.getGoodsHasBuyCount("" + shopCarBean.getGoodsId(), "" + buyType
                , new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    Gson gson = new Gson();
                    HasBuyCountBean mHasBuyCountBean = gson.fromJson(
                            responseInfo.result, HasBuyCountBean.class);
                    // If the status is not 1 or info is missing, limitCount keeps the value the
                    // bean arrived with.
                    if (1 == mHasBuyCountBean.getStatus()
                            && mHasBuyCountBean.getInfo() != null) {
                        // The bought count is parsed from the text form of info. For example, with
                        // canBuyTimes 2 and 2 bought, a toast appears and limitCount becomes 0;
                        // with 1 bought and canBuyCount 5, limitCount becomes 5.
                        if(canBuyType!=null && canBuyType!=0) {
                            int buyCount = Integer.valueOf(mHasBuyCountBean.getInfo() + "");
                            if (buyCount >= shopCarBean.getCanBuyTimes()) {
                                ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                shopCarBean.setLimitCount(0);
                            }else{
                                shopCarBean.setLimitCount(shopCarBean.getCanBuyCount());
                            }
                        }else{
                            // A canBuyType of 0 means no limit, stored as -1, the same value
                            // updateGoods uses.
                            shopCarBean.setLimitCount(-1);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Saves on every success path, whatever the parse result was.
                updateGoods(shopCarBean, type,true,true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure the item is still saved with its incoming limitCount.
                updateGoods(shopCarBean, type,true,true);
            }
        });
    }



    /**
     * 解析左边竖向数据和配置右边数据
     */
    private void paseHClassDatas(EgglaSecondaryBean.DataBean dataBean) {
        // Switching first-level category resets the sort to 1. Goods are not loaded here because
        // the branches below load them.
        sortType=1;
        updateSortTypeStatus(false);

        /**
         * 二级分类数据
         */
        List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> goodsCategoryVOList = dataBean.getGoodsCategoryVOList();
        // An empty second-level list gets one synthetic All entry carrying the first-level id, so
        // categoryList always has at least one entry. A null list is replaced only locally. An
        // empty list from the bean gets the entry added in place, so parsing the same bean again
        // finds it already filled.
        if (goodsCategoryVOList == null || goodsCategoryVOList.size() == 0) {
            if (goodsCategoryVOList == null) {
                goodsCategoryVOList = new ArrayList<>();
            }
            EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean = new EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean();
            goodsCategoryVOListBean.setName(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.All));
            goodsCategoryVOListBean.setId(dataBean.getId());
            goodsCategoryVOList.add(0, goodsCategoryVOListBean);
        }
        // The left list is rebuilt from scratch and the selection goes back to its first entry.
        if(ValidateUtil.isAbsList(categoryList)) {
            categoryList.clear();
        }
        if(selectLeftPos!=0) {
            selectLeftPos=0;
        }

        // Copies name, id and language name into the beans the vertical view expects, in the same
        // order as goodsCategoryVOList.
        for (int i=0;i<goodsCategoryVOList.size();i++){
            EgglaSecondSortBean secondSortBean=new EgglaSecondSortBean();
            secondSortBean.setName(goodsCategoryVOList.get(i).getName());
            secondSortBean.setId(goodsCategoryVOList.get(i).getId());
            secondSortBean.setNameLang(goodsCategoryVOList.get(i).getNameLang());
            categoryList.add(secondSortBean);
            LogUtils.eTag("TEST--",categoryList.size()+"+++"+categoryList.get(i).getName());
        }

        // If the first entry has a null id, nothing further runs, and neither the left view nor
        // the goods are refreshed.
        if (categoryList.get(0).getId()!=null) {
            //非同一个一级分类，切换到其他分类里边
            if (!firstCategoryId.equals(categoryList.get(0).getId() + "")) {
                firstCategoryId = categoryList.get(0).getId() + "";
                secondCategoryId = ""; //清空已选中的二级分类

                initVTab(categoryList, 0);
                initClassGoods(0);
            } else {
                //如果是同一个一级分类，但已选中某个二级分类
                if (firstCategoryId.equals(categoryList.get(0).getId() + "")) {
                    // For the same category with a remembered left choice, the matching index is
                    // searched. For example, secondCategoryId "42" at index 2 sets selectLeftPos
                    // to 2 and loads that entry. If no entry matches, nothing is loaded.
                    // goodsCategoryVOList is indexed with the same i because categoryList was
                    // built in the same order.
                    if (ValidateUtil.isNotNull(secondCategoryId)) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean bean = goodsCategoryVOList.get(i);
                            if (bean != null && bean.getId() != null && secondCategoryId.equals(bean.getId() + "")) {
                                selectLeftPos = i;
                                initVTab(categoryList, i);
                                initClassGoods(i);
                                return;
                            }
                        }
                    } else {
                        // With no remembered choice, the category is shown again from its first
                        // left entry.
                        firstCategoryId = categoryList.get(0).getId() + "";
                        secondCategoryId = ""; //清空已选中的二级分类

                        initVTab(categoryList, 0);
                        initClassGoods(0);
                    }
                }
            }
        }

    }

    /**
     * 初始化左边tab数据
     */
    private void initVTab(List<EgglaSecondSortBean> secondSortBeans,int  defaultSelectPos) {
        LogUtils.eTag("TEST--",secondSortBeans.size()+"++left++"+secondSortBeans.get(defaultSelectPos).getName());
        egglaActivityGoodsclassEvcv.setClassDatas(secondSortBeans,defaultSelectPos);
        egglaActivityGoodsclassEvcv.setOnItemSelected(new EgglaVScrollClassViewV2.OnItemSelected() {
            @Override
            public void onItemSelected(EgglaSecondSortBean dataBean, int pos) {
                // A tap remembers the index and the entry's id, so a later reparse of the same
                // first-level category returns here.
                selectLeftPos=pos;
                secondCategoryId = dataBean.getId()+"";

                // A new left entry starts at the default sort, with the bar updated but no
                // request, so the single load below uses sort 1.
                sortType=1;
                updateSortTypeStatus(false);
                initClassGoods(selectLeftPos);
            }
        });
    }



    /**
     * 获取分类商品列表
     */
    private void initClassGoods(int sortpos) {
        // Pull-down means the previous category, so it is turned off at index 0. For example, with
        // 3 entries, index 0 has refresh off and load-more on, and index 2 has refresh on and
        // load-more off.
        if (sortpos==0){
            smartRefreshLayout.setEnableRefresh(false);
        }else {
            smartRefreshLayout.setEnableRefresh(true);
        }

        // Load-more is turned off on the last category and back on for the others.
        if (ValidateUtil.isAbsList(categoryList)&& categoryList.size()>sortpos) {
            LogUtils.eTag("TEST--",getGoodsSortId+"++right++"+categoryList.size()+"++"+sortpos);
            // The category id is taken only for an index inside the list. Otherwise getGoodsSortId
            // keeps its last value.
            getGoodsSortId = categoryList.get(sortpos).getId();
            smartRefreshLayout.setEnableLoadmore(categoryList.size() != sortpos + 1);
        }
        // Requests the goods of getGoodsSortId for the current shop, with sortType as the ordering
        // code.
        ApiHomeActions.getGoodsList(shopId + "", getGoodsSortId + "",sortType + "",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();


                        EgglaHomeClassGoods egglaHomeClassGoods = gson.fromJson(responseInfo.result, EgglaHomeClassGoods.class);
                        if (egglaHomeClassGoods != null) {

                            if (1 == egglaHomeClassGoods.getStatus()) {
                                // The old list is cleared before the field is pointed at the new
                                // data. Any other status leaves the field and the adapter as they
                                // were.
                                if (sortGoodsBean.size() != 0) {
                                    sortGoodsBean.clear();
                                }
                                sortGoodsBean = egglaHomeClassGoods.getData();
                                if (sortGoodsBean != null) {

                                    initAdapter(sortGoodsBean);
                                }
                            }
                            // Stops both indicators, because either a refresh or a load-more could
                            // have started this request.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadmore();

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A failed request stops the indicators and keeps the goods already shown.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();

                    }
                });



    }
    /**
     * Shows a goods list starting from the top. The first call creates the adapter and its
     * listeners, and later calls only swap the data. The listeners read baseQuickAdapter.getData()
     * at click time, so they always see the current list.
     */
    private void initAdapter( List<EgglaHomeClassGoods.DataBean> goodsListBeanList){

        // Turning focus off keeps the list from taking focus when new data arrives.
        egglaActivityGoodsclassRv.setFocusableInTouchMode(false);
        egglaActivityGoodsclassRv.setFocusable(false);
        egglaActivityGoodsclassRv.scrollToPosition(0);
    if (baseQuickAdapter==null){
        baseQuickAdapter = new EgglaClassGoodsAdapter(getActivity(), goodsListBeanList);
        // 设置点击事件
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter  adapter, View view, int position) {
                // Opens the goods detail page with shop id, category id and goods id passed in a
                // Bundle.
                EgglaHomeClassGoods.DataBean item = baseQuickAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putLong("shopId", item.getShopId());
                bundle.putLong("categoryId", item.getCategoryId());
                bundle.putLong("goodsId", item.getId());
                EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
            }
        });
        // 子控件点击事件
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter  adapter, View view, int position) {
                EgglaHomeClassGoods.DataBean clickedGoods = baseQuickAdapter.getData().get(position);
                switch (view.getId()) {
                    // The select button does nothing for company users. For others, when
                    // getIsUseHanmeiStyle() is "1" it opens the detail page the same way an item
                    // click does; otherwise it fetches the item and shows the spec popup.
                    case R.id.ll_btn_sel:
                        if (!EgglaDataUtils.isCompanyUser()) {
                            if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                                EgglaHomeClassGoods.DataBean item = baseQuickAdapter.getData().get(position);

                                Bundle bundle = new Bundle();
                                bundle.putLong("shopId", item.getShopId());
                                bundle.putLong("categoryId", item.getCategoryId());
                                bundle.putLong("goodsId", item.getId());
                                EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                            } else {
                                getGoodsDetail(clickedGoods.getShopId(),clickedGoods.getCategoryId(),clickedGoods.getId());

                            }
                        }
                        break;

                }

            }
        });
        // The two-argument callback always saves directly. delShop has an empty body.
        baseQuickAdapter.setOnCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean shopCarBean, int type) {
                updateGoods(shopCarBean, type,true,true);
            }

            @Override
            public void updateProduct(ShopCarBean shopCarBean, int type, boolean isJinGeng) {
                // The limit-aware overload goes through the bought-count check only when
                // canBuyType is set; otherwise the bean is saved directly.
                if (shopCarBean.getCanBuyType() != null) {
                    getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), type);
                } else {
                    updateGoods(shopCarBean, type, true, true);
                }
            }

            @Override
            public void delShop(Long id) {

            }
        });
        egglaActivityGoodsclassRv.setAdapter(baseQuickAdapter);
    }else {
        baseQuickAdapter.setNewData(goodsListBeanList);
        baseQuickAdapter.notifyDataSetChanged();
    }


    }


    /**
     * EventBus calls onEventMainThread on the main thread for every CommonEvent posted, including
     * the ones this fragment posts itself. The key selects the action.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 51://更新数量
                // Reloads the goods of the selected left entry with the current sort.
                initClassGoods(selectLeftPos);

                break;
            // For event 100 the op value is used as the type. Items with a limit type go through
            // the bought-count check first, and both paths save and post events 51 and 103.
            case 100://添加某个数量，添加
                if (event.getObj() != null) {
                    ShopCarBean shopCarBean = (ShopCarBean) event.getObj();
                    if (shopCarBean.getCanBuyType() != null) {
                        getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), event.getOp());
                    } else {
                        updateGoods(shopCarBean, event.getOp(), true, true);
                    }
                }
                break;
            case 101://添加某个数量，添加
                if (event.getObj() != null) {
                    ShopCarBean shopCarBean = (ShopCarBean) event.getObj();
                    if (shopCarBean.getCanBuyType() != null) {
                        getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), event.getOp());
                    } else {
                        // Unlike case 100, this overload saves with the current shop info and
                        // does not post the cart refresh event.
                        updateGoods(shopCarBean, event.getOp());
                    }
                }
                break;
            // A Long payload switches to that shop. Any other payload, null included, sets -1 so
            // initClass shows the empty state. firstCategoryId is cleared in both cases so the
            // first first-level entry becomes the default.
            case 108://选择店铺
                if (event.getObj() instanceof  Long){
                    shopId=(Long)event.getObj();
                    firstCategoryId = "";

                    initClass();
                }else {
                    shopId=-1l;
                    firstCategoryId = "";

                    initClass();// 如果id为-1的话
                }
                break;

            // Selects the first-level entry whose name equals the event value and shows its
            // categories. If no name matches, position stays 0 and the first entry is used. The
            // banner is not changed here.
            case 109:
                if(event.getValue()!=null) {
                    if (yiJiData != null && yiJiData.size() > 0) {
                        int position = 0;
                        for (int i = 0; i < yiJiData.size(); i++) {
                            if(event.getValue().equals(yiJiData.get(i).getName())){
                                position=i;
                                break;
                            }
                        }
                        primaryClassListAdapter.setThisPosition(position);
                        primaryClassListAdapter.notifyDataSetChanged();
                        paseHClassDatas(yiJiData.get(position));
                    }
                }
                break;


            // The first entry with a non-null id whose base category id text equals the event
            // value is selected. The banner changes if the flag is on, the row scrolls to it, and
            // it is parsed. An empty value, an empty yiJiData or no match changes nothing.
            case 114://按基础分类 id 切换一级分类
                String categoryId = event.getValue();
                if (yiJiData != null && yiJiData.size() > 0) {
                    if (ValidateUtil.isNotNull(categoryId)) {
                        for (int i = 0; i < yiJiData.size(); i++) {
                            EgglaSecondaryBean.DataBean dataBean = yiJiData.get(i);
                            if (dataBean.getId() != null && categoryId.equals(dataBean.getBaseCategoryId() + "")) {
                                primaryClassListAdapter.setThisPosition(i);
                                primaryClassListAdapter.notifyDataSetChanged();

                                String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
                                if(ValidateUtil.isNotNull(hasGoodsCategoryBanner) && hasGoodsCategoryBanner.equals("1")) {
                                    initData2Banner(dataBean.getBannerInfos());
                                }

                                MoveToPosition(rv_yiji, i);
                                paseHClassDatas(dataBean);
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Scrolls only for an index inside yiJiData. For example, with 5 entries, index 5 or -1 is
     * ignored.
     */
    private void MoveToPosition(RecyclerView mRecyclerView, int position){
        if(yiJiData!=null && position< yiJiData.size() && position>=0){
            mRecyclerView.scrollToPosition(position);
        }
    }



        /**
         * 更新商品到数据库，并通知刷新列表
         */
    private void updateGoods(ShopCarBean shopCarBean, int type) {
        String goodsAttrVals = "";
        if(ValidateUtil.isNotNull(shopCarBean.goodsAttrVals)) {
            goodsAttrVals=shopCarBean.goodsAttrVals;
        }

        int markId = 0;
        if(EgglaDataUtils.getShopInfoBean()!=null) {
            ShopInfoBean.InfoBean info = EgglaDataUtils.getShopInfoBean().getInfo();
            ShopCarBean shopBean = new ShopCarBean();
            shopBean.setNumber(shopCarBean.getNumber());
            shopBean.setMarkId(markId);
            shopBean.setUsername(shopCarBean.getUsername());
            shopBean.setShopId(shopCarBean.getShopId());
            // This shop name is replaced a few steps later by the incoming bean's shop name, so
            // the incoming name is what gets stored.
            shopBean.setShopName(info.getShopName());
            shopBean.setType(1);
            shopBean.setCategoryId(shopCarBean.getCategoryId());
            shopBean.setGoodsId(shopCarBean.getGoodsId());
            shopBean.setSpecsId(shopCarBean.getSpecsId());
            shopBean.setIsZhekou(shopCarBean.getIsZhekou());
            if(shopCarBean.getSpecsName()!=null) {
                shopBean.setSpecsName(shopCarBean.getSpecsName());
            }else{
                shopBean.setSpecsName("");
            }
            shopBean.goodsAttrVals = goodsAttrVals;
            shopBean.setShopName(shopCarBean.getShopName());
            shopBean.setImageUrl(shopCarBean.getImageUrl());
            shopBean.setImageUrlB(shopCarBean.getImageUrlB());
            shopBean.setGoodsName(shopCarBean.getGoodsName());
            shopBean.setPrice(shopCarBean.getPrice());
            shopBean.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
            shopBean.setIsPeisong(shopCarBean.getIsPeisong());
            shopBean.setIsDaodian(shopCarBean.getIsDaodian());
            shopBean.setYunfei(shopCarBean.getYunfei());
            shopBean.setStartFree(shopCarBean.getStartFree()+"");

            shopBean.setLat(shopCarBean.getLat());
            shopBean.setLng(shopCarBean.getLng());
            shopBean.setStock(shopCarBean.getStock());
            shopBean.setSchoolId(shopCarBean.getSchoolId());
            shopBean.setPacketPrice(shopCarBean.getPacketPrice());
            shopBean.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
            shopBean.setFreeYunFei(info.getFreeYunFei());
            shopBean.setFixedCost(info.getFixedCost());
            shopBean.setWithinDistance(info.getWithinDistance());
            shopBean.setOneKmCost(info.getOneKmCost());
            shopBean.setExpectDeliveryTime(info.getExpectDeliveryTime());
            shopBean.setOriginalPrice(shopCarBean.getOriginalPrice());

            shopBean.setWeight(shopCarBean.getWeight());
            shopBean.setWithinWeight(shopCarBean.getWithinWeight());
            shopBean.setFixedWeightCost(shopCarBean.getFixedWeightCost());
            shopBean.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());

            shopBean.setAgentId(shopCarBean.getAgentId());
            shopBean.setCanBuyCount(shopCarBean.getCanBuyCount());
            shopBean.setCanBuyType(shopCarBean.getCanBuyType());
            shopBean.setCanBuyTimes(shopCarBean.getCanBuyTimes());

            shopBean.setCheckStock(shopCarBean.getCheckStock());
            shopBean.setStock(shopCarBean.getStock());
            shopBean.setCloudGoodType(shopCarBean.getCloudGoodType());
            shopBean.setFreeGoods(shopCarBean.isFreeGoods());

            if(ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())){
                try{
                    shopBean.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                }catch (Exception e ){}

            }

            // As in the four-argument version, the first stored row with the same shop, goods,
            // spec, attributes and user supplies markId.
            List<ShopCarBean> beanList = SysDBUtils.getInstance().
                    getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), shopBean.getSpecsId(),
                            goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
            if (beanList != null && beanList.size() > 0) {
                ShopCarBean goodsBean = beanList.get(0);
                if (goodsBean != null) {
                    shopBean.setMarkId(goodsBean.getMarkId());
                }
            }

            // Same rule as the other version: a positive canBuyType keeps limitCount, and any
            // other value stores -1.
            if(shopBean.getCanBuyType()!=null && shopBean.getCanBuyType()>0) {
                shopBean.setLimitCount(shopCarBean.getLimitCount());
            }else {
                shopBean.setLimitCount(-1);
            }


            // Always saves; there are no flags here.
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopBean);
            shopBean.setFromPageName(getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, shopBean));//通知刷新列表
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreateView, so no events reach the fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Value for the type argument. Any non-empty type, this one included, hides the first-level
     * row.
     */
    public class TYPE_CODE {

        /**
         * 进入店铺详情
         */
        public static final String TYPE_SHOP_DETAIL = "1";
    }

    /**
     * Argument keys. S_TYPE is the key onCreateView reads type from.
     */
    public class EXTRA_CODE {

        /**
         * TYPE_CODE
         */
        public static final String S_TYPE = "type";

        /**
         * shopId
         */
        public static final String SHOPID = "shopId";

    }
}
