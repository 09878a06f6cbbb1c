/*
 * Shows a shop's goods grouped by category: a vertical list of top-level categories, an optional
 * banner for the selected category, sort buttons, and a goods list. Loading runs from initData
 * through initClass, which requests the categories, then paseHClassDatas and initVTab, which pick
 * a category, then initClassGoods and initAdapter, which fetch and show its goods. Every request
 * reads the shared shopId, categoryId and sortType. Cart changes, from the list or from EventBus
 * events, pass through getHasBuyCount when a purchase-limit type is set. updateGoods then stores
 * the cart row in the local database and posts events, one of which makes this fragment reload its
 * goods.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EgglaClassBannerTopFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private View mView;
    /**
     * Selected shop. It stays 0 when no shop id is stored, and is set to -1 by event 108 when no
     * location is chosen, which makes initClass show the empty state without a request.
     */
    private Long shopId = 0L;

    private LinearLayout egglaFragmentClassLlContainer;

    /**
     * Id of the selected top-level category; -1 means none is chosen yet. initClass uses it to
     * return to the same category after a reload, and initVTab fills it from the chosen entry only
     * while it is -1.
     */
    private int categoryId = -1;

    private TextView tv_shop_type;
    private LinearLayout layout_head;
    /**
     * Read from the fragment arguments under EXTRA_CODE.S_TYPE; any non-empty value hides the
     * header in initListsner.
     */
    private String type = "";
    private MultipleStatusView multipleStatusView;
    private TextView egglaActivityGoodsclassEtSearch;
    private ImageView egglaActivityGoodsclassImgShopcar;

    /**
     * Null until the first goods response arrives; initAdapter creates it once and then only swaps
     * its data.
     */
    private EgglaClassGoodsAdapter baseQuickAdapter;

    private EgglaVScrollClassView egglaActivityGoodsclassEvcv;
    private TextView egglaActivityGoodsclassZh;
    private TextView egglaActivityGoodsclassXl;
    private TextView egglaActivityGoodsclassJg;
    private RecyclerView egglaActivityGoodsclassRv;
    private SwipeRefreshLayout egglaActivityGoodsclassSrf;
    private LinearLayout egglaActivityGoodsclassLlFilter;

    /**
     * Categories from the last successful category response. It is cleared and refilled in place,
     * so the vertical class view and events 109 and 114 all index the same list.
     */
    private List<EgglaSecondaryBean.DataBean> yiJiData = new ArrayList<>();
    private BGABanner bgaBanner;

    //1-综合(默认) 2-销量 3-价格低到高 4价格高到低
    private int sortType = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in mView because initView looks up every widget through it rather than
        // through the view passed to onViewCreated.
        mView = inflater.inflate(R.layout.eggla_fragment_bannertopcategory, container, false);
        // Unregistering happens only in onDestroy. When the view is recreated while the fragment
        // lives on, this method runs again, and the check stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            type = getArguments().getString(EgglaClassBannerTopFragment.EXTRA_CODE.S_TYPE);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData starts the category request, whose callbacks use the widgets
        // initView looks up. initListsner reads type, which onCreateView has already set.
        initView();
        initData();
        initListsner();
    }

    public void initView() {
        egglaActivityGoodsclassEtSearch = mView.findViewById(R.id.eggla_activity_goodsclass_et_search);
        egglaActivityGoodsclassImgShopcar = mView.findViewById(R.id.eggla_activity_goodsclass_img_shopcar);
        egglaActivityGoodsclassEvcv = mView.findViewById(R.id.eggla_activity_goodsclass_evcv);
        egglaActivityGoodsclassZh = mView.findViewById(R.id.eggla_activity_goodsclass_zh);
        egglaActivityGoodsclassXl = mView.findViewById(R.id.eggla_activity_goodsclass_xl);
        egglaActivityGoodsclassJg = mView.findViewById(R.id.eggla_activity_goodsclass_jg);
        egglaActivityGoodsclassRv = mView.findViewById(R.id.eggla_activity_goodsclass_rv);
        egglaActivityGoodsclassLlFilter = mView.findViewById(R.id.eggla_activity_goodsclass_ll_filter);

        // The filter bar with the sort buttons is shown only when the stored flag is exactly "1";
        // a missing or any other value hides it.
        String isCategoryPageHasFilter = SharePreferenceMethodUtils.getIsCategoryPageHasFilter();
        if (ValidateUtil.isNotNull(isCategoryPageHasFilter) && isCategoryPageHasFilter.equals("1")) {
            egglaActivityGoodsclassLlFilter.setVisibility(View.VISIBLE);
        } else {
            egglaActivityGoodsclassLlFilter.setVisibility(View.GONE);
        }

        layout_head = mView.findViewById(com.eltalin.signin.R.id.layout_head);
        tv_shop_type = mView.findViewById(R.id.tv_shop_type);
        bgaBanner = mView.findViewById(R.id.eggla_view_home_banner_bga);
        egglaActivityGoodsclassSrf = mView.findViewById(R.id.eggla_activity_goodsclass_srf);
        egglaFragmentClassLlContainer = mView.findViewById(R.id.eggla_fragment_class_ll_container);
        multipleStatusView = mView.findViewById(R.id.multipleStatusView);

        egglaActivityGoodsclassRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Matches the initial sortType of 1, so the combined-sort button starts highlighted before
        // updateSortTypeStatus first runs.
        egglaActivityGoodsclassZh.setSelected(true);

        egglaActivityGoodsclassSrf.setOnRefreshListener(this);

        // The banner adapter is installed only when the banner is enabled. initVTab and the
        // category listener check the same flag before feeding banner data, so setData never runs
        // on a banner without an adapter.
        String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
        if (ValidateUtil.isNotNull(hasGoodsCategoryBanner) && "1".equals(hasGoodsCategoryBanner)) {
            bgaBanner.setVisibility(View.VISIBLE);
            initBgaSetting();
        } else {
            bgaBanner.setVisibility(View.GONE);
        }

        // Retry from the error or empty state reloads the categories, and that reload reselects a
        // category and fetches its goods.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initClass();
            }
        });
        multipleStatusView.showLoading();
    }

    private void initListsner() {
        egglaActivityGoodsclassZh.setOnClickListener(this);
        egglaActivityGoodsclassXl.setOnClickListener(this);
        egglaActivityGoodsclassJg.setOnClickListener(this);
        egglaActivityGoodsclassImgShopcar.setOnClickListener(this);
        egglaActivityGoodsclassEtSearch.setOnClickListener(this);

        // Any non-empty type hides the header, for example the value TYPE_CODE.TYPE_SHOP_DETAIL.
        if (ValidateUtil.isNotNull(type)) {
            layout_head.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Search and cart open other screens. The three sort buttons set sortType and reload the
        // goods at once through updateSortTypeStatus(true).
        switch (view.getId()) {
            case R.id.eggla_activity_goodsclass_et_search:
                this.getContext().startActivity(new Intent(this.getContext(), EgglaSearchActivity.class));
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
                // The price button toggles direction. From combined (1) or sales (2) the first tap
                // gives 3, low to high; the next gives 4, high to low; a third gives 3 again.
                if (sortType == 3) {
                    sortType = 4;
                } else { //可能是未选中  或  跟上一个是综合（1）  或者  是销量（2）
                    sortType = 3;
                }
                updateSortTypeStatus(true);
                break;
        }
    }

    /**
     * Keeps the button states and the price arrow in line with sortType. isInitGoods is false when
     * the caller loads the goods itself afterwards, so the list is not requested twice.
     */
    private void updateSortTypeStatus(boolean isInitGoods) {
        Drawable drawableRight = null;
        switch (sortType) {
            case 1:
                //综合
                egglaActivityGoodsclassZh.setSelected(true);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 2:
                //销量
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(true);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_default);
                egglaActivityGoodsclassJg.setSelected(false);
                break;
            case 3:
                //价格低到高
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_up);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
            case 4:
                //价格高到低
                egglaActivityGoodsclassZh.setSelected(false);
                egglaActivityGoodsclassXl.setSelected(false);
                drawableRight = getResources().getDrawable(R.drawable.eggla_ic_jg_down);
                egglaActivityGoodsclassJg.setSelected(true);
                break;
        }

        // drawableRight stays null only if sortType is outside 1 to 4. In that case the price
        // arrow keeps its current icon.
        if (drawableRight != null) {
            egglaActivityGoodsclassJg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        if (isInitGoods) initClassGoods();
    }

    public void initData() {
        // The stored id must be a decimal number, because Long.parseLong throws on anything else.
        // With no stored value, shopId keeps its current value, 0 at first.
        String id = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (ValidateUtil.isNotNull(id)) {
            shopId = Long.parseLong(id);
        }

        initClass();
    }


    private void initClass() {
        // shopId is a Long, so comparing it with -1 unboxes it to a numeric test. The value -1
        // comes only from event 108 when no location was chosen.
        if (shopId == -1) {
            stopRefresh();
            multipleStatusView.showEmpty();
        } else {
            // The shop id is sent as text; for example shopId 12 becomes "12".
            ApiHomeActions.getCategoryList("" + shopId, "1", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("EEE分类", responseInfo.result);

                    // Any reply ends the pull-to-refresh spinner, including a reply whose status
                    // is not 1.
                    stopRefresh();

                    Gson gson = new Gson();
                    EgglaSecondaryBean egglaSecondaryBean = gson.fromJson(responseInfo.result, EgglaSecondaryBean.class);
                    // Status 1 with a non-empty list shows the content. Status 1 with an empty or
                    // null list shows the empty state, and any other status shows the error state.
                    if (egglaSecondaryBean.getStatus() == 1) {
                        List<EgglaSecondaryBean.DataBean> data = egglaSecondaryBean.getData();
                        if (data != null && data.size() > 0) {
                            multipleStatusView.showContent();
                            yiJiData.clear();
                            yiJiData.addAll(data);
                            // Subtracting unboxes the entry id, so the match is numeric rather
                            // than a comparison of object references. If no entry matches the kept
                            // categoryId, no category is selected and the goods are not reloaded.
                            if (categoryId != -1) {
                                for (int i = 0; i < data.size(); i++) {
                                    EgglaSecondaryBean.DataBean dataBean = data.get(i);
                                    if (dataBean == null) continue;
                                    if (dataBean.getId() == null) continue;
                                    if ((categoryId - dataBean.getId()) == 0) {
                                        //指定了一级分类ID，定位到之前所处的分类
                                        paseHClassDatas(i);
                                        break;
                                    }
                                }
                            } else {
                                paseHClassDatas(0);
                            }

                        } else {
                            multipleStatusView.showEmpty();
                        }
                    } else {
                        multipleStatusView.showError();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    multipleStatusView.showError();
                    stopRefresh();
                }
            });
        }
    }

    /**
     * 为banner设置数据源
     *
     * @param data 数据源
     */
    private void initData2Banner(List<EgglaSecondaryBean.DataBean.BannerInfosBean> data) {
        // Auto-play is turned on only when there is more than one image; a single image stays
        // still. The second list passed to setData is left null.
        bgaBanner.setAutoPlayAble(data.size() > 1);
        bgaBanner.setData(R.layout.eggla_item_home_banner, data, (List<String>) null);
    }

    private void initBgaSetting() {
        // Each banner item loads its model's imageUrl with Glide into the item's image view. This
        // adapter must be set before initData2Banner calls setData, or the items have nothing to
        // fill them.
        bgaBanner.setAdapter(new BGABanner.Adapter<FrameLayout, EgglaSecondaryBean.DataBean.BannerInfosBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, EgglaSecondaryBean.DataBean.BannerInfosBean model, int position) {
                ImageView simpleDraweeView = itemView.findViewById(R.id.eggla_view_home_banner_img);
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
        // The check avoids changing the refresh state when the spinner was not started by a pull,
        // for example on the first load.
        if (egglaActivityGoodsclassSrf.isRefreshing()) {
            egglaActivityGoodsclassSrf.setRefreshing(false);
        }
    }

    private void initAdapter(List<EgglaHomeClassGoods.DataBean> goodsListBeanList) {
        // The first call builds the adapter, wires its three listeners and attaches it to the
        // list. Later calls only replace its data. The listeners read baseQuickAdapter.getData()
        // at click time, so they always see the list set most recently.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new EgglaClassGoodsAdapter(getActivity(), goodsListBeanList);

            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the goods detail screen with the shop, category and goods id of the
                    // tapped row.
                    EgglaHomeClassGoods.DataBean dataBean = baseQuickAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", dataBean.getShopId());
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
                        case R.id.ll_btn_sel:
                            // When the Hanmei style flag is "1", the select button opens the
                            // detail screen like a row tap. Otherwise it fetches the goods detail
                            // and shows the spec picker in place.
                            if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                                EgglaHomeClassGoods.DataBean dataBean_hm = baseQuickAdapter.getData().get(position);
                                Bundle bundle = new Bundle();
                                bundle.putLong("shopId", dataBean_hm.getShopId());
                                bundle.putLong("categoryId", dataBean_hm.getCategoryId());
                                bundle.putLong("goodsId", dataBean_hm.getId());
                                EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                            } else {
                                getGoodsDetail(dataBean.getShopId(), dataBean.getCategoryId(), dataBean.getId());
                            }
                            break;
                    }
                }
            });

            baseQuickAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean product, int type) {
                    updateGoods(product, type, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                    // A non-null canBuyType means the goods have a purchase limit, so the
                    // purchased count is fetched first and updateGoods runs from that callback.
                    // Without a type the cart row is stored right away.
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
            LogUtils.eTag("刷新商品数据", categoryId);
            // setNewData replaces the adapter's list, and notifyDataSetChanged redraws all visible
            // rows.
            baseQuickAdapter.setNewData(goodsListBeanList);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail(Long shopId, Long categoryId, Long goodsId) {

        // The method's parameters shadow the shopId and categoryId fields, so the request and the
        // spec popup use the tapped goods' ids, not the fragment's selection.
        ApiHomeActions.getGoodsDetailList("" + shopId, "" + categoryId, "" + goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SingleGoodsBean bean = gson.fromJson(responseInfo.result, SingleGoodsBean.class);
                // The popup opens only for status 1 with both info and shop info present;
                // otherwise, and on failure, nothing is shown. Any exception thrown while building
                // the popup is printed and not raised further.
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null && bean.getInfo().getShopInfo() != null) {
                        try {
                            ShowSpecsGoodsPopWindowsUtil showSpecsGoodsPopWindowsUtil = new ShowSpecsGoodsPopWindowsUtil();
                            // The popup is anchored to the class container view, and it uses the
                            // stored user name and the money flag from sysCommon.
                            showSpecsGoodsPopWindowsUtil.showSpec(bean, getActivity(), egglaFragmentClassLlContainer, 0, SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId, 2, sysCommon.getMoneyFlag(getContext()));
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
     * 将菜谱数据存在数据库
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean updateDB, boolean sendEventBus) {
        // The method stops without storing or posting anything when the bean is null, or when
        // there is no stored shop info or its info is missing.
        if (shopCarBean == null) return;

        // markId starts at 0. It is replaced below by the markId of a stored cart row with the
        // same shop, goods, spec, attribute string and user, so the saved product carries that
        // row's markId.
        int markId = 0;
        ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
        if (shopInfoBean == null) return;
        ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
        if (info == null) return;

        String goodsAttrVals = "";
        // Empty or null attribute values become "" so the database lookup below always gets a
        // non-null attribute string.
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
        product.setShopNameLang(ValidateUtil.isNotNull(info.getShopNameLang()) ? info.getShopNameLang() : "");

        product.setImageUrl(shopCarBean.getImageUrl());
        product.setImageUrlB(shopCarBean.getImageUrlB());
        product.setGoodsName(shopCarBean.getGoodsName());
        product.setPrice(shopCarBean.getPrice());

        product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
        product.setIsPeisong(shopCarBean.getIsPeisong());
        product.setIsDaodian(shopCarBean.getIsDaodian());
        product.setYunfei("" + shopCarBean.getYunfei());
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

        if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
            try {
                product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
            } catch (Exception e) {

            }
        }
        SysDBUtils sysDBUtils = SysDBUtils.getInstance();
        List<ShopCarBean> list = sysDBUtils.getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
        if (list != null && list.size() > 0 && list.get(0) != null) {
            markId = list.get(0).getMarkId();
            product.setMarkId(markId);
        }
        // A positive canBuyType keeps the limit computed upstream, for example by getHasBuyCount.
        // A null or zero type stores -1, the value getHasBuyCount also uses when no limit applies.
        if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
            product.setLimitCount(shopCarBean.getLimitCount());
        } else {
            product.setLimitCount(-1);
        }
        if (updateDB) sysDBUtils.saveOrUpdateShopCarBean(product);

        // Event 51 carries the change type and the stored product. This fragment also receives 51
        // in onEventMainThread and reloads its goods list. fromPageName records this class as the
        // source.
        if (sendEventBus) {
            product.setFromPageName(this.getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));
            EventBus.getDefault().post(new CommonEvent(103));
        }
    }

    private void getHasBuyCount(ShopCarBean product, Integer canBuyType, int type) {
        // Only canBuyType 2 sends isToday 1; type 1 and any other value send 0. canBuyType must be
        // non-null here, because the comparisons unbox it, and every caller checks this first.
        int isToday = 0;
        if (canBuyType == 1) {
            isToday = 0;
        }
        if (canBuyType == 2) {
            isToday = 1;
        }
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", isToday + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    Gson gson = new Gson();
                    HasBuyCountBean bean = gson.fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            if (canBuyType == null || canBuyType == 0) {
                                product.setLimitCount(-1);
                            } else {
                                // The server returns the purchased count in info as a number in
                                // text. For example, with canBuyTimes 2 and info "2", the limit
                                // becomes 0 and a toast shows; with info "1", the limit becomes
                                // canBuyCount.
                                if (Integer.valueOf(bean.getInfo().toString()) >= product.getCanBuyTimes()) {
                                    ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                    product.setLimitCount(0);
                                } else {
                                    product.setLimitCount(product.getCanBuyCount());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cart row is stored after every reply. When the status is not 1, info is null
                // or parsing throws, the product keeps the limitCount it arrived with.
                updateGoods(product, type, true, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure still stores the cart change, with the product's existing
                // limitCount.
                updateGoods(product, type, true, true);
            }
        });
    }

    private void initVTab(int defaultSelectPos) {
        // The method does nothing when the list is not usable, the position is past its end, or
        // the entry there is null. In those cases neither the goods nor the vertical list are
        // refreshed.
        if (!ValidateUtil.isAbsList(yiJiData)) {
            return;
        }
        if (yiJiData.size() <= defaultSelectPos) {
            return;
        }
        if (yiJiData.get(defaultSelectPos) == null) {
            return;
        }
        String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
        if (ValidateUtil.isNotNull(hasGoodsCategoryBanner) && "1".equals(hasGoodsCategoryBanner) && yiJiData.get(defaultSelectPos).getBannerInfos() != null) {
            initData2Banner(yiJiData.get(defaultSelectPos).getBannerInfos());
        }
        // A categoryId kept from an earlier selection, or set by events 109 and 114, takes
        // precedence. The entry's id is adopted only when no category is chosen.
        if (categoryId == -1 && yiJiData.get(defaultSelectPos).getId() != null) {
            categoryId = yiJiData.get(defaultSelectPos).getId();
        }
        initClassGoods();
        // The listener is installed again on each call, so the view holds only the newest one.
        egglaActivityGoodsclassEvcv.setFirstClassDatas(yiJiData, defaultSelectPos);
        egglaActivityGoodsclassEvcv.setOnItemSelected(new EgglaVScrollClassView.OnItemSelected<EgglaSecondaryBean.DataBean>() {
            @Override
            public void onItemSelected(EgglaSecondaryBean.DataBean dataBean, int pos) {
                // A new category resets sorting to combined. The reset is drawn without a request,
                // so the goods are fetched once, after the banner update.
                categoryId = dataBean.getId();
                sortType = 1;
                updateSortTypeStatus(false);

                String hasGoodsCategoryBanner = SharePreferenceMethodUtils.gethasGoodsCategoryBanner();
                if (ValidateUtil.isNotNull(hasGoodsCategoryBanner) && "1".equals(hasGoodsCategoryBanner) && dataBean != null && dataBean.getBannerInfos() != null) {
                    initData2Banner(dataBean.getBannerInfos());
                }
                initClassGoods();
            }
        });
    }

    /**
     * Resets the sort to combined without loading, then lets initVTab select the category and load
     * its goods once.
     */
    private void paseHClassDatas(int categoryPos) {
        sortType = 1;
        updateSortTypeStatus(false);
        initVTab(categoryPos);
    }

    /**
     * 获取对应一级目录下，二级目录的商品数据
     */
    private void initClassGoods() {
        // All three values are sent as text. For example shopId 12, categoryId 5 and sortType 3
        // become "12", "5" and "3", read at the time of the call.
        ApiHomeActions.getGoodsList("" + shopId, "" + categoryId, "" + sortType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla分类商品" + categoryId, responseInfo.result);
                Gson gson = new Gson();
                EgglaHomeClassGoods egglaHomeClassGoods = gson.fromJson(responseInfo.result, EgglaHomeClassGoods.class);
                // Only status 1 with a non-null list reaches the adapter, and an empty list clears
                // the rows. On other replies and on failure the current rows stay.
                if (egglaHomeClassGoods != null && 1 == egglaHomeClassGoods.getStatus()) {
                    List<EgglaHomeClassGoods.DataBean> data = egglaHomeClassGoods.getData();
                    if (data != null) initAdapter(data);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * EventBus delivers to this method name on the main thread, so the handlers can touch views
     * directly. The same instance receives the 51 events it posts itself from updateGoods.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 51:
                initClassGoods();
                break;
            case 100:
                if (event.getObj() != null) {
                    //需要知道产品里面的type信息，这样才有canbuytype
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    // Same rule as the adapter callback: with a purchase-limit type, the purchased
                    // count is checked before storing.
                    if (product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    } else {
                        updateGoods(product, event.getOp(), true, true);
                    }
                }
                break;
            case 101:
                if (event.getObj() != null) {
                    //需要知道产品里面的type信息，这样才有canbuytype
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if (product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    } else {
                        // Event 101 without a limit type uses the two-argument updateGoods, which
                        // always saves and posts only event 51.
                        updateGoods(product, event.getOp());
                    }
                }
                break;
            case 108:  //重新选择位置成功之后，要重新获取shopId
                // A Long payload is the newly chosen shop. Any other payload means no location,
                // and shopId -1 makes initClass show the empty state. In both cases the category
                // is reset, so the first category is selected after the reload.
                if (event.getObj() instanceof Long) { //选中位置成功，重新对对应的数据做加载
                    shopId = (Long) event.getObj();
                    categoryId = -1;
                    initClass();
                } else { //未选中位置，重新对对应的数据做加载
                    shopId = -1L;
                    categoryId = -1;
                    initClass(); //获取分类
                }
                break;
            case 109:
                if (event.getValue() != null) {
                    if (yiJiData != null && yiJiData.size() > 0) {
                        int position = 0;
                        for (int i = 0; i < yiJiData.size(); i++) {
                            // Entries are matched by display name against the event value. If no
                            // name matches, position stays 0.
                            if (event.getValue().equals(yiJiData.get(i).getName())) {
                                position = i;
                                categoryId = yiJiData.get(i).getId();
                                break;
                            }
                        }

                        paseHClassDatas(position);
                    }
                }
                break;
            case 114:
                // This local shadows the field, so the field is written through this. The event
                // value is compared with each entry's base category id written as text.
                String categoryId = event.getValue();
                if (yiJiData != null && yiJiData.size() > 0 && ValidateUtil.isNotNull(categoryId)) {
                    for (int i = 0; i < yiJiData.size(); i++) {
                        EgglaSecondaryBean.DataBean dataBean = yiJiData.get(i);
                        if (dataBean.getId() == null) continue;
                        if (categoryId.equals("" + dataBean.getBaseCategoryId())) {
                            this.categoryId = dataBean.getId();
                            paseHClassDatas(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * RecyclerView移动到当前位置，
     *
     * @param mRecyclerView
     * @param position      需要滚到的位置
     */
    private void MoveToPosition(RecyclerView mRecyclerView, int position) {
        // The position is checked against the size of the category list, and out-of-range
        // positions are ignored.
        if (yiJiData == null || position >= yiJiData.size() || position < 0) return;

        mRecyclerView.scrollToPosition(position);


    }

    /**
     * 将菜谱数据存在数据库
     */
    private void updateGoods(ShopCarBean shopCarBean, int type) {
        // 查询是否有数据，没有保存
        int markId = 0;

        String goodsAttrVals = "";
        // Differs from the four-argument overload: shopCarBean is not null-checked, the shop info
        // must exist, it always saves, and it posts no event 103.
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            goodsAttrVals = shopCarBean.goodsAttrVals;
        }
        if (EgglaDataUtils.getShopInfoBean() == null) return;
        ShopInfoBean.InfoBean info = EgglaDataUtils.getShopInfoBean().getInfo();
        ShopCarBean product = new ShopCarBean();
        product.setNumber(shopCarBean.getNumber());
        product.setMarkId(markId);
        product.setUsername(shopCarBean.getUsername());
        // Unlike the four-argument overload, delivery fees come from the stored shop info rather
        // than from the incoming bean.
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
        // The markId lookup and limitCount rule below are the same as in the four-argument
        // overload.
        product.setFreeYunFei(info.getFreeYunFei());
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
        SysDBUtils sysDBUtils = SysDBUtils.getInstance();
        List<ShopCarBean> list = sysDBUtils.getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(),
                goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
        if (list != null && list.size() > 0 && list.get(0) != null) {
            markId = list.get(0).getMarkId();
            product.setMarkId(markId);
        }
        if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
            product.setLimitCount(shopCarBean.getLimitCount());
        } else {
            product.setLimitCount(-1);
        }
        sysDBUtils.saveOrUpdateShopCarBean(product);

        product.setFromPageName(this.getClass().getName());
        EventBus.getDefault().post(new CommonEvent(51, type, product));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView. Events posted after this no longer reach
        // the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads the categories. The selected category is kept through
        // categoryId, and its goods are fetched again.
        initClass();
    }

    /**
     * Keys for the fragment arguments; onCreateView reads S_TYPE.
     */
    public class EXTRA_CODE {
        public static final String S_TYPE = "type";
        public static final String SHOPID = "shopId";
    }

    /**
     * Type values a caller can pass under EXTRA_CODE.S_TYPE. Any non-empty value hides the header.
     */
    public class TYPE_CODE {
        public static final String TYPE_SHOP_DETAIL = "1";
    }
}
