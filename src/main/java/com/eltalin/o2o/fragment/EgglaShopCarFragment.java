/*
 * Shows a shopping cart screen: a header view (EgglaShopCarHeaderView) holds the cart itself, a
 * two-column grid below it shows recommended goods from the home recommendation API, and a bottom
 * bar shows the total, the discount and the checkout button. When a grid item changes a cart
 * quantity, the item is copied into a fresh ShopCarBean, saved through SysDBUtils and announced as
 * CommonEvent keys 51 and 105. CommonEvents received over EventBus trigger reloads, resets or
 * saves. Goods with a purchase limit first ask the server how many the user has already bought,
 * and only then save. Checkout collects the header's selected rows from the local database,
 * requires them all to belong to one shop, fetches that shop's info and opens the order page with
 * those rows.
 */
package com.eltalin.o2o.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.GetTextUtil;
import com.common.utils.JacksonUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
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
import com.eltalin.o2o.adapter.EgglaHomeGoodsAdapter2;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.widget.eggla.shopcar.EgglaShopCarHeaderView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Subscribes itself to EventBus from onCreateView until onDestroy, and acts as its own refresh and
 * click listener for the pull-to-refresh layout, the delete and back icons and the buy button.
 */
public class EgglaShopCarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private View mView;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout ll_top;
    private ImageView imageViewAddress;
    private ImageView imageViewDelete;
    private TextView tvTotalBottom;
    private LinearLayout egglaFragmentHomeLlContainer;
    private EgglaHomeGoodsAdapter2 egglaHomeGoodsAdapter;
    private TextView egglaViewShopcarTvYouhui;
    private TextView egglaViewShopcarTvBy;
    private TextView egglaFragmentShopcarTvSelectAll;
    private EgglaShopCarHeaderView egglaShopCarHeaderView;
    private LinearLayout egglaFragmentShopcarLlSubmitorder;
    /**
     * Holds the argument key read in onViewCreated; any non-empty value stored under it turns the
     * address icon into a back button.
     */
    public class EXTRA_CODE {
        public static final String S_SHOW_BACK = "showBack";
    }
    /**
     * A value callers can pass under EXTRA_CODE.S_SHOW_BACK; onViewCreated only tests for a
     * non-empty string, so any other non-empty value has the same effect.
     */
    public class S_SHOW_BACK_CODE {
        public static final String SHOW = "show";

    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in mView because initView looks up every widget through it.
        mView = inflater.inflate(R.layout.eggla_fragment_shopcar, container, false);
        // Guards against a second registration when onCreateView runs again on the same instance
        // before onDestroy; EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initView finds the widgets and builds the empty adapter and header,
        // initDatas then writes texts and starts loading, and initListener attaches to widgets
        // that initView found.
        initView();
        initDatas();
        initListener();
        if (getArguments() != null) {
            String showBackValue = getArguments().getString(EXTRA_CODE.S_SHOW_BACK);
            if (!TextUtils.isEmpty(showBackValue)) {
                showBack();
            }
        }

    }

    /**
     * Reuses the address icon as a back button; its click reaches onClick, which calls the
     * activity's onBackPressed.
     */
    private void showBack() {
        imageViewAddress.setVisibility(View.VISIBLE);
        imageViewAddress.setOnClickListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mIsReadlyInitDatas){
            initLikeDatas();
        }

    }
    /**
     * Set to true in both callbacks of initLikeDatas and not reset here.
     */
    private boolean mIsReadlyInitDatas=false;
    /**
     * A stored single-button flag of exactly "1" hides the submit-order bar; an empty, missing or
     * different value shows it. The bottom total starts at the currency sign plus 0.00.
     */
    private void initDatas() {
        String hasShopCarShopSingleButton = SharePreferenceMethodUtils.getHasShopCarShopSingleButton();
        if (!TextUtils.isEmpty(hasShopCarShopSingleButton) && hasShopCarShopSingleButton.equals("1")) {
            egglaFragmentShopcarLlSubmitorder.setVisibility(View.GONE);
        } else {
            egglaFragmentShopcarLlSubmitorder.setVisibility(View.VISIBLE);
        }
        tvTotalBottom.setText(sysCommon.getMoneyFlag(getContext()) + "0.00");
        initLikeDatas();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests recommendations for the shop id stored in preferences. A reply with status 1 and a
     * non-null list replaces the grid data; an empty list, a null list or another status hides the
     * "may like" section. A null parse result changes nothing except the flag and the refresh
     * spinner. A failed request hides the section and shows a network error toast.
     */
    private void initLikeDatas() {
        String userSelectLocationShopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        ApiHomeActions.getHomeRecommend(userSelectLocationShopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The flag is set as soon as any reply arrives, so later onResume calls reload
                // from then on.
                mIsReadlyInitDatas=true;
                stopRefresh();
                LogUtils.eTag("Eggla推荐", responseInfo.result);
                EgglaHomeClassGoods egglaHomeClassGoods = new Gson().fromJson(responseInfo.result, EgglaHomeClassGoods.class);

                if (egglaHomeClassGoods != null) {
                    if (1 == egglaHomeClassGoods.getStatus()) {
                        List<EgglaHomeClassGoods.DataBean> data = egglaHomeClassGoods.getData();
                        if (data != null) {
                            // The adapter is fed before the section is toggled, so the header
                            // already exists when showMayLike runs.
                            initAdapter(data);
                            if (data.size() == 0) {
                                hidMayLike();
                            } else {
                                showMayLike();
                            }

                        } else {
                            hidMayLike();
                        }
                    } else {
                        hidMayLike();
                    }

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hidMayLike();
                mIsReadlyInitDatas=true;
                stopRefresh();
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });

    }

    /**
     * Clears the grid through preAdapter, so stale recommendations disappear together with the
     * header's "may like" section.
     */
    private void hidMayLike() {
        preAdapter();
        if (egglaShopCarHeaderView != null) {
            egglaShopCarHeaderView.showMayLike(false);
        }
    }

    private void showMayLike() {
        if (egglaShopCarHeaderView != null) {
            egglaShopCarHeaderView.showMayLike(true);
        }
    }


    /**
     * The first call, made from initView through preAdapter with an empty list, builds the
     * adapter, its listeners and the header, then attaches the header and sets the adapter on the
     * RecyclerView. Every later call only swaps the data list and redraws.
     */
    private void initAdapter(List<EgglaHomeClassGoods.DataBean> data) {
        if (egglaHomeGoodsAdapter == null) {
            egglaHomeGoodsAdapter = new EgglaHomeGoodsAdapter2(getActivity(), data);
            egglaHomeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped item's shop, category and goods ids are packed under the keys
                    // shopId, categoryId and goodsId for the goods detail page.
                    EgglaHomeClassGoods.DataBean dataBean = egglaHomeGoodsAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", dataBean.getShopId());
                    bundle.putLong("categoryId", dataBean.getCategoryId());
                    bundle.putLong("goodsId", dataBean.getId());
                    EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);

                }
            })
            ;


            // The two-argument callback saves at once. The three-argument form first checks the
            // purchase limit when canBuyType is set, and saves only after that check. delShop does
            // nothing here.
            egglaHomeGoodsAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean shopCarBean, int op) {
                    updateGoods(shopCarBean, op, true, true);
                }


                @Override
                public void updateProduct(ShopCarBean shopBeanLocal, int op, boolean isBottom) {
                    if (shopBeanLocal.getCanBuyType() != null) {
                        getHasBuyCount(shopBeanLocal, shopBeanLocal.getCanBuyType(), op);
                    } else {
                        updateGoods(shopBeanLocal, op, true, true);
                    }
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
                        // Company users get no action. When the stored style flag is "1", the
                        // button opens the detail page like an item tap; otherwise it fetches the
                        // goods detail and shows the spec picker popup.
                        case R.id.ll_btn_sel:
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

                            break;
                        default:
                            break;
                    }
                }
            });

            // The header is created only once and carries over when the adapter is rebuilt. It is
            // given the select-all text view, the activity and the listener that keeps the bottom
            // total and discount in step with the cart.
            if (egglaShopCarHeaderView == null) {
                egglaShopCarHeaderView = new EgglaShopCarHeaderView(getContext());
                egglaShopCarHeaderView.setSelectAllView(egglaFragmentShopcarTvSelectAll);
                egglaShopCarHeaderView.setActivit(getActivity());
                egglaShopCarHeaderView.setOnTotalPriceChangedListener(new EgglaShopCarHeaderView.OnTotalPriceChangedListener() {
                    @Override
                    public void onPriceChanged(double toatalPrice, double originPrice) {
                        // Formats the total to two decimals. A discount is shown only when the
                        // total is positive and the original price is higher. For example,
                        // original 25.00 and total 19.50 show a discount of 5.50; a total of 0, or
                        // an original not above the total, shows 0.00.
                        tvTotalBottom.setText(sysCommon.getMoneyFlag(getContext()) + df.format(toatalPrice));
                        if (toatalPrice > 0 && originPrice > toatalPrice) {
                            double resultValuePrice = originPrice - toatalPrice;
                            egglaViewShopcarTvYouhui.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Discount) + sysCommon.getMoneyFlag(getContext()) + df.format(resultValuePrice));
                        } else {
                            egglaViewShopcarTvYouhui.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Discount) + sysCommon.getMoneyFlag(getContext()) + "0.00");
                        }
                    }

                });

            }
            // The header goes in before the adapter is set, so it sits at position 0; the scroll
            // listener relies on that position being the header.
            egglaHomeGoodsAdapter.addHeaderView(egglaShopCarHeaderView);
            recyclerView.setAdapter(egglaHomeGoodsAdapter);
        } else {
            // Replaces the whole list, and notifyDataSetChanged redraws the grid including the
            // header.
            egglaHomeGoodsAdapter.setNewData(data);
            egglaHomeGoodsAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Sends the three ids as strings. A reply with status 1 and both info and shop info present
     * opens the spec popup anchored to the home container, for the stored user name with the
     * currency sign. Any exception thrown while building the popup is printed and the tap does
     * nothing.
     */
    private void getGoodsDetail(Long shopId, Long categoryId, Long goodsId) {
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean singleGoodsBean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == singleGoodsBean.getStatus()
                        && singleGoodsBean.getInfo() != null
                        && singleGoodsBean.getInfo().getShopInfo() != null) {
                    try {
                        ShowSpecsGoodsPopWindowsUtil showSpecsGoodsPopWindowsUtil = new ShowSpecsGoodsPopWindowsUtil();
                        showSpecsGoodsPopWindowsUtil.showSpec(singleGoodsBean, getActivity(), egglaFragmentHomeLlContainer, 0, SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId, 2, sysCommon.getMoneyFlag(getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * Copies the given bean into a new ShopCarBean with type 1, and takes the language-specific
     * shop name from the cached shop info. It returns without saving when there is no cached shop
     * info or that info is empty. Whether the row is saved and whether events are posted depends
     * on the two flags; every caller here passes true for both.
     */
    private void updateGoods(ShopCarBean shopBeanLocal, int op, boolean isUpdateDB, boolean isSendEventBus) {
        if (shopBeanLocal != null) {
            // Stays 0 unless a matching database row is found below; that row's markId lets
            // saveOrUpdateShopCarBean update it instead of adding another row.
            int markId = 0;
            ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
            if (shopInfoBean == null) {
                return;
            }
            ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
            if (info == null) {
                return;
            }
            String specsName = "";
            String goodsAttrVals = "";
            // A null or empty attribute string becomes "", so the lookup and the saved row use the
            // same value.
            if (!TextUtils.isEmpty(shopBeanLocal.goodsAttrVals)) {
                goodsAttrVals = shopBeanLocal.goodsAttrVals;
            }
            //修改数量
            ShopCarBean product = new ShopCarBean();
            product.setNumber(shopBeanLocal.getNumber());
            product.setMarkId(markId);
            product.setUsername(shopBeanLocal.getUsername());
            product.setShopId(shopBeanLocal.getShopId());
            product.setShopName(shopBeanLocal.getShopName());
            product.setType(1);
            product.setCategoryId(shopBeanLocal.getCategoryId());
            product.setGoodsId(shopBeanLocal.getGoodsId());
            product.setSpecsId(shopBeanLocal.getSpecsId());
            product.setIsZhekou(shopBeanLocal.getIsZhekou());
            if (shopBeanLocal.getSpecsName() != null) {
                specsName = shopBeanLocal.getSpecsName();
                product.setSpecsName(specsName);
            } else {
                product.setSpecsName("");
            }
            product.goodsAttrVals = goodsAttrVals;
            product.setShopName(shopBeanLocal.getShopName());
            // Comes from the globally cached shop info, not from shopBeanLocal, so it reflects
            // whichever shop is cached.
            product.setShopNameLang(ValidateUtil.isNotNull(info.getShopNameLang()) ? info.getShopNameLang() : "");
            product.setImageUrl(shopBeanLocal.getImageUrl());
            product.setImageUrlB(shopBeanLocal.getImageUrlB());
            product.setGoodsName(shopBeanLocal.getGoodsName());
            product.setPrice(shopBeanLocal.getPrice());
            product.setIsMultiSpecs(shopBeanLocal.getIsMultiSpecs());
            product.setIsPeisong(shopBeanLocal.getIsPeisong());
            product.setIsDaodian(shopBeanLocal.getIsDaodian());
            product.setYunfei(shopBeanLocal.getYunfei() + "");
            product.setStartFree(shopBeanLocal.getStartFree() + "");
            product.setLat(shopBeanLocal.getLat());
            product.setLng(shopBeanLocal.getLng());
            product.setStock(shopBeanLocal.getStock());
            product.setSchoolId(shopBeanLocal.getSchoolId());
            product.setPacketPrice(shopBeanLocal.getPacketPrice());
            product.setGoodsPacketPrice(shopBeanLocal.getGoodsPacketPrice());
            product.setAppointAfterTime(shopBeanLocal.getAppointAfterTime());
            product.setAppointAfterDate(shopBeanLocal.getAppointAfterDate());
            product.setIsAppointment(shopBeanLocal.getIsAppointment());
            product.setFreeYunFei(shopBeanLocal.getFreeYunFei());
            product.setFixedCost(shopBeanLocal.getFixedCost());
            product.setWithinDistance(shopBeanLocal.getWithinDistance());
            product.setOneKmCost(shopBeanLocal.getOneKmCost());
            product.setGroup(shopBeanLocal.isGroup());
            product.setExpectDeliveryTime(shopBeanLocal.getExpectDeliveryTime());
            product.setOriginalPrice(shopBeanLocal.getOriginalPrice());
            product.setWeight(shopBeanLocal.getWeight());
            product.setWithinWeight(shopBeanLocal.getWithinWeight());
            product.setFixedWeightCost(shopBeanLocal.getFixedWeightCost());
            product.setOneKgWeightCost(shopBeanLocal.getOneKgWeightCost());
            product.setSchoolName(shopBeanLocal.getSchoolName());
            product.setAgentId(shopBeanLocal.getAgentId());
            product.setCanBuyCount(shopBeanLocal.getCanBuyCount());
            product.setCanBuyType(shopBeanLocal.getCanBuyType());
            product.setCanBuyTimes(shopBeanLocal.getCanBuyTimes());
            product.setCheckStock(shopBeanLocal.getCheckStock());
            product.setStock(shopBeanLocal.getStock());
            product.setCloudGoodType(shopBeanLocal.getCloudGoodType());
            product.setFreeGoods(shopBeanLocal.isFreeGoods());
            // The price-number JSON is copied only when it is non-empty; any exception from the
            // setter is ignored and the field is left unset.
            if (ValidateUtil.isNotNull(shopBeanLocal.getGoodsPriceNumberJson())) {
                try {
                    product.setGoodsPriceNumberJson(shopBeanLocal.getGoodsPriceNumberJson());

                } catch (Exception e) {
                }
            }


            // Looks up existing rows by shop, goods, specs id, attribute string and the stored
            // user name; only the first match is used.
            List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopBeanLocal.getShopId(), shopBeanLocal.getGoodsId(), product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName()
            );
            if (list == null || list.size() <= 0) {
            } else {
                ShopCarBean shopCarBean = list.get(0);
                if (shopCarBean != null) {
                    markId = shopCarBean.getMarkId();
                    product.setMarkId(markId);
                }
            }
            // The limit is copied only for a positive canBuyType; -1 marks the item as unlimited,
            // as getHasBuyCount does for type 0.
            if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
                product.setLimitCount(shopBeanLocal.getLimitCount());
            } else {
                product.setLimitCount(-1);
            }
            if (isUpdateDB) {
                SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
            }
            if (isSendEventBus) {
                // Tags the bean with this class name as its source page. This fragment also
                // handles key 51, so each saved change also reloads the recommendations and the
                // header through onRefresh.
                product.setFromPageName(getClass().getName());
                EventBus.getDefault().post(new CommonEvent(51, op, product));
                // Key 105 is posted without a payload and is not handled in this class.
                EventBus.getDefault().post(new CommonEvent(105));
            }

        }
    }

    /**
     * Formats with exactly two decimals, for example 19.5 becomes "19.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Maps canBuyType 1 to query type 0 and 2 to type 1; any other value keeps type 0. Callers
     * check canBuyType for null before calling, because the comparisons unbox it. The change is
     * saved through updateGoods in every outcome, including a parse error or a failed request; in
     * those cases the limit stays as it came in.
     */
    private void getHasBuyCount(final ShopCarBean shopBean, final Integer canBuyType, final int op) {
        int type = 0;
        if (canBuyType == 1) {
            type = 0;
        }
        if (canBuyType == 2) {
            type = 1;
        }
        //查看已购买数量
        ApiOrderActions.getGoodsHasBuyCount(shopBean.getGoodsId() + "", type + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    HasBuyCountBean hasBuyCountBean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == hasBuyCountBean.getStatus()) {
                        if (hasBuyCountBean.getInfo() != null) {
                            if (canBuyType != null) {
                                if (canBuyType == 0) {
                                    //不限购
                                    shopBean.setLimitCount(-1);
                                } else {
                                    // The bought count is read from the string form of info. Text
                                    // that is not an integer throws, and the catch below leaves
                                    // the limit unchanged.
                                    int hasBuyCount = Integer.valueOf(hasBuyCountBean.getInfo().toString());
                                    // For example, with canBuyTimes 2 and 2 already bought, the
                                    // user sees a toast and the limit becomes 0; with 1 bought,
                                    // the limit becomes canBuyCount.
                                    if (hasBuyCount >= shopBean.getCanBuyTimes()) {
                                        //达到最大购买次数了
                                        ToastUtil.showToast(getContext(), com.eltalin.common.R.string.Restricted_purchases_reached);
                                        shopBean.setLimitCount(0);
                                    } else {
                                        shopBean.setLimitCount(shopBean.getCanBuyCount());
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateGoods(shopBean, op, true, true);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                updateGoods(shopBean, op, true, true);

            }

        });

    }

    /**
     * Binds every widget, sets the discount label to 0.00, and lays the grid out as two vertical
     * staggered columns. GAP_HANDLING_NONE stops items from moving between columns, and the null
     * item animator turns off change animations. preAdapter at the end creates the adapter and the
     * header before any data arrives.
     */
    private void initView() {
        swipeRefreshLayout = mView.findViewById(R.id.eggla_view_shopcar_footor_srf);
        ll_top = mView.findViewById(R.id.ll_top);
        recyclerView = mView.findViewById(R.id.eggla_view_shopcar_footor_rv);
        imageViewAddress = mView.findViewById(R.id.eggla_fragment_shopcar_img_address);
        imageViewDelete = mView.findViewById(R.id.eggla_fragment_shopcar_img_delete);
        tvTotalBottom = mView.findViewById(R.id.tv_total_bottom);
        egglaFragmentHomeLlContainer = mView.findViewById(R.id.eggla_fragment_home_ll_container);
        egglaViewShopcarTvYouhui = mView.findViewById(R.id.eggla_view_shopcar_tv_youhui);
        egglaViewShopcarTvBy = mView.findViewById(R.id.eggla_view_shopcar_tv_by);
        egglaFragmentShopcarTvSelectAll = mView.findViewById(R.id.eggla_fragment_shopcar_tv_selectAll);
        egglaFragmentShopcarLlSubmitorder = mView.findViewById(R.id.eggla_fragment_shopcar_ll_submitorder);
        egglaViewShopcarTvYouhui.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Discount) + sysCommon.getMoneyFlag(getContext()) + "0.00");
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setItemAnimator(null);
        preAdapter();
    }

    /**
     * Wires pull-to-refresh, delete and buy to this fragment. The scroll listener sets the
     * header's focus flag to true while position 0, the header, is laid out, and to false once it
     * has scrolled out; findViewByPosition returns null for positions that are not laid out.
     */
    private void initListener() {

        swipeRefreshLayout.setOnRefreshListener(this);
        imageViewDelete.setOnClickListener(this);
        egglaViewShopcarTvBy.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    View firstItemView = linearLayoutManager.findViewByPosition(0);
                    if (firstItemView != null) {
                        if (egglaShopCarHeaderView != null) {
                            egglaShopCarHeaderView.setShowFocus(true);
                        }

                    } else {
                        if (egglaShopCarHeaderView != null) {
                            egglaShopCarHeaderView.setShowFocus(false);
                        }

                    }
                }
            }
        });
    }

    /**
     * Passes a new empty list to initAdapter; it serves both as first-time setup and as a way to
     * clear the grid.
     */
    private void preAdapter() {
        List<EgglaHomeClassGoods.DataBean> preDatas = new ArrayList<>();
        initAdapter(preDatas);
    }


    /**
     * Changes the spinner only while it is showing.
     */
    private void stopRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Pull-to-refresh and several events come here: it reloads recommendations and asks the header
     * to reload the cart.
     */
    @Override
    public void onRefresh() {
        initLikeDatas();
        if (egglaShopCarHeaderView != null) {
            egglaShopCarHeaderView.onRefresh();
        }
    }


    /**
     * EventBus calls this on the main thread because of its method name. Keys 51 and 8 do a full
     * refresh, 103 and 106 reload only recommendations, 104 resets the header and totals, 108
     * resets then refreshes, and 100 saves the ShopCarBean it carries using the event's op. Other
     * keys are ignored.
     */
    public void onEventMainThread(CommonEvent cEvent) {
        if (cEvent.getKey() == 51) {
            onRefresh();
        } else if (cEvent.getKey() == 103) {
            initLikeDatas();
        } else if (cEvent.getKey() == 104) {
            clearStatus();
        } else if (cEvent.getKey() == 106) {
            initLikeDatas();
        } else if (cEvent.getKey() == 100) {
            if (cEvent.getObj() != null) {
                // Key 100 is expected to carry a ShopCarBean; any other type would fail this cast.
                ShopCarBean shopBean = (ShopCarBean) cEvent.getObj();
                if (shopBean.getCanBuyType() != null) {
                    getHasBuyCount(shopBean, shopBean.getCanBuyType(), cEvent.getOp());
                } else {
                    updateGoods(shopBean, cEvent.getOp(), true, true);
                }
            }
        }else if (cEvent.getKey() == 8) {
            onRefresh();
        }else if (cEvent.getKey() == 108) {
            clearStatus();
            onRefresh();
        }
    }

    /**
     * Clears the header's cart data and puts the bottom total and discount back to the currency
     * sign plus 0.00.
     */
    private void clearStatus() {
        if (egglaShopCarHeaderView != null) {
            egglaShopCarHeaderView.clearDatas();
        }
        tvTotalBottom.setText(sysCommon.getMoneyFlag(getContext()) + "0.00");
        egglaViewShopcarTvYouhui.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Discount) + sysCommon.getMoneyFlag(getContext()) + "0.00");

    }

    /**
     * Passed unchanged to the order page by getShopInfo.
     */
    private int hasOrder = 1;
    private Long expectDeliveryTime;
    private Integer isAppointment = 0;
    private Integer appointAfterDate = 0;

    private Double freeYunFeiMoney;

    /**
     * Loads the current user's cart rows and returns when there are none. For each key in the
     * header's static selectMap it matches rows whose key is the goods id followed by the trimmed
     * spec name and trimmed attributes, leaving out any part that is null or empty. For example,
     * goods 12 with spec "Large " and attributes "Hot" gives "12LargeHot". Only keys mapped to
     * true add rows.
     */
    private void placeOrder() {

        List<ShopCarBean> dbShopGoodsList = SysDBUtils.getInstance().getDbShopGoodsList(SharePreferenceMethodUtils.getShareUserName());
        if (!ValidateUtil.isAbsList(dbShopGoodsList)) {
            return;
        }
        List<ShopCarBean> newflyOrders = new ArrayList<>();
        HashSet<Long> shopIds = new HashSet<Long>();
        for (String goodsidAndGoodsname : EgglaShopCarHeaderView.selectMap.keySet()) {
            for (ShopCarBean shopCarBean : dbShopGoodsList) {
                String oldgoodsidAndGoodsName = "" + shopCarBean.getGoodsId();
                String specsName = shopCarBean.getSpecsName();
                String goodsAttrVals = shopCarBean.goodsAttrVals;
                if (ValidateUtil.isNotNull(specsName) && ValidateUtil.isNotNull(goodsAttrVals)) {
                    if (goodsidAndGoodsname.equals(oldgoodsidAndGoodsName + specsName.trim() + goodsAttrVals.trim())) {
                        // The key comes from keySet, so get finds an entry; a null value stored in
                        // the map would fail when unboxed here.
                        if (EgglaShopCarHeaderView.selectMap.get(goodsidAndGoodsname)) {
                            newflyOrders.add(shopCarBean);
                            shopIds.add(shopCarBean.getShopId());
                        }
                    }
                } else if (ValidateUtil.isNotNull(specsName)) {
                    if (goodsidAndGoodsname.equals(oldgoodsidAndGoodsName + specsName.trim())) {
                        if (EgglaShopCarHeaderView.selectMap.get(goodsidAndGoodsname)) {
                            newflyOrders.add(shopCarBean);
                            shopIds.add(shopCarBean.getShopId());
                        }
                    }
                } else if (ValidateUtil.isNotNull(goodsAttrVals)) {
                    if (goodsidAndGoodsname.equals(oldgoodsidAndGoodsName + goodsAttrVals.trim())) {
                        if (EgglaShopCarHeaderView.selectMap.get(goodsidAndGoodsname)) {
                            newflyOrders.add(shopCarBean);
                            shopIds.add(shopCarBean.getShopId());
                        }
                    }
                } else {
                    if (goodsidAndGoodsname.equals(oldgoodsidAndGoodsName)) {
                        if (EgglaShopCarHeaderView.selectMap.get(goodsidAndGoodsname)) {
                            newflyOrders.add(shopCarBean);
                            shopIds.add(shopCarBean.getShopId());
                        }
                    }
                }
            }
        }

        // Rows from more than one shop cannot go into one order, so the user only sees a toast;
        // with no matching rows the user is asked to choose goods.
        if (shopIds.size() > 1) {
            ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.only_good));
        } else {
            if (ValidateUtil.isAbsList(newflyOrders)) {
                ShopCarBean shopCarBean = newflyOrders.get(0);
                if (shopCarBean == null) return;
                if (shopCarBean.getShopId() == null) return;
                // All rows share one shop here, so the first row's shop id stands for all of them.
                getShopInfo(shopCarBean.getShopId(), newflyOrders);
            } else {
                ToastUtils.showShort(com.eltalin.common.R.string.Please_choose_merchandise);
            }
        }

    }
    /**
     * Shows a progress dialog that both callbacks hide. The reply is parsed with Jackson. A null
     * result, a status other than 1 or missing info ends without a message; otherwise the shop
     * info, the selected rows and hasOrder go to the order page. Exceptions are printed and
     * swallowed.
     */
    private void getShopInfo(Long shopId, final List<ShopCarBean> newflyOrders) {
        sysCommon.showProgressDialog(getContext());
        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                try {
                    ShopInfoBean shopInfoBean = JacksonUtil.json2pojo(responseInfo.result, ShopInfoBean.class);
                    if (shopInfoBean == null || 1 != shopInfoBean.getStatus() || shopInfoBean.getInfo() == null) {
                        return;
                    }
                    JumpUtil.gotoXD(getContext(), shopInfoBean.getInfo(), newflyOrders, hasOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommon.hideProgressDialog();
            }
        });
    }

    /**
     * Routes the three clickable views: back, clear cart, and buy.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eggla_fragment_shopcar_img_address:
                getActivity().onBackPressed();
                break;
            case R.id.eggla_fragment_shopcar_img_delete:
                clearShopCar();
                break;
            case R.id.eggla_view_shopcar_tv_by:
                // Without an access token, the stored token and password are blanked and the login
                // screen opens instead of placing the order.
                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())){
                    SharePreferenceMethodUtils.putAccessToken("");
                    SharePreferenceMethodUtils.putPassWord("");
                    LoginUtils.gotoLogin(getContext());
                    return;
                }
                placeOrder();
                break;
        }
    }

    /**
     * Asks for confirmation first. Confirm dismisses the dialog and tells the header to empty the
     * cart; cancel only dismisses it. The confirm button is built first because showWarnAlert
     * takes the cancel button and then the confirm button.
     */
    private void clearShopCar() {
        final PromptDialog infoDialog = new PromptDialog(getActivity());
        PromptButton confirm = new PromptButton(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.OK), new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                infoDialog.dismiss();
                if (egglaShopCarHeaderView != null) {
                    egglaShopCarHeaderView.clearShopCar();
                }

            }
        });
        infoDialog.showWarnAlert(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Empty_shopping_cart) + "?", new PromptButton(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.CANCLE), new PromptButtonListener() {

            @Override
            public void onClick(PromptButton promptButton) {
                infoDialog.dismiss();
            }
        }), confirm);
    }
}
