/*
 * Shows one shop's goods by category inside a shop page. It fetches the shop's category tree,
 * lists top-level categories in a horizontal list and their sub-categories in a vertical tab view,
 * and loads the goods of the selected category, in the chosen sort order, into a RecyclerView.
 * Cart changes from the goods list, the cart dialog and EventBus events can first pass through
 * getHasBuyCount when the goods carry a purchase-limit type, then reach one of the two updateGoods
 * methods. These write a rebuilt ShopCarBean to the local cart database and post CommonEvent key
 * 51. Fields shopId, categoryId and sortType are shared state read by every goods request, and
 * shopInfo must be set through initShopInfo before any cart update takes effect.
 */
package com.eltalin.o2o.fragment.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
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
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.o2o.activity.home.EgglaSearchActivity;
import com.eltalin.o2o.adapter.ShopSecondClassGoodsAdapter;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.EgglaSecondaryBean;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.GoodsUtils;
import com.eltalin.o2o.widget.ShopCarView;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;
import com.eltalin.o2o.widget.eggla.scrollclassview.hscrollview.EgglaHScrollClassView;
import com.eltalin.o2o.widget.eggla.scrollclassview.vscrollview.EgglaVScrollClassView;
import com.eltalin.o2o.widget.meituan.shop.MeiTuanShopBannerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情  分类列表
 */
@SuppressLint("ValidFragment")
public class ShopDetailsClassFragment extends BaseFragment implements View.OnClickListener, ScrollableHelper.ScrollableContainer {

    /**
     * Values for the HAVE_SECONDCATEGORY argument; initView hides the vertical sub-category tab
     * view only for SECONDCATEGORY_HID, and any other value, including a missing argument, leaves
     * it visible.
     */
    public class Extras_Val {
        /**
         * 不显示二级分了
         */
        public static final int SECONDCATEGORY_HID = 0;
        /**
         * 显示二级分类
         */
        public static final int SECONDCATEGORY_SHOW = 1;
    }

    /**
     * Argument keys read once in onCreateView; values must be put into the fragment's arguments
     * Bundle under these names before the view is created.
     */
    public class EXTRA_CODE {
        public static final String SHOPID = "shopId";
        /**
         * 进入来源类型
         */
        public static final String S_TYPE = "type";
        /**
         * 是否 有二级分类
         */
        public static final String HAVE_SECONDCATEGORY = "hasSecondCategory";
    }


    /**
     * Hands the goods list to the enclosing scrollable container so it can coordinate scrolling;
     * it returns null until initView has looked the list up.
     */
    @Override
    public View getScrollableView() {
        return egglaActivityGoodsclassRv;
    }

    /**
     * 点击 intent code
     */
    public class TYPE_CODE {
        /**
         * A value for the type argument; note that initListsner hides the header for any non-empty
         * type, not only this one.
         */
        public static final String TYPE_SHOP_DETAIL = "1";
    }


    /**
     * Created lazily by the first successful goods response in initAdapter; later responses reuse
     * it and only swap its data.
     */
    private ShopSecondClassGoodsAdapter baseQuickAdapter;
    private RecyclerView egglaActivityGoodsclassRv;
    /**
     * Comes from the SHOPID argument and is replaced by CommonEvent key 108; every category and
     * goods request sends it as a string, so a missing argument sends "0".
     */
    private Long shopId = 0L;
    /**
     * The category whose goods are shown; written by initClass, paseHClassDatas and the tab
     * selection callbacks, and read by every initClassGoods request.
     */
    private int categoryId = 0;
    /**
     * Stays null until initShopInfo runs with a non-null cart view; while null, both updateGoods
     * methods return without saving anything and goods-detail navigation on item click is skipped.
     */
    private ShopInfoBean.InfoBean shopInfo;
    private View mView;
    private ImageView egglaActivityGoodsclassImgShopcar;
    //添加商品弹出商品规格的布局
    private LinearLayout egglaFragmentClassLlContainer;
    /**
     * Supplied by the host and bound to shopcarview in initView, so the dialog's cart changes come
     * back through the listener registered there.
     */
    private ShopCarDialog shopcardialog;

    private TextView egglaActivityGoodsclassJg;
    private TextView egglaActivityGoodsclassXl;
    private TextView egglaActivityGoodsclassZh;
    private TextView egglaActivityGoodsclassEtSearch;

    private EgglaHScrollClassView egglaActivityGoodsclassEhcv;
    private EgglaVScrollClassView egglaActivityGoodsclassEvcv;
    private MeiTuanShopBannerView shopBanner;
    private LinearLayout layout_head;//顶部布局（搜索栏、tab、折扣）

    /**
     * Read from the S_TYPE argument; it is forwarded to the category adapter and goods detail, and
     * a non-empty value hides the header.
     */
    private String type = "";
    private LinearLayout llFilter;
    private TextView tv_shop_type;//店铺类型
    private RecyclerView rv_yiji;
    private PrimaryClassListAdapter primaryClassListAdapter;
    private BGABanner bgaBanner;
    /**
     * Top-level categories from the last successful category response; kept so CommonEvent key 109
     * can find a category by name.
     */
    private List<EgglaSecondaryBean.DataBean> yiJiData = new ArrayList<>();

    private ShopCarView shopcarview;
    /**
     * Extra delivery fee passed in by the host; initShopInfo uses it as the fee when the delivery
     * price type preference is "3", and it is forwarded to goods detail.
     */
    private Double distancePrice = 0d;//超出配送距离  配送费异常
    private int isWork = 1;//超出配送距离
    /**
     * Always 1 here; it is forwarded unchanged to the goods detail screen.
     */
    private int hasOrder = 1;
    /**
     * Delivery fee as text, computed by initShopInfo; it stays empty when delivery is off or the
     * free-fee fields are missing, and goods detail receives it both as text and converted to a
     * double.
     */
    private String yunfei = "";
    /**
     * Defaults to showing sub-categories when the argument is absent.
     */
    private int isShowSecondCategory = Extras_Val.SECONDCATEGORY_SHOW;

