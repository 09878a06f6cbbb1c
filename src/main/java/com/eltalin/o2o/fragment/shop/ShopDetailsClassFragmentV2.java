/*
 * Shows one shop's goods by category inside a larger scrolling shop page, and keeps the shared
 * cart view, the local cart database and other screens in step. Once the view exists, initClass
 * loads the top-level categories for shopId. paseHClassDatas then builds the secondary tab list
 * for the chosen one and sets categoryId, and initClassGoods fetches goods for shopId, categoryId
 * and sortType into the list adapter. Quantity changes from the list, the cart view or incoming
 * events go through getHasBuyCount when a purchase-limit type is set, and then through
 * updateGoods, which saves a copied cart row and posts EventBus events. initShopInfo must supply
 * shopInfo before cart changes are saved, since both updateGoods variants do nothing while it is
 * null.
 */
package com.eltalin.o2o.fragment.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.eltalin.baidushenghuo.adapter.home.CategoryListAdapter;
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
import com.eltalin.o2o.factory.DialogFactory;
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
 * Serves as the scroll container for the enclosing layout through getScrollableView, and handles
 * its own clicks for the sort tabs, search, cart and category dialog.
 */
@SuppressLint("ValidFragment")
public class ShopDetailsClassFragmentV2 extends BaseFragment implements View.OnClickListener, ScrollableHelper.ScrollableContainer {

    private EgglaHScrollClassView egglaActivityGoodsclassEhcv;
    /**
     * Vertical list of secondary categories, filled by initVTab; it is hidden when the arguments
     * ask for no secondary category.
     */
    private EgglaVScrollClassView egglaActivityGoodsclassEvcv;
    /**
     * The three sort tabs: Zh sets sortType 1, Xl sets 2, and Jg switches between 3 and 4.
     */
    private TextView egglaActivityGoodsclassZh;
    private TextView egglaActivityGoodsclassXl;
    private TextView egglaActivityGoodsclassJg;
    private TextView egglaActivityGoodsclassEtSearch;
    private ImageView egglaActivityGoodsclassImgShopcar;
    private RecyclerView egglaActivityGoodsclassRv;
    /**
     * Created on the first goods response by initAdapter; later responses only swap its data.
     */
    private ShopSecondClassGoodsAdapter baseQuickAdapter;

    /**
     * Comes from the shopId argument or from a Long carried by event 108, and is sent to the API
     * as text.
     */
    private Long shopId = 0L;
    /**
     * Category whose goods initClassGoods requests. It is set from the first top-level category,
     * the first secondary entry or a tab selection.
     */
    private int categoryId = 0;
    /**
     * Read from the arguments. A non-empty value hides the header and is also passed on to the
     * goods detail screen.
     */
    private String type = "";
    //分类
    private List<EgglaSecondaryBean.DataBean> yiJiData = new ArrayList<>();
    private LinearLayout layout_head;
    private TextView tv_shop_type;
    private RecyclerView rv_yiji;
    private BGABanner  bgaBanner;
    private MeiTuanShopBannerView shopBanner;
    /**
     * Adapter for the horizontal top-level strip. It is created in initData and fed by initClass.
     */
    private CategoryListAdapter primaryClassListAdapter;
    /**
     * Set only by initShopInfo. Item clicks and both updateGoods variants skip their work while it
     * is null.
     */
    private ShopInfoBean.InfoBean shopInfo;
    /**
     * Set from the constructor. It becomes yunfei when the delivery price type is "3", and it is
     * passed to the goods detail screen.
     */
    private Double distancePrice = 0.00;
    private int isWork = 1; //是否营业中
    private LinearLayout llFilter;
    /**
     * Passed unchanged to GoodsUtils.gotoGoodsDetail; nothing in this class changes it.
     */
    private int hasOrder = 1;
    /**
     * Sent as text to getGoodsList. The default of 1 matches the Zh tab that initView marks as
     * selected.
     */
    private int sortType = 1;//1综合排序 2销量排序 3价格升序排序 4价格降序排序
    /**
     * Stays empty unless initShopInfo computes it. Item clicks pass it both as text and converted
     * with str2Double.
     */
    private String yunfei = "";//店铺配展费
    private ImageView imgCategoryrighticon;
    private Dialog categoryDialog;
    /**
     * Taken from the hasSecondCategory argument. SECONDCATEGORY_HID hides the vertical secondary
     * list.
     */
    private int isShowSecondCategory=Extras_Val.SECONDCATEGORY_SHOW;
    /**
     * Index of the selected top-level category, shared by the strip and the dialog so both
     * highlight the same entry.
     */
    private int categoryPos =0;
    /**
     * Container that the specs popup in getGoodsDetail is attached to.
     */
    private LinearLayout egglaFragmentClassLlContainer;
    /**
     * Inflated in onCreateView; initView looks up every child through it, so initView has to run
     * after inflation.
     */
    private View mView;
    /**
     * Shared cart view supplied by the constructor. initView binds the cart dialog to it, and
     * events refresh it.
     */
    private ShopCarView shopcarview;
    private  ShopCarDialog shopcardialog;