    @SuppressLint("ValidFragment")
    public ShopDetailsClassFragment(Double distancePrice, int isWork, ShopCarView shopcarview, ShopCarDialog shopcardialog) {
        this.distancePrice = distancePrice;
        this.isWork = isWork;
        this.shopcarview = shopcarview;
        this.shopcardialog = shopcardialog;
    }

    /**
     * Stores the shop info and derives yunfei, but only when a cart view exists; the fee is
     * computed only for shops with delivery enabled and both free-fee fields present.
     */
    public void initShopInfo(ShopInfoBean.InfoBean shopInfo) {
        if (shopcarview != null) {
            this.shopInfo = shopInfo;
            shopcarview.setShopInfo(shopInfo);
            // The expression 1 - isPeiSong == 0 is true only when isPeiSong equals 1, meaning
            // delivery is active.
            if (shopInfo.getIsPeiSong() != null && (1 - shopInfo.getIsPeiSong()) == 0) {
                //激活了配送
                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                // A free-fee money value of -1 skips the fee calculation entirely, leaving yunfei
                // at its previous value.
                if (shopInfo.getFreeYunFei() != null && shopInfo.getFreeYunFeiMoney() != null && shopInfo.getFreeYunFeiMoney() != -1) {

                    if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                        // Under price type "3" only a positive distance price becomes the fee; a
                        // zero or null value leaves yunfei unchanged.
                        if (distancePrice != null && distancePrice > 0){
                            yunfei = distancePrice + "";//默认为配送距离超出的那一部分费用
                        }
                    } else {
                        // Example: yunfei 8 and free-fee money 5 gives 8 >= 5, so the fee is the
                        // difference 3; yunfei 3 with free-fee money 5 keeps the plain yunfei of
                        // 3.
                        if (shopInfo.getYunfei() >= shopInfo.getFreeYunFeiMoney()) {//起步距离费 比 免费距离的公里数大
                            yunfei = JYMathDoubleUtils.sub(shopInfo.getYunfei(), shopInfo.getFreeYunFeiMoney()) + "";
                        } else {//起步距离费 比 免费距离的公里数 小，就使用起步距离费
                            yunfei = shopInfo.getYunfei() + "";
                        }
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_shopdetailsclass, container, false);
        // The registration guard prevents double registration if the view is inflated again for
        // the same instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            // When the key is absent the type becomes null, which TextUtils.isEmpty treats like an
            // empty string in initListsner.
            type = getArguments().getString(EXTRA_CODE.S_TYPE);
            shopId = getArguments().getLong(EXTRA_CODE.SHOPID);
            isShowSecondCategory = getArguments().getInt(EXTRA_CODE.HAVE_SECONDCATEGORY, Extras_Val.SECONDCATEGORY_SHOW);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run first because initData's callbacks and initListsner use the views it
        // looks up, and initListsner reads the type set in onCreateView.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListsner();

    }


    public void initView() {
        shopBanner = (MeiTuanShopBannerView) mView.findViewById(R.id.shop_banner);
        egglaActivityGoodsclassEtSearch = (TextView) mView.findViewById(R.id.eggla_activity_goodsclass_et_search);
        egglaActivityGoodsclassImgShopcar = (ImageView) mView.findViewById(R.id.eggla_activity_goodsclass_img_shopcar);
        egglaActivityGoodsclassEhcv = (EgglaHScrollClassView) mView.findViewById(R.id.eggla_activity_goodsclass_ehcv);
        egglaActivityGoodsclassEvcv = (EgglaVScrollClassView) mView.findViewById(R.id.eggla_activity_goodsclass_evcv);

        egglaActivityGoodsclassZh = (TextView) mView.findViewById(R.id.eggla_activity_goodsclass_zh);
        egglaActivityGoodsclassXl = (TextView) mView.findViewById(R.id.eggla_activity_goodsclass_xl);
        egglaActivityGoodsclassJg = (TextView) mView.findViewById(R.id.eggla_activity_goodsclass_jg);
        egglaActivityGoodsclassRv = (RecyclerView) mView.findViewById(R.id.eggla_activity_goodsclass_rv);
        // This id is resolved through a different module's R class than the other lookups, so the
        // layout must contain a view with that id.
        layout_head = (LinearLayout) mView.findViewById(com.eltalin.signin.R.id.layout_head);
        tv_shop_type = (TextView) mView.findViewById(R.id.tv_shop_type);
        rv_yiji = (RecyclerView) mView.findViewById(R.id.rv_yiji);
        bgaBanner = (BGABanner) mView.findViewById(R.id.eggla_view_home_banner_bga);
        //筛选布局
        llFilter = (LinearLayout) mView.findViewById(R.id.ll_filter);
        egglaFragmentClassLlContainer = (LinearLayout) mView.findViewById(R.id.eggla_fragment_class_ll_container);


        //绑定dialog
        shopcarview.bindDialog(shopcardialog, new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                //dialog增加购物车的回调
                updateGoods(product, type, true, true);
            }

            // Only goods with a non-null purchase-limit type are handled here; they get their
            // bought count refreshed through getHasBuyCount before the cart is updated.
            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                //如果该商品有限购规则，先重新获取已购买数量，setLimit
                //dialog减少->加入购物车的回调
                if (product.getCanBuyType() != null) {
                    getHasBuyCount(product, product.getCanBuyType(), type);
                }
            }

            @Override
            public void delShop(Long shopId) {
                //dialog删除购物车的回调
            }
        });
        // Goods are laid out as a vertical list.
        egglaActivityGoodsclassRv.setLayoutManager(new LinearLayoutManager(getContext()));


        // Matches the initial sortType of 1, so the comprehensive-sort tab starts highlighted
        // without a reload.
        egglaActivityGoodsclassZh.setSelected(true);

        String isCategoryPageHasFilter = SharePreferenceMethodUtils.getIsCategoryPageHasFilter();
        // The filter bar stays visible only when the preference holds a value other than "0".
        if (ValidateUtil.isNull(isCategoryPageHasFilter) || isCategoryPageHasFilter.equals("0")) {
            llFilter.setVisibility(View.GONE);
        }
        //隐藏二级分类
        if (isShowSecondCategory == Extras_Val.SECONDCATEGORY_HID) {
            egglaActivityGoodsclassEvcv.setVisibility(View.GONE);
        }
    }

    private void initListsner() {
        egglaActivityGoodsclassZh.setOnClickListener(this);
        egglaActivityGoodsclassXl.setOnClickListener(this);
        egglaActivityGoodsclassJg.setOnClickListener(this);
        egglaActivityGoodsclassImgShopcar.setOnClickListener(this);
        egglaActivityGoodsclassEtSearch.setOnClickListener(this);

        // Any non-empty type, whatever its value, hides the search bar, tabs and discount header.
        if (!TextUtils.isEmpty(type)) {
            layout_head.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The three sort tabs change sortType and reload goods through updateSortTypeStatus;
        // search and cart open their screens.
        switch (v.getId()) {
            case R.id.eggla_activity_goodsclass_et_search://搜索
                getContext().startActivity(new Intent(getContext(), EgglaSearchActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_img_shopcar://购物车
                startActivity(new Intent(getContext(), EgglaCarActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_zh://综合排序1
                sortType = 1;
                updateSortTypeStatus();
                break;
            case R.id.eggla_activity_goodsclass_xl://销量排序 2
                sortType = 2;
                updateSortTypeStatus();
                break;
            case R.id.eggla_activity_goodsclass_jg://价格排序
                // Price sort toggles direction on each tap: from any other sort the first tap
                // gives 3 (up arrow), the next gives 4 (down arrow), then 3 again.
                if (sortType == 3) {
                    sortType = 4;
                } else {
                    sortType = 3;
                }
                updateSortTypeStatus();
                break;
        }
    }

    /**
     * Sort code sent with each goods request: 1 comprehensive, 2 sales, 3 price with the up arrow,
     * 4 price with the down arrow.
     */
    private int sortType = 1;

    /**
     * 更新status
     */
    private void updateSortTypeStatus() {
        // Sets each tab's selected state and the price arrow to match sortType, then reloads goods
        // with the new sort code.
        Drawable drawableRight = null;
        switch (sortType) {
            case 1:
                egglaActivityGoodsclassZh.setSelected(true);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 2:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(true);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 3:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_up);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
            case 4:
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_down);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
        }
        // The drawable stays null only for a sortType outside 1 to 4, in which case the price icon
        // is left as it was.
        if (drawableRight != null) {
            egglaActivityGoodsclassJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        // Every sort change triggers a new goods request for the current category.
        initClassGoods();
    }


    /**
     * Starts the category request, then builds the top-level category list; the adapter must be
     * created here because the category response handler calls setData on it.
     */
    public void initData() {
        initClass();
        //一级类目，Adpater
        primaryClassListAdapter = new PrimaryClassListAdapter(getActivity(), type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_yiji.setLayoutManager(layoutManager);
        rv_yiji.setAdapter(primaryClassListAdapter);
        //一级类目，点击事件
        primaryClassListAdapter.setOnItemDetailClickListener(new PrimaryClassListAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(EgglaSecondaryBean.DataBean dataBean, int position) {
                primaryClassListAdapter.setThisPosition(position);//点击哪一个，显示背景色
                primaryClassListAdapter.notifyDataSetChanged();
                paseHClassDatas(dataBean);
            }
        });
    }

    /**
     * 请求网络获取 分类
     */
    private void initClass() {
        // Fetches the category tree for the current shopId; it is called from initData and again
        // when CommonEvent key 108 switches shops.
        ApiHomeActions.getCategoryList(shopId + "", "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopRefresh();
                Gson gson = new Gson();
                EgglaSecondaryBean egglaSecondaryBean = gson.fromJson(responseInfo.result, EgglaSecondaryBean.class);
                // Only status 1 is handled; any other status or an empty list leaves the
                // categories and goods as they were.
                if (egglaSecondaryBean.getStatus() == 1) {
                    List<EgglaSecondaryBean.DataBean> data = egglaSecondaryBean.getData();
                    if (data != null && data.size() > 0) {
                        // Clearing first makes a shop switch replace the old categories instead of
                        // appending to them.
                        yiJiData.clear();
                        yiJiData.addAll(data);
                        primaryClassListAdapter.setData(yiJiData);
                        // paseHClassDatas already sets categoryId to the first top-level category
                        // id and requests its goods.
                        paseHClassDatas(data.get(0));
                        if (data.get(0).getId() != null) {
                            // Example: a first category with id 7 and sub-categories 12 and 15
                            // gets an "All" entry with id 7 in paseHClassDatas, so categoryId is 7
                            // both there and here; this line then issues a second goods request
                            // for id 7.
                            categoryId = data.get(0).getId();
                            initClassGoods();//默认加载第一个分类
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
            }
        });
    }

    //传入BannerInfos类
    private void initData2Banner(List<EgglaSecondaryBean.DataBean.BannerInfosBean> bannerInfosBeanList) {
        // Auto-play is enabled only when there is more than one banner; a null list would throw
        // here.
        bgaBanner.setAutoPlayAble(bannerInfosBeanList.size() > 1);
        //通过重载setData(int layoutResId, T model, BGAAdapterViewAdapter.Delegate delegate)方法
        //可以为指定的广告条目设置onClick事件
        bgaBanner.setData(R.layout.eggla_item_home_banner, bannerInfosBeanList, null);
    }

    /**
     * 中广告栏
     * 设置适配器
     */
    private void initBgaSetting() {
        // Each banner page loads its image URL with Glide into the page's image view; clicks on
        // banner items have an empty handler.
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
                ImageView simpleDraweeView = (ImageView) itemView.findViewById(R.id.eggla_view_home_banner_img);
                Glide.with(getContext()).load(model.getImageUrl()).into(simpleDraweeView);
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate<View, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
            }
        });
    }

    private void stopRefresh() {


    }

    private void initAdapter(List<EgglaHomeClassGoods.DataBean> goodsListBeanList) {
        // Picks the item layout once, on first creation; the style preference is not read again
        // for later data swaps.
        if (baseQuickAdapter == null) {
            int layoutId = R.layout.item_secondclassgood;
            String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
            // A style preference of "1" selects the alternate item layout; anything else uses the
            // default one.
            if (ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")) {
                layoutId = R.layout.meituan_item_secondclassgood;
            }
            baseQuickAdapter = new ShopSecondClassGoodsAdapter(layoutId, getActivity(), goodsListBeanList, shopcarview, shopInfo);
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A style preference of "1" opens goods details with just shop, category and
                    // goods ids; otherwise the full detail screen is opened with delivery and cart
                    // data, and only when shopInfo is set.
                    String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
                    EgglaHomeClassGoods.DataBean baseActivtiy = baseQuickAdapter.getData().get(position);
                    //点击进商品详情
                    if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("shopId", baseActivtiy.getShopId());
                        bundle.putLong("categoryId", baseActivtiy.getCategoryId());
                        bundle.putLong("goodsId", baseActivtiy.getId());
                        EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                    } else {

                        ShopInfoBean.InfoBean shopInfoBean = shopInfo;
                        if (shopInfoBean != null) {
                            long agentId = shopInfoBean.getAgentId();
                            String shoplng = shopInfoBean.getLng() + "";
                            String shoplat = shopInfoBean.getLat() + "";
                            double packetPrice = shopInfoBean.getPacketPrice();
                            Double freeYunFei = 0d;
                            Double freeYunFeiMoney = 0d;
                            int isPeisong = 0, isDaodian = 0;
                            Long expectDeliveryTime = 0L;
                            Double startfree = 0d;
                            // Boxed shop fields are copied only when non-null so the primitive and
                            // default values below never unbox a null.
                            if (shopInfoBean != null && shopInfoBean.getFreeYunFei() != null) {
                                freeYunFei = shopInfoBean.getFreeYunFei();
                            }
                            if (shopInfoBean != null && shopInfoBean.getFreeYunFeiMoney() != null) {
                                freeYunFeiMoney = shopInfoBean.getFreeYunFeiMoney();
                            }
                            if (shopInfoBean != null && shopInfoBean.getIsPeiSong() != null) {
                                isPeisong = shopInfoBean.getIsPeiSong();
                            }
                            if (shopInfoBean != null && shopInfoBean.getIsDaoDian() != null) {
                                isDaodian = shopInfoBean.getIsDaoDian();
                            }
                            if (shopInfoBean != null && shopInfoBean.getExpectDeliveryTime() != null) {
                                expectDeliveryTime = shopInfoBean.getExpectDeliveryTime();
                            }
                            if (shopInfoBean != null && shopInfoBean.getStartFree() != null) {
                                startfree = shopInfoBean.getStartFree();
                            }
                            int markId = 0;
                            int number = 0;
                            //获取db里面的该商品的MarkId
                            List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, SharePreferenceMethodUtils.getShareUserName());
                            // Looks up this goods item in the local cart to pass its markId and
                            // quantity to the detail screen.
                            if (dbList.size() > 0) {
                                for (int i = 0; i < dbList.size(); i++) {
                                    // The loop does not stop at the first match, so the last
                                    // matching row wins; example: rows for goods 5 with markId 10
                                    // and quantity 0, then markId 11 and quantity 2, give markId
                                    // 11 and number 2.
                                    if (dbList.get(i) != null && (0 == dbList.get(i).getGoodsId() - baseActivtiy.getId())) {
                                        markId = dbList.get(i).getMarkId();
                                        if (dbList.get(i).getNumber() > 0) {//如果购物车里面有该商品数量大于0
                                            number = dbList.get(i).getNumber();
                                        }
                                    }
                                }
                            }

                            // yunfei is passed twice, as text and converted to a double, alongside
                            // the fragment's distancePrice and the goods' own packet price and
                            // images.
                            GoodsUtils.gotoGoodsDetail(getContext(), shopId, shopInfo.getShopName(), markId, agentId, hasOrder, baseActivtiy.getCategoryId(), baseActivtiy.getId(), number, shoplat, shoplng, yunfei, JYMathDoubleUtils.str2Double(yunfei), startfree, distancePrice, packetPrice, baseActivtiy.getPacketPrice(), shopInfo.getFixedCost(), shopInfo.getWithinDistance(), shopInfo.getOneKmCost(), freeYunFei, freeYunFeiMoney, false, type, isPeisong, isDaodian, 0, 0, "", expectDeliveryTime, baseActivtiy.getImageUrl(), baseActivtiy.getImageUrlB());
                        }
                    }

                }
            });
            // Handles taps on views inside an item; only the spec-select button is acted on.
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击条目中View
                    EgglaHomeClassGoods.DataBean baseActivtiy = baseQuickAdapter.getData().get(position);
                    //点击弹出选择规格的dialog
                    switch (view.getId()) {
                        case R.id.ll_btn_sel://弹出选择规格的dialog
                            // Company users get no action on this button; other users continue to
                            // the detail or spec flow.
                            if (!EgglaDataUtils.isCompanyUser()) {//企业商户非员工，检查员工身份
                                // With this style preference set to "1" the goods detail page
                                // opens; otherwise the goods detail is fetched and a spec picker
                                // popup is shown in place.
                                if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("shopId", baseActivtiy.getShopId());
                                    bundle.putLong("categoryId", baseActivtiy.getCategoryId());
                                    bundle.putLong("goodsId", baseActivtiy.getId());
                                    EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                                } else {
                                    getGoodsDetail(baseActivtiy.getShopId(), baseActivtiy.getCategoryId(), baseActivtiy.getId());
                                }
                            }

                            break;
                    }
                }
            });
            //添加购物车
            baseQuickAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean product, int type) {
                    //没有升降直接添加到购物车
                    updateGoods(product, type, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                    //如果该商品有限购规则，先重新获取已购买数量，setLimit
                    if (product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), type);
                    } else {
                        // Goods without a limit type skip the bought-count request and are saved
                        // directly.
                        updateGoods(product, type, true, true);
                    }
                }

                @Override
                public void delShop(Long shopId) {

                }
            });

            egglaActivityGoodsclassRv.setAdapter(baseQuickAdapter);


        } else {
            // Later loads replace the adapter's whole list with the new category's goods.
            baseQuickAdapter.setNewData(goodsListBeanList);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳入 商品详情
     *
     * @param shopId     店铺id
     * @param categoryId 商品类别id
     * @param goodsId    商品id
     */
    private void getGoodsDetail(final Long shopId, final Long categoryId, final Long goodsId) {
        // Fetches one goods item and shows the spec picker popup inside
        // egglaFragmentClassLlContainer; a status other than 1, missing info or missing shop info
        // shows nothing, and request failures are ignored.
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean bean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() == null || bean.getInfo().getShopInfo() == null) {
                        return;
                    }
                    try {
                        // Any exception thrown while building the popup is caught and printed, so
                        // a bad response cannot crash the fragment.
                        new ShowSpecsGoodsPopWindowsUtil().showSpec(bean, getActivity(), egglaFragmentClassLlContainer, 0, SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId, 2, sysCommon.getMoneyFlag(getContext()));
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
     * 更新 shopcarbean
     *
     * @param product
     * @param type
     * @param updateDB 是否更新数据库
     */
    private void updateGoods(ShopCarBean product, int type, boolean updateDB, boolean sendEventBus) {

        // Nothing is saved or posted while the product or shopInfo is null; otherwise a fresh
        // ShopCarBean is built from the product so the stored row does not share the caller's
        // object.
        if (product != null && shopInfo != null) {
            int markId = 0;
            // Attribute values default to an empty string so the database lookup below always gets
            // a non-null key.
            String goodsAttrVals = "";
            if (!TextUtils.isEmpty(product.goodsAttrVals)) {
                goodsAttrVals = product.goodsAttrVals;
            }

            ShopCarBean shopGoods = new ShopCarBean();
            shopGoods.setNumber(product.getNumber());
            // The markId of 0 is replaced below by the markId of an existing cart row for the same
            // shop, goods, spec, attributes and user; with no such row it stays 0.
            shopGoods.setMarkId(markId);
            shopGoods.setUsername(product.getUsername());
            shopGoods.setShopId(product.getShopId());
            shopGoods.setShopName(product.getShopName());
            shopGoods.setType(1);
            shopGoods.setCategoryId(product.getCategoryId());
            shopGoods.setGoodsId(product.getGoodsId());
            shopGoods.setSpecsId(product.getSpecsId());
            shopGoods.setIsZhekou(product.getIsZhekou());
            if (product.getSpecsName() != null) {
                shopGoods.setSpecsName(product.getSpecsName());
            } else {
                shopGoods.setSpecsName("");
            }
            shopGoods.setMinBuyCount(product.getMinBuyCount());
            shopGoods.goodsAttrVals = goodsAttrVals;
            shopGoods.setShopName(product.getShopName());
            shopGoods.setImageUrl(product.getImageUrl());
            shopGoods.setImageUrlB(product.getImageUrlB());
            shopGoods.setGoodsName(product.getGoodsName());
            shopGoods.setPrice(product.getPrice());
            shopGoods.setIsMultiSpecs(product.getIsMultiSpecs());
            shopGoods.setIsPeisong(product.getIsPeisong());
            shopGoods.setIsDaodian(product.getIsDaodian());
            // The fee and start-free values are stored as text, so a null value becomes the text
            // "null".
            shopGoods.setYunfei(product.getYunfei() + "");
            shopGoods.setStartFree(product.getStartFree() + "");
            shopGoods.setLat(product.getLat());
            shopGoods.setLng(product.getLng());
            shopGoods.setStock(product.getStock());
            shopGoods.setSchoolId(product.getSchoolId());
            shopGoods.setPacketPrice(product.getPacketPrice());
            shopGoods.setGoodsPacketPrice(product.getGoodsPacketPrice());
            shopGoods.setAppointAfterTime(product.getAppointAfterTime());
            shopGoods.setAppointAfterDate(product.getAppointAfterDate());
            shopGoods.setIsAppointment(product.getIsAppointment());
            shopGoods.setFreeYunFei(product.getFreeYunFei());
            shopGoods.setFixedCost(product.getFixedCost());
            shopGoods.setWithinDistance(product.getWithinDistance());
            shopGoods.setOneKmCost(product.getOneKmCost());
            shopGoods.setGroup(product.isGroup());
            shopGoods.setExpectDeliveryTime(product.getExpectDeliveryTime());
            shopGoods.setOriginalPrice(product.getOriginalPrice());
            shopGoods.setWeight(product.getWeight());
            shopGoods.setWithinWeight(product.getWithinWeight());
            shopGoods.setFixedWeightCost(product.getFixedWeightCost());
            shopGoods.setOneKgWeightCost(product.getOneKgWeightCost());
            shopGoods.setSchoolName(product.getSchoolName());
            shopGoods.setAgentId(product.getAgentId());
            shopGoods.setCanBuyCount(product.getCanBuyCount());
            shopGoods.setCanBuyType(product.getCanBuyType());
            shopGoods.setCanBuyTimes(product.getCanBuyTimes());
            shopGoods.setCheckStock(product.getCheckStock());
            shopGoods.setStock(product.getStock());
            shopGoods.setCloudGoodType(product.getCloudGoodType());
            shopGoods.setFreeGoods(product.isFreeGoods());
            if(ValidateUtil.isNotNull(product.getGoodsPriceNumberJson())){
                try {
                    shopGoods.setGoodsPriceNumberJson(product.getGoodsPriceNumberJson());
                } catch (Exception e) {
                }
            }


            //找回之前的MarkId
            List<ShopCarBean> dbGoodsList = SysDBUtils.getInstance().getDbGoodsList(product.getShopId(), product.getGoodsId(), shopGoods.getSpecsId(),
                    goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
            // Only the first matching row's markId is reused.
            if (dbGoodsList != null && dbGoodsList.size() > 0 && dbGoodsList.get(0) != null) {
                shopGoods.setMarkId(dbGoodsList.get(0).getMarkId());
            }

            // A limit type above 0 keeps the product's limitCount, which getHasBuyCount may have
            // set to 0 or to canBuyCount; otherwise -1 marks the goods as unlimited.
            if (shopGoods.getCanBuyType() != null && shopGoods.getCanBuyType() > 0) {
                shopGoods.setLimitCount(product.getLimitCount());
            } else {
                shopGoods.setLimitCount(-1);
            }

            if (updateDB) {
                SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopGoods);
            }

            // Key 51 carries the change type as its op; this fragment receives it too, reloads
            // goods and, for op 1 or 2, refreshes the cart view because fromPageName is set to
            // this class. Key 103 is posted right after it.
            if (sendEventBus) {
                shopGoods.setFromPageName(this.getClass().getName());
                EventBus.getDefault().post(new CommonEvent(51, type, shopGoods));
                EventBus.getDefault().post(new CommonEvent(103));
            }
        }
    }

    /**
     * Maps the limit type to the request flag: type 1 sends 0, type 2 sends 1, and any other type
     * sends 0; callers pass a non-null type, since the comparisons unbox it.
     */
    private void getHasBuyCount(ShopCarBean shopCarBean, Integer canBuyType, int type) {
        int isToday = 0;
        if (canBuyType == 1) {
            isToday = 0;
        }
        if (canBuyType == 2) {
            isToday = 1;
        }
        ApiOrderActions.getGoodsHasBuyCount(shopCarBean.getGoodsId() + "", isToday + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    HasBuyCountBean countBean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == countBean.getStatus() && countBean.getInfo() != null) {
                        // Limit type 0 counts as no limit and sets limitCount to -1, even though
                        // the request was still made.
                        if (canBuyType != null && canBuyType != 0) {//有限购
                            // Example: canBuyTimes 3 with a bought count of 3 shows the limit
                            // toast and sets limitCount to 0 to block further additions; a bought
                            // count of 1 allows up to canBuyCount.
                            if (Integer.valueOf(countBean.getInfo().toString()) >= shopCarBean.getCanBuyTimes()) {//大于限购数量
                                ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                shopCarBean.setLimitCount(0);//设置能购买的数量为0，让他不能再加了。（因为，点击的商品的时候，判断）
                            } else { //没有到限购数量
                                shopCarBean.setLimitCount(shopCarBean.getCanBuyCount());
                            }
                        } else {//不限购,设置为-1
                            shopCarBean.setLimitCount(-1);
                        }
                    }
                } catch (Exception e) {
                    // A bad response or a count that does not parse as an integer is caught here,
                    // leaving the bean's limitCount unchanged.
                    e.printStackTrace();
                }
                //从商品进来
                updateGoods(shopCarBean, type, true, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure the change is saved with the limitCount the product already
                // carried.
                updateGoods(shopCarBean, type, true, true);
            }
        });
    }

    /**
     * 纵向加载
     *
     * @param dataBeanList
     */
    private void initVTab(final List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> dataBeanList) {
        // Fills the vertical tabs; selecting a tab switches categoryId and reloads its goods with
        // the current sort.
        egglaActivityGoodsclassEvcv.setClassDatas(dataBeanList);
        egglaActivityGoodsclassEvcv.setOnItemSelected(new EgglaVScrollClassView.OnItemSelected<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean>() {
            @Override
            public void onItemSelected(EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean dataBean, int pos) {
                categoryId = dataBean.getId();
                initClassGoods();//加载数据
            }
        });
    }

    /**
     * 遍历InfoData  赋值所有需要显示的数据
     *
     * @param dataBean
     */
    private void paseHClassDatas(EgglaSecondaryBean.DataBean dataBean) {
        //二级分类
        List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> dataBeanList = dataBean.getGoodsCategoryVOList();
        if (dataBeanList != null && dataBeanList.size() > 0) {
            // Comparing through String.valueOf tolerates differing numeric types. The check stops
            // a second "All" entry when the same category is parsed again after a repeat tap or a
            // key 109 event. Example: top id 7 with sub-categories 12 and 15 becomes All(7), 12,
            // 15; the next call sees 7 first and inserts nothing.
            if (!String.valueOf(dataBeanList.get(0).getId()).equals(String.valueOf(dataBean.getId()))) {
                EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean dataBeanFixed = new EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean();
                dataBeanFixed.setName(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.All));
                dataBeanFixed.setId(dataBean.getId());
                dataBeanList.add(0, dataBeanFixed);
            }
        } else {
            EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean dataBeanFixed = new EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean();
            dataBeanFixed.setName(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.All));
            dataBeanFixed.setId(dataBean.getId());
            dataBeanList.add(0, dataBeanFixed);
        }
        // After the insertion the first entry's id is always the top-level category's id, so goods
        // default to the whole category.
        if (dataBeanList.get(0).getId() != null) {//默认加载第一个分类
            categoryId = dataBeanList.get(0).getId();
        }

        //banner
        // 是否显示分类banner
        String isShopHasCenterBanner = SharePreferenceMethodUtils.getIsShopHasCenterBanner();
        // The category banner is loaded only when this preference is "1".
        if (ValidateUtil.isNotNull(isShopHasCenterBanner) && isShopHasCenterBanner.equals("1")) {
            //分类banner图
            shopBanner.initShopCategoryBanner(shopId + "", dataBean.getId() + "");
        }
        initVTab(dataBeanList);//初始化标题
        initClassGoods();//默认加载第一个分类,加载所有第一
    }

    /**
     * 加载分类中的商品
     */
    private void initClassGoods() {
        // Requests goods for the current shopId, categoryId and sortType; a status other than 1 or
        // null data leaves the list unchanged, and failures are ignored.
        ApiHomeActions.getGoodsList(shopId + "", categoryId + "", sortType + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla分类商品", responseInfo.result);
                EgglaHomeClassGoods egglaHomeClassGoods = new Gson().fromJson(responseInfo.result, EgglaHomeClassGoods.class);
                if (egglaHomeClassGoods != null && 1 == egglaHomeClassGoods.getStatus()) {
                    List<EgglaHomeClassGoods.DataBean> goodsListBeanList = egglaHomeClassGoods.getData();
                    if (goodsListBeanList != null) {
                        initAdapter(goodsListBeanList);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 横向加载
     *
     * @param dataBeanList
     */
    private void initHTab(final List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> dataBeanList) {
        // Fills the horizontal tabs and immediately loads the first entry's goods, so the list
        // must not be empty.
        egglaActivityGoodsclassEhcv.setClassDatas(dataBeanList);
        //默认加载第一个分类
        categoryId = dataBeanList.get(0).getId();
        initClassGoods();
        egglaActivityGoodsclassEhcv.setOnItemSelected(new EgglaHScrollClassView.OnItemSelected() {
            @Override
            public void onItemSelected(EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean dataBean, int pos) {
                categoryId = dataBean.getId();
                initClassGoods();//加载数据
            }
        });
    }

    /**
     * 业务逻辑
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // Handles bus events on the main thread: 51 reloads goods and may refresh the cart view,
        // 100 and 101 save cart changes, 108 switches shop and 109 selects a category by name.
        switch (event.getKey()) {
            case 51://加减商品
                // Goods are reloaded for every key 51 event, including the ones this fragment
                // posts itself.
                initClassGoods();
                switch (event.getOp()) {
                    case 1:
                    case 2:
                        ShopCarBean product = (ShopCarBean) event.getObj();
                        // For op 1 or 2 the cart view is refreshed unless the change came from the
                        // named shop home page (compared ignoring case); a product with no page
                        // name still triggers a refresh.
                        if (product != null && (TextUtils.isEmpty(product.getFromPageName()) || !"com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity".equalsIgnoreCase(product.getFromPageName()))) {
                            shopcarview.refresh();
                        }
                        break;
                    case 3:
                        //从shopcardialog里面(减->0)过来的，刷新即可
                        shopcarview.refresh();
                        break;
                }

                break;
            case 100://加减商品(限购）
                // Both keys send goods with a limit type through the bought-count check; key 100
                // then saves through the four-argument updateGoods, key 101 without a limit type
                // through the two-argument one.
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if (product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    } else {
                        //从商品进来
                        updateGoods(product, event.getOp(), true, true);
                    }
                }
                break;
            case 101:
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if (product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    } else {
                        //从shopcardialog里面(加->1)过来的，设置后刷新到購物车里面的数据库即可
                        updateGoods(product, event.getOp());
                    }
                }

                break;
            case 108://切换店铺
                // Only a Long payload switches shops; the category request then replaces
                // categories and goods for the new shop.
                if (event.getObj() instanceof Long) {
                    shopId = (Long) event.getObj();
                    initClass();
                }
                break;
            case 109://根据搜索的类别，显示该类别的数据
                if (event.getValue() != null && yiJiData != null && yiJiData.size() > 0) {
                    // If no category name matches the search value, the first category is
                    // selected.
                    int pos = 0;
                    for (int i = 0; i < yiJiData.size(); i++) {
                        if (event.getValue().equals(yiJiData.get(i).getName())) {
                            pos = i;
                            break;
                        }
                    }
                    primaryClassListAdapter.setThisPosition(pos);//点击哪一个，显示背景色
                    primaryClassListAdapter.notifyDataSetChanged();
                    // Rebuilding the sub-category tabs for the found category also reloads its
                    // goods.
                    paseHClassDatas(yiJiData.get(pos));
                }
                break;
        }
    }


    /**
     * 更新shopcarbean
     *
     * @param product
     * @param type
     */
    private void updateGoods(ShopCarBean product, int type) {
        int markId = 0;
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(product.goodsAttrVals)) {
            goodsAttrVals = product.goodsAttrVals;
        }

        if (EgglaDataUtils.getShopInfoBean() != null && shopInfo != null) {
            ShopCarBean shopGoods = new ShopCarBean();
            shopGoods.setNumber(product.getNumber());
            shopGoods.setMarkId(markId);
            shopGoods.setUsername(product.getUsername());
            shopGoods.setShopId(product.getShopId());
            // This shop name is replaced by product's name below.
            shopGoods.setShopName(shopInfo.getShopName());
            shopGoods.setType(1);
            shopGoods.setCategoryId(product.getCategoryId());
            shopGoods.setGoodsId(product.getGoodsId());
            shopGoods.setSpecsId(product.getSpecsId());
            shopGoods.setIsZhekou(product.getIsZhekou());
            if (product.getSpecsName() != null) {
                shopGoods.setSpecsName(product.getSpecsName());
            } else {
                shopGoods.setSpecsName("");
            }
            shopGoods.goodsAttrVals = goodsAttrVals;
            shopGoods.setShopName(product.getShopName());
            // Falls back to an empty string when the shop has no localized name.
            shopGoods.setShopNameLang(ValidateUtil.isNotNull(shopInfo.getShopNameLang()) ? shopInfo.getShopNameLang() : "");

            shopGoods.setImageUrl(product.getImageUrl());
            shopGoods.setImageUrlB(product.getImageUrlB());
            shopGoods.setGoodsName(product.getGoodsName());
            shopGoods.setPrice(product.getPrice());
            shopGoods.setIsMultiSpecs(product.getIsMultiSpecs());
            shopGoods.setIsPeisong(product.getIsPeisong());
            shopGoods.setIsDaodian(product.getIsDaodian());
            shopGoods.setYunfei(product.getYunfei());
            shopGoods.setStartFree(product.getStartFree() + "");
            shopGoods.setLat(product.getLat());
            shopGoods.setLng(product.getLng());
            shopGoods.setStock(product.getStock());
            shopGoods.setSchoolId(product.getSchoolId());
            shopGoods.setPacketPrice(product.getPacketPrice());
            shopGoods.setGoodsPacketPrice(product.getGoodsPacketPrice());
            // The delivery pricing fields come from the current shop, not from the product.
            shopGoods.setFreeYunFei(shopInfo.getFreeYunFei());
            shopGoods.setFixedCost(shopInfo.getFixedCost());
            shopGoods.setWithinDistance(shopInfo.getWithinDistance());
            shopGoods.setOneKmCost(shopInfo.getOneKmCost());
            shopGoods.setExpectDeliveryTime(shopInfo.getExpectDeliveryTime());
            shopGoods.setOriginalPrice(product.getOriginalPrice());
            shopGoods.setWeight(product.getWeight());
            shopGoods.setWithinWeight(product.getWithinWeight());
            shopGoods.setFixedWeightCost(product.getFixedWeightCost());
            shopGoods.setOneKgWeightCost(product.getOneKgWeightCost());
            shopGoods.setAgentId(product.getAgentId());
            shopGoods.setCanBuyCount(product.getCanBuyCount());
            shopGoods.setCanBuyType(product.getCanBuyType());
            shopGoods.setCanBuyTimes(product.getCanBuyTimes());
            shopGoods.setCheckStock(product.getCheckStock());
            shopGoods.setStock(product.getStock());
            shopGoods.setCloudGoodType(product.getCloudGoodType());
            shopGoods.setFreeGoods(product.isFreeGoods());
            if(ValidateUtil.isNotNull(product.getGoodsPriceNumberJson())){
                try {
                    shopGoods.setGoodsPriceNumberJson(product.getGoodsPriceNumberJson());
                } catch (Exception e) {
                }
            }




            // Reuses the markId of an existing cart row for the same shop, goods, spec, attributes
            // and user; otherwise it stays 0.
            List<ShopCarBean> dbGoodsList = SysDBUtils.getInstance().getDbGoodsList(product.getShopId(), product.getGoodsId(), shopGoods.getSpecsId(),
                    goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
            if (dbGoodsList != null && dbGoodsList.size() > 0 && dbGoodsList.get(0) != null) {
                shopGoods.setMarkId(dbGoodsList.get(0).getMarkId());
            }

            // A limit type above 0 keeps the product's limitCount; anything else, including null,
            // stores -1 for unlimited.
            if (shopGoods.getCanBuyType() != null && shopGoods.getCanBuyType() > 0) {
                shopGoods.setLimitCount(product.getLimitCount());
            } else {
                shopGoods.setLimitCount(-1);
            }
            // The row is saved before the cart view is refreshed and the event is posted; the
            // posted key 51 also makes this fragment reload goods and, for op 1 or 2, refresh the
            // cart view again.
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopGoods);
            shopcarview.refresh();
            shopGoods.setFromPageName(this.getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, shopGoods));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreateView so the bus stops delivering events to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }


}