    /**
     * Keeps the caller's cart view and dialog, so the same cart UI is updated from this fragment.
     */
    @SuppressLint("ValidFragment")
    public ShopDetailsClassFragmentV2(Double distancePrice, int isWork, ShopCarView shopcarview,ShopCarDialog shopcardialog) {
        this.distancePrice = distancePrice;
        this.isWork = isWork;
        this.shopcarview=shopcarview;
        this.shopcardialog=shopcardialog;
    }

    @Override
    public View getScrollableView() {
        return egglaActivityGoodsclassRv;
    }

    /**
     * Stores the shop info, passes it to the cart view and works out yunfei for delivery shops. If
     * shopcarview is null, nothing is stored, so shopInfo stays null as well.
     */
    public void initShopInfo(ShopInfoBean.InfoBean bean) {
        if(shopcarview!=null){
            shopInfo=bean;
            shopcarview.setShopInfo(bean);

            // isPeiSong is a boxed value, so it is checked for null before it is compared with 1.
            // Shops without delivery leave yunfei unchanged.
            if (shopInfo.getIsPeiSong() != null && 1 == shopInfo.getIsPeiSong()) {
                //计算是否满配送费
                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                // Both free-delivery fields must be present and the threshold must not be -1.
                // Otherwise yunfei keeps whatever it held before.
                if (bean.getFreeYunFei() != null && bean.getFreeYunFeiMoney() != null && bean.getFreeYunFeiMoney() != -1) {
                    // With delivery price type "3", the distance-based price from the constructor
                    // is used, but only when it is positive.
                    if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                        if (distancePrice != null && distancePrice > 0) {
                            yunfei = "" + distancePrice;
                        }
                    } else {
                        // Any other type subtracts the threshold from the fee when the fee is at
                        // least as large. For example, a fee of 8 and a threshold of 5 give the
                        // difference of 3, while a fee of 4 and a threshold of 5 keep the full 4.
                        if (bean.getYunfei() >= bean.getFreeYunFeiMoney()) {
                            yunfei = "" + JYMathDoubleUtils.sub(bean.getYunfei(), bean.getFreeYunFeiMoney());
                        } else {
                            yunfei = "" + bean.getYunfei();
                        }
                    }
                }
            }
        }

    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is checked first, so creating the view again does not register this
        // fragment twice. Unregistering happens in onDestroy.
        mView = inflater.inflate(R.layout.fragment_shopdetailsclassv2, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When an argument is missing, type stays null (which TextUtils.isEmpty treats as empty),
        // shopId becomes 0 from Bundle.getLong, and the secondary list defaults to shown.
        if (getArguments() != null) {
            type = getArguments().getString(EXTRA_CODE.S_TYPE);
            shopId = getArguments().getLong(EXTRA_CODE.SHOPID);
            isShowSecondCategory = getArguments().getInt(EXTRA_CODE.HAVE_SECONDCATEGORY,Extras_Val.SECONDCATEGORY_SHOW);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initView finds the views and binds the cart dialog, initData starts
        // the category request and builds the strip adapter, and initListsner attaches the click
        // handlers.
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
        layout_head = (LinearLayout) mView.findViewById(com.eltalin.signin.R.id.layout_head);
        tv_shop_type = (TextView) mView.findViewById(R.id.tv_shop_type);
        rv_yiji = (RecyclerView) mView.findViewById(R.id.rv_yiji);
        bgaBanner = (BGABanner) mView.findViewById(R.id.eggla_view_home_banner_bga);
        llFilter = (LinearLayout) mView.findViewById(R.id.ll_filter);
        imgCategoryrighticon = (ImageView) mView.findViewById(R.id.img_categoryrighticon);
        egglaFragmentClassLlContainer = (LinearLayout) mView.findViewById(R.id.eggla_fragment_class_ll_container);
        // Binds the cart dialog to the cart view. A plain quantity change is saved and broadcast
        // straight away. The limited variant first asks the server how much has already been
        // bought, but only when canBuyType is set.
        shopcarview.bindDialog(shopcardialog, new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product,type,true,true);

            }
            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                if(product.getCanBuyType()!=null){
                    getHasBuyCount(product,product.getCanBuyType(),type);
                }
            }

            @Override
            public void delShop(Long id) {

            }
        });
        // The goods list scrolls vertically; its adapter is attached later by initAdapter.
        egglaActivityGoodsclassRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The Zh tab is selected to match the default sortType of 1.
        egglaActivityGoodsclassZh.setSelected(true);
        String isCategoryPageHasFilter = SharePreferenceMethodUtils.getIsCategoryPageHasFilter();
        // The filter row is hidden when the setting is absent or "0", and shown only for any other
        // value.
        if (ValidateUtil.isNull(isCategoryPageHasFilter) || isCategoryPageHasFilter.equals("0")) {
            llFilter.setVisibility(View.GONE);
        }
        // A value of SECONDCATEGORY_HID hides the vertical secondary category list.
        if(isShowSecondCategory == Extras_Val.SECONDCATEGORY_HID){
            egglaActivityGoodsclassEvcv.setVisibility(View.GONE);
        }
    }

    private void initListsner() {
        egglaActivityGoodsclassZh.setOnClickListener(this);
        egglaActivityGoodsclassXl.setOnClickListener(this);
        egglaActivityGoodsclassJg.setOnClickListener(this);
        egglaActivityGoodsclassImgShopcar.setOnClickListener(this);
        egglaActivityGoodsclassEtSearch.setOnClickListener(this);
        imgCategoryrighticon.setOnClickListener(this);

        // A non-empty type from the arguments hides the header block.
        if (!TextUtils.isEmpty(type)) {
            layout_head.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eggla_activity_goodsclass_et_search:
                getContext().startActivity(new Intent(getContext(), EgglaSearchActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_img_shopcar:
                startActivity(new Intent(getContext(), EgglaCarActivity.class));
                break;
            case R.id.eggla_activity_goodsclass_zh:
                sortType = 1;
                updateSortTypeStatus();
                break;
            case R.id.eggla_activity_goodsclass_xl:
                sortType = 2;
                updateSortTypeStatus();
                break;
            case R.id.eggla_activity_goodsclass_jg:
                // The price tab switches direction. From sortType 1, the first tap gives 3
                // (ascending), the second gives 4 (descending) and the third gives 3 again.
                if (sortType == 3) {
                    sortType = 4;
                } else {
                    sortType = 3;
                }
                updateSortTypeStatus();
                break;
            case R.id.img_categoryrighticon:
                showCategoryDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Any dialog already showing is dismissed first, so categoryDialog only ever refers to one
     * dialog. The dialog receives the whole of yiJiData together with the current categoryPos.
     */
    private void showCategoryDialog() {
        if (categoryDialog != null && categoryDialog.isShowing()) {
            categoryDialog.dismiss();
        }
        categoryDialog = DialogFactory.createCategoryDialog(getContext(), yiJiData, categoryPos, new DialogFactory.OnCategorySelectListener() {
            @Override
            public void onCategorySelect(int pos, EgglaSecondaryBean.DataBean dataBean) {
                // A selection is copied to the strip highlight so both views agree. The secondary
                // tabs and goods are then rebuilt for the chosen category.
                categoryPos = pos;
                primaryClassListAdapter.setThisPosition(categoryPos);
                primaryClassListAdapter.notifyDataSetChanged();
                paseHClassDatas(dataBean);
                categoryDialog.dismiss();
            }
        });
        categoryDialog.show();
        // The window background is made transparent after show, so only the dialog's own layout is
        // drawn.
        categoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Brings the selected state of the three tabs and the price arrow icon in line with sortType,
     * then refetches the goods with the new sort.
     */
    private void updateSortTypeStatus() {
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
        // drawableRight stays null only for a sortType outside 1 to 4. In that case the icon is
        // left as it was, but the goods are still reloaded.
        if (drawableRight != null) {
            egglaActivityGoodsclassJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        initClassGoods();
    }

    public void initData() {
        // initClass only starts an asynchronous request, and primaryClassListAdapter is assigned
        // below in the same synchronous call, before that request's callback can use it.
        initClass();

        primaryClassListAdapter =new CategoryListAdapter(getActivity());
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        // The top-level categories are laid out as a horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_yiji.setLayoutManager(layoutManager);
        rv_yiji.setAdapter(primaryClassListAdapter);
        // A tap on the strip records its index, moves the highlight and rebuilds the secondary
        // tabs and goods for that category.
        primaryClassListAdapter.setOnItemDetailClickListener(new CategoryListAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(EgglaSecondaryBean.DataBean dataBean, int position) {
                categoryPos = position;
                primaryClassListAdapter.setThisPosition(position);
                primaryClassListAdapter.notifyDataSetChanged();
                paseHClassDatas(dataBean);
            }
        });
    }

    private void initClass() {
        // Requests the shop's category tree. Only a response with status 1 and a non-empty data
        // list changes anything; an empty list or any other status leaves the current categories
        // in place.
        ApiHomeActions.getCategoryList(shopId + "", "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopRefresh();
                Gson gson = new Gson();
                EgglaSecondaryBean egglaSecondaryBean = gson.fromJson(responseInfo.result, EgglaSecondaryBean.class);
                if (egglaSecondaryBean.getStatus() == 1) {
                    List<EgglaSecondaryBean.DataBean> data = egglaSecondaryBean.getData();
                    if (data != null && data.size() > 0) {
                        // The list is cleared before it is filled, so reloading for a new shop
                        // (event 108) replaces the old categories instead of adding to them.
                        yiJiData.clear();
                        yiJiData.addAll(data);
                        // The strip shows at most four entries. For example, six categories put
                        // indexes 0 to 3 in the strip, while the dialog still gets all six from
                        // yiJiData.
                        if(yiJiData.size()>4){
                            List<EgglaSecondaryBean.DataBean> categoryDatas =  yiJiData.subList(0, 4);
                            primaryClassListAdapter.setData(categoryDatas);
                        }else{
                            primaryClassListAdapter.setData(yiJiData);
                        }

                        // The first top-level category is opened. Afterwards categoryId is set to
                        // that category's own id and the goods are requested once more.
                        paseHClassDatas(data.get(0));
                        if (data.get(0).getId() != null) {
                            categoryId = data.get(0).getId();
                            initClassGoods();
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

    /**
     * Autoplay is turned on only when there is more than one banner, so a single banner stays
     * still.
     */
    private void initData2Banner(List<EgglaSecondaryBean.DataBean.BannerInfosBean> data) {
        bgaBanner.setAutoPlayAble(data.size() > 1);
        bgaBanner.setData(R.layout.eggla_item_home_banner, data, null);
    }

    private void initBgaSetting() {
        // Each banner image is loaded with Glide into the item's ImageView. Taps on a banner are
        // ignored.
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
        // The first call builds the adapter, chooses the item layout, wires all listeners and
        // attaches the adapter. Later calls only replace its data.
        if (baseQuickAdapter == null) {
            int itemLayout;
            String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
            // The alternative item layout is used when the IsMTStyle setting is "1" or
            // sysCommon.isBigImgShopList() returns true.
            if ((ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1"))|| sysCommon.isBigImgShopList()) {
                itemLayout = R.layout.meituan_item_secondclassgood;
            } else {
                itemLayout = R.layout.item_secondclassgood;
            }
            baseQuickAdapter = new ShopSecondClassGoodsAdapter(itemLayout, getActivity(), goodsListBeanList,shopcarview,shopInfo);
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // With the IsShowEgglaStyle setting "1", the detail screen is opened from just
                    // the shop, category and goods ids. Otherwise all shop fields are gathered,
                    // and nothing happens while shopInfo is null.
                    String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
                    EgglaHomeClassGoods.DataBean dataBean = baseQuickAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("shopId", dataBean.getShopId());
                        bundle.putLong("categoryId", dataBean.getCategoryId());
                        bundle.putLong("goodsId", dataBean.getId());
                        EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                    } else {
                        //跳入详情页面
                        if (shopInfo != null) {
                            long agentId = shopInfo.getAgentId();
                            String shoplng = "" + shopInfo.getLng();
                            String shoplat = "" + shopInfo.getLat();
                            double packetPrice = shopInfo.getPacketPrice();
                            // Boxed shop fields default to zero when null, so passing them as
                            // arguments to the detail call does not fail on a null unbox.
                            Double freeYunFei = 0.00;
                            Double freeYunFeiMoney = 0.00;
                            if (shopInfo.getFreeYunFei() != null) {
                                freeYunFei = shopInfo.getFreeYunFei();
                            }
                            if (shopInfo.getFreeYunFeiMoney() != null) {
                                freeYunFeiMoney = shopInfo.getFreeYunFeiMoney();
                            }
                            int isPeisong = 0;
                            if (shopInfo.getIsPeiSong() != null) {
                                isPeisong = shopInfo.getIsPeiSong();
                            }
                            int isDaodian = 0;
                            if (shopInfo.getIsDaoDian() != null) {
                                isDaodian = shopInfo.getIsDaoDian();
                            }
                            Long expectDeliveryTime = 0L;
                            if (shopInfo.getExpectDeliveryTime() != null) {
                                expectDeliveryTime = shopInfo.getExpectDeliveryTime();
                            }
                            Double startfree = 0.00;
                            if(shopInfo.getStartFree()!=null){
                                startfree = shopInfo.getStartFree();
                            }
                            int markId = 0;
                            int number = 0;
                            // Looks through the local cart rows for this shop and user to find the
                            // clicked goods. When several rows match, markId comes from the last
                            // one and number from the last one holding more than zero. For
                            // example, rows with counts 2 and then 0 give the second row's markId
                            // and a number of 2.
                            List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, SharePreferenceMethodUtils.getShareUserName());
                            if (dbList.size() > 0) {
                                for (int i = 0; i < dbList.size(); i++) {
                                    if (dbList.get(i) != null) {
                                        // Subtracting the two ids and testing for zero compares
                                        // their values, not their Long references.
                                        if (0 == dbList.get(i).getGoodsId() - dataBean.getId()) {
                                            markId = dbList.get(i).getMarkId();
                                            if (dbList.get(i).getNumber() > 0) {
                                                number = dbList.get(i).getNumber();
                                            }
                                        }
                                    }
                                }
                            }
                            // yunfei is passed twice, as the text and as its numeric value from
                            // str2Double.
                            GoodsUtils.gotoGoodsDetail(getContext(), shopId, shopInfo.getShopName(), markId, agentId,
                                    hasOrder, dataBean.getCategoryId(), dataBean.getId(), number, shoplat, shoplng,
                                    yunfei, JYMathDoubleUtils.str2Double(yunfei), startfree, distancePrice, packetPrice, dataBean.getPacketPrice(), shopInfo.getFixedCost(),
                                    shopInfo.getWithinDistance(), shopInfo.getOneKmCost(), freeYunFei, freeYunFeiMoney, false, type, isPeisong, isDaodian, 0, 0, "", expectDeliveryTime,dataBean.getImageUrl(),dataBean.getImageUrlB());
                        }
                    }
                }
            });
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                // Only the ll_btn_sel child reacts. Company users get no action; other users
                // either open the detail screen (with the IsUseHanmeiStyle setting "1") or get a
                // specs popup loaded through getGoodsDetail.
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    EgglaHomeClassGoods.DataBean dataBean = baseQuickAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.ll_btn_sel:
                            if (EgglaDataUtils.isCompanyUser()) {
                                //企业采购员
                            } else {
                                //普通用户处理
                                String isUseHanmeiStyle = SharePreferenceMethodUtils.getIsUseHanmeiStyle();
                                if ("1".equals(isUseHanmeiStyle)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("shopId", dataBean.getShopId());
                                    bundle.putLong("categoryId", dataBean.getCategoryId());
                                    bundle.putLong("goodsId", dataBean.getId());
                                    EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                                } else {
                                    getGoodsDetail(dataBean.getShopId(), dataBean.getCategoryId(), dataBean.getId());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // Quantity changes from list rows are saved and broadcast. For limited goods the
            // server's bought count is checked first, and goods without a canBuyType go straight
            // to updateGoods.
            baseQuickAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean product, int type) {

                    updateGoods(product,type,true,true);
                }

                @Override
                public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                    if(product.getCanBuyType()!=null){
                        getHasBuyCount(product,product.getCanBuyType(),type);
                    }else{
                        updateGoods(product,type,true,true);
                    }


                }

                @Override
                public void delShop(Long id) {

                }
            });
            egglaActivityGoodsclassRv.setAdapter(baseQuickAdapter);
        }else {
            // The adapter is reused; only its data list is replaced and redrawn.
            baseQuickAdapter.setNewData(goodsListBeanList);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Fetches one goods item and opens the specs popup over egglaFragmentClassLlContainer. The
     * popup appears only for status 1 with both info and shop info present. Exceptions raised
     * while building it are printed instead of propagating out of the callback, and failed
     * requests are ignored.
     */
    private void getGoodsDetail(Long shopId,Long categoryId,Long goodsId){
        ApiHomeActions.getGoodsDetailList(""+shopId, ""+categoryId, ""+goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SingleGoodsBean bean = gson.fromJson(responseInfo.result,SingleGoodsBean.class);
                if(bean.getStatus() == 1&&bean.getInfo()!=null&&bean.getInfo().getShopInfo()!=null){
                    try{
                        new ShowSpecsGoodsPopWindowsUtil().showSpec(bean,getActivity(),egglaFragmentClassLlContainer,0, SharePreferenceMethodUtils.getShareUserName(),categoryId,shopId,2,sysCommon.getMoneyFlag(getContext()));
                    }catch (Exception e){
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
     * Builds a fresh cart row from the incoming bean with type 1, optionally saves it and
     * optionally posts events. Nothing happens when the bean or shopInfo is null. Every call in
     * this class passes true for both flags.
     */
    private void updateGoods(ShopCarBean shopCarBean,int type,boolean updateDB,boolean sendEventBus){
        if(shopCarBean!=null){
            int markId = 0;
            if(shopInfo!=null){
                String goodsAttrVals = "";
                // A null or empty attribute string becomes "", so both the database lookup below
                // and the stored row receive a string.
                if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
                    goodsAttrVals = shopCarBean.goodsAttrVals;
                }
                ShopCarBean product = new ShopCarBean();
                product.setNumber(shopCarBean.getNumber());
                // markId starts at 0 and is replaced below by the markId of a matching stored row
                // when one exists.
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
                product.setMinBuyCount(shopCarBean.getMinBuyCount());
                product.goodsAttrVals = goodsAttrVals;
                product.setShopName(shopCarBean.getShopName());
                product.setImageUrl(shopCarBean.getImageUrl());
                product.setImageUrlB(shopCarBean.getImageUrlB());
                product.setGoodsName(shopCarBean.getGoodsName());
                product.setPrice(shopCarBean.getPrice());
                product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
                product.setIsPeisong(shopCarBean.getIsPeisong());
                product.setIsDaodian(shopCarBean.getIsDaodian());
                product.setYunfei(""+shopCarBean.getYunfei());
                product.setStartFree("" + shopCarBean.getStartFree());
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
                //如果是启用差异化定价
                if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                    try {
                        product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                    } catch (Exception e) {
                    }
                }
                // The lookup matches shop, goods, specs, attribute text and the current user, and
                // only the first row found supplies markId.
                List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
                if(list!=null&&list.size()>0){
                    if(list.get(0)!=null){
                        product.setMarkId(list.get(0).getMarkId());
                    }
                }
                // A positive canBuyType keeps the limitCount the caller set, which getHasBuyCount
                // fills in. A null or zero type stores -1.
                if (product.getCanBuyType()!=null&&product.getCanBuyType()>0) {
                    product.setLimitCount(shopCarBean.getLimitCount());
                } else {
                    product.setLimitCount(-1);//不限购
                }
                if(updateDB){
                    SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
                }
                if(sendEventBus){
                    // The sender's class name is stored on the product so receivers can tell where
                    // the change came from. onEventMainThread compares it before refreshing the
                    // cart view.
                    product.setFromPageName(this.getClass().getName());
                    // Posts key 51 with the operation and the saved row, then key 103 with no
                    // payload. This fragment's own handler also receives key 51 and reloads the
                    // goods list.
                    EventBus.getDefault().post(new CommonEvent(51, type, product));
                    EventBus.getDefault().post(new CommonEvent(103));
                }
            }

        }
    }
    /**
     * Asks the server how many of the goods the user has already bought, sets limitCount from the
     * answer, and then always calls updateGoods, whether the request succeeds or fails. Callers
     * only pass a non-null canBuyType, because the comparisons below unbox it.
     */
    private void getHasBuyCount(ShopCarBean product, final Integer canBuyType, final int type){
        int isToday = 0;
        //canBuyType 限购类型 0不限购 1总门槛 2今日
        if (canBuyType == 1) {
            //总数已购买，不能传参数
            isToday = 0;
        }
        // Type 2 asks for today's count, and every other type sends 0.
        if (canBuyType == 2) {
            isToday = 1;
        }
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId()+"", isToday+"", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    Gson gson = new Gson();
                    HasBuyCountBean bean = gson.fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus() && bean.getInfo()!=null) {
                        // For example, with canBuyTimes 3, a bought count of 3 shows the limit
                        // toast and sets limitCount to 0, while a bought count of 1 sets
                        // limitCount to canBuyCount.
                        if (canBuyType!=null&&canBuyType != 0) {
                            // The count is parsed from the text of info. Text that is not a plain
                            // integer throws; the catch then leaves limitCount unchanged, and the
                            // update still runs.
                            int hasBuyCount = Integer.valueOf(bean.getInfo().toString());
                            if (hasBuyCount >= product.getCanBuyTimes()) {
                                ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                product.setLimitCount(0);
                            } else {
                                product.setLimitCount(product.getCanBuyCount());
                            }
                        } else {
                            product.setLimitCount(-1);//不限购
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The update happens after the limit check whatever its result, so the quantity
                // change is never dropped.
                updateGoods(product,type,true,true);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request saves the change with limitCount left exactly as the caller
                // passed it.
                updateGoods(product,type,true,true);
            }
        });
    }
    private void initVTab(List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> goodsCategoryVOList) {
        // Fills the vertical secondary list. Selecting an entry sets categoryId to its id and
        // reloads the goods.
        egglaActivityGoodsclassEvcv.setClassDatas(goodsCategoryVOList);
        egglaActivityGoodsclassEvcv.setOnItemSelected(new EgglaVScrollClassView.OnItemSelected<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean>() {
            @Override
            public void onItemSelected(EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean dataBean, int pos) {
                categoryId = dataBean.getId();
                initClassGoods();
            }
        });
    }

    /**
     * Makes sure the secondary list begins with an "All" entry whose id is the top-level
     * category's id, then opens it. For example, top-level id 12 with secondaries [31, 32] becomes
     * [All(12), 31, 32] and categoryId becomes 12, while a null or empty list becomes [All(12)].
     */
    private void paseHClassDatas(EgglaSecondaryBean.DataBean dataBean) {
        List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> goodsCategoryVOList = dataBean.getGoodsCategoryVOList();
        if(goodsCategoryVOList!=null&&goodsCategoryVOList.size()>0){
            // The ids are compared as text, so the check does not depend on their boxed types. A
            // list that already starts with the top-level id gets no second All entry.
            if (!String.valueOf(goodsCategoryVOList.get(0).getId()).equals(String.valueOf(dataBean.getId()))) {
                EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean = new EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean();
                goodsCategoryVOListBean.setName(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.All));
                goodsCategoryVOListBean.setId(dataBean.getId());

                goodsCategoryVOList.add(0, goodsCategoryVOListBean);
            }
        }else{
            if (goodsCategoryVOList == null) {
                goodsCategoryVOList = new ArrayList<>();
            }
            EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean = new EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean();
            goodsCategoryVOListBean.setName(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.All));
            goodsCategoryVOListBean.setId(dataBean.getId());
            goodsCategoryVOList.add(0, goodsCategoryVOListBean);
        }
        // The first entry's id is null-checked before it is unboxed into the int categoryId; a
        // null id leaves the previous category in place.
        if(goodsCategoryVOList.get(0).getId()!=null){
            this.categoryId = goodsCategoryVOList.get(0).getId();
        }
        String isShopHasCenterBanner = SharePreferenceMethodUtils.getIsShopHasCenterBanner();
        // The category banner reloads for the chosen top-level category only when the setting is
        // "1".
        if (ValidateUtil.isNotNull(isShopHasCenterBanner) && isShopHasCenterBanner.equals("1")) {
            shopBanner.initShopCategoryBanner(shopId + "", dataBean.getId() + "");
        }
        initVTab(goodsCategoryVOList);
        initClassGoods();

    }

    private void initClassGoods() {
        // Fetches goods for the current shop, category and sort. Only a parsed response with
        // status 1 and non-null data updates the list; failures leave the list as it was.
        ApiHomeActions.getGoodsList(shopId + "", categoryId + "", sortType + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla分类商品", responseInfo.result);
                Gson gson = new Gson();
                EgglaHomeClassGoods egglaHomeClassGoods = gson.fromJson(responseInfo.result, EgglaHomeClassGoods.class);
                if (egglaHomeClassGoods != null && 1 == egglaHomeClassGoods.getStatus()) {
                    List<EgglaHomeClassGoods.DataBean> data = egglaHomeClassGoods.getData();
                    if (data != null){
                            initAdapter(data);

                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Uses the first entry as the current category right away, so the list must not be empty.
     */
    private void initHTab(List<EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean> dataBeanList) {
        egglaActivityGoodsclassEhcv.setClassDatas(dataBeanList);
        categoryId = dataBeanList.get(0).getId();
        initClassGoods();
        egglaActivityGoodsclassEhcv.setOnItemSelected(new EgglaHScrollClassView.OnItemSelected() {
            @Override
            public void onItemSelected(EgglaSecondaryBean.DataBean.GoodsCategoryVOListBean goodsCategoryVOListBean, int position) {
                categoryId = goodsCategoryVOListBean.getId();
                initClassGoods();
            }
        });
    }

    /**
     * Called by EventBus on the main thread. Key 51 always reloads the goods list; for operations
     * 1 and 2 it also refreshes the cart view unless the change came from the named home page, and
     * operation 3 always refreshes it.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 51:
                initClassGoods();
                switch (event.getOp()) {
                    case 1:
                    case 2:
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        // A missing or empty sender name counts as coming from elsewhere, so the
                        // cart view is refreshed.
                        if(null!=carBean && (TextUtils.isEmpty(carBean.getFromPageName()) || !"com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity".equalsIgnoreCase(carBean.getFromPageName()))){
                            shopcarview.refresh();
                        }
                        break;
                    case 3:
                        shopcarview.refresh();
                        break;
                }
                break;
            // Key 100 runs the limit check when canBuyType is set, and otherwise saves and
            // broadcasts through the four-argument updateGoods.
            case 100:
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if(product.getCanBuyType()!=null){
                        getHasBuyCount(product,product.getCanBuyType(),event.getOp());
                    }else{
                        updateGoods(product, event.getOp(),true,true);
                    }
                }
                break;
            // Key 101 uses the same limit check, but without a canBuyType it goes to the
            // two-argument updateGoods.
            case 101:
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if(product.getCanBuyType()!=null){
                        getHasBuyCount(product,product.getCanBuyType(),event.getOp());
                    }else{
                        updateGoods(product,event.getOp());
                    }
                }
                break;
            // Key 108 switches shops only when the payload is a Long; it then reloads the category
            // tree for the new shop.
            case 108:
                if (event.getObj() instanceof Long) {
                    shopId = (Long) event.getObj();
                    initClass();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves a cart row from an event without a purchase-limit type. It needs both the globally
     * stored shop info and shopInfo, takes the delivery-cost fields from shopInfo, refreshes the
     * cart view itself and posts only key 51. Callers pass a non-null bean.
     */
    private void updateGoods(ShopCarBean shopCarBean, int type) {
        int markId = 0;
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            goodsAttrVals = shopCarBean.goodsAttrVals;
        }
        // getShopInfoBean is checked for null before getInfo is called on it.
        ShopInfoBean.InfoBean infoBean = EgglaDataUtils.getShopInfoBean() == null ? null : EgglaDataUtils.getShopInfoBean().getInfo();
        if (infoBean != null && shopInfo != null) {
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
            product.setShopNameLang(ValidateUtil.isNotNull(shopInfo.getShopNameLang())?shopInfo.getShopNameLang():"");
            product.setImageUrl(shopCarBean.getImageUrl());
            product.setImageUrlB(shopCarBean.getImageUrlB());
            product.setGoodsName(shopCarBean.getGoodsName());
            product.setPrice(shopCarBean.getPrice());
            product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
            product.setIsPeisong(shopCarBean.getIsPeisong());
            product.setIsDaodian(shopCarBean.getIsDaodian());
            product.setYunfei(shopCarBean.getYunfei());
            product.setStartFree("" + shopCarBean.getStartFree());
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
            product.setAgentId(shopCarBean.getAgentId());
            product.setCanBuyCount(shopCarBean.getCanBuyCount());
            product.setCanBuyType(shopCarBean.getCanBuyType());
            product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
            product.setCheckStock(shopCarBean.getCheckStock());
            product.setStock(shopCarBean.getStock());
            product.setCloudGoodType(shopCarBean.getCloudGoodType());
            product.setFreeGoods(shopCarBean.isFreeGoods());
            //如果是启用差异化定价
            if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                try {
                    product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                } catch (Exception e) {
                }
            }
            // As in the other variant, markId comes from the first stored row matching shop,
            // goods, specs, attribute text and user.
            List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
            if(list!=null&&list.size()>0){
                if(list.get(0)!=null){
                    product.setMarkId(list.get(0).getMarkId());
                }
            }
            // A positive canBuyType keeps the incoming limitCount; otherwise -1 is stored.
            if (product.getCanBuyType()!=null&&product.getCanBuyType()>0) {
                product.setLimitCount(shopCarBean.getLimitCount());
            } else {
                product.setLimitCount(-1);//不限购
            }
            // The row is always saved, and the cart view is refreshed before other screens are
            // notified.
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
            shopcarview.refresh();
            product.setFromPageName(this.getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Argument keys read in onCreateView.
     */
    public class EXTRA_CODE {
	    public static final String S_TYPE = "type";
	    public static final String SHOPID = "shopId";
        public static final String HAVE_SECONDCATEGORY = "hasSecondCategory";//是否有二级分类  1有  0没有
	}
	/**
	 * Type value constants.
	 */
	public class TYPE_CODE{
	    public static final String TYPE_SHOP_DETAIL = "1";// 商家详情
    }
	/**
	 * Values for the hasSecondCategory argument; SECONDCATEGORY_SHOW is the default when the key
	 * is absent.
	 */
	public class Extras_Val{
        public static final int SECONDCATEGORY_HID = 0;//隐藏二级分类
        public static final int SECONDCATEGORY_SHOW = 1;
    }
}
