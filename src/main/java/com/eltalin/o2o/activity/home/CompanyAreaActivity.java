/*
 * Shows the goods list for the shop id saved in preferences, with a status view that moves between
 * loading, content, empty and error, plus pull-to-refresh. Tapping an item opens the goods details
 * screen. The add-to-cart button loads the goods specs and shows them in a pop-up, and another
 * button opens a discount dialog. Quantity changes from the adapter reach updateGoods. That method
 * copies the cart bean, reuses the mark id of the matching local database row, sets the limit
 * count, saves the row and posts cart events. Limited-purchase changes first pass through
 * getHasBuyCount, which asks the server how many have already been bought. After the first
 * successful load, each onResume reloads the list.
 */
package com.eltalin.o2o.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.GoodsBean;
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
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.adapter.CompanyAreaGoodsAdapter;
import com.eltalin.o2o.factory.DialogFactory;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业专区
 */
public class CompanyAreaActivity extends EgglaBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This container is passed to the spec pop-up helper in getGoodsDetail.
     */
    private LinearLayout activityNewuserfreeLlContainer;
    private RecyclerView activityNewuserfreeRv;

    private SwipeRefreshLayout contentView;
    private MultipleStatusView multipleStatusView;//列表状态

    /**
     * This flag becomes true only after a successful status-1 response and is never reset. From
     * then on, every return to the screen reloads the list.
     */
    private boolean isNeedRefresh = false;//回到这个页面时是否需要刷新列表数据

    private CompanyAreaGoodsAdapter companyAreaGoodsAdapter;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newuserfree;
    }

    @Override
    public void initView() {
        activityNewuserfreeLlContainer = (LinearLayout) findViewById(R.id.activity_newuserfree_ll_container);
        activityNewuserfreeRv = (RecyclerView) findViewById(R.id.activity_newuserfree_rv);

        activityNewuserfreeRv.setLayoutManager(new LinearLayoutManager(this));
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // The SwipeRefreshLayout id comes from another module's R class.
        contentView = (SwipeRefreshLayout) findViewById(com.eltalin.signin.R.id.content_view);
        contentView.setOnRefreshListener(this);

        // Retry puts the view back into loading before it re-requests, so the error state does not
        // stay on screen while waiting.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initGoodsList();
            }
        });

        // The loading state stays until a response moves it to content, empty or error.
        multipleStatusView.showLoading();//初始化时显示加载中的状态
    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.Company_Area);
        setTitleBg(com.eltalin.common.R.color.colorPrimary);
        initGoodsList();
    }

    /**
     * 获取企业专区商品列表
     */
    private void initGoodsList() {
        String userSelectLocationShopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        // With no saved shop id, the method returns before any request. The status view and the
        // refresh spinner are left as they are.
        if (!ValidateUtil.isNotNull(userSelectLocationShopId)) {
            return;
        }

        // The same "8" goods type is also put into the detail bundle and sent in getGoodsDetail.
        ApiHomeActions.getShopGoodsList(userSelectLocationShopId, "1", "", "8", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The spinner is stopped before parsing, so it stops even when parsing throws.
                stopRefresh();

                try {
                    GoodsBean goodsBean = new Gson().fromJson(responseInfo.result, GoodsBean.class);
                    if (goodsBean != null) {
                        if (goodsBean.getStatus() != null && (goodsBean.getStatus() - 1) == 0 && goodsBean.getData() != null) {
                            List<GoodsBean.DataBean.GoodsListBean> goodsBeanList = new ArrayList<>();
                            // The goods of all data groups are merged into one list, skipping null
                            // groups and empty goods lists. For example, groups with 2, 0 and 3
                            // goods give 5 rows.
                            for (GoodsBean.DataBean dataBean : goodsBean.getData()) {
                                if (dataBean != null && ValidateUtil.isAbsList(dataBean.getGoodsList())) {
                                    goodsBeanList.addAll(dataBean.getGoodsList());
                                }
                            }
                            isNeedRefresh = true;
                            initAdaapter(goodsBeanList);
                        } else {
                            // A parsed response without success status shows the error state and
                            // the server's error text. A null parse result changes nothing on
                            // screen.
                            multipleStatusView.showError();
                            ToastUtils.showShort(goodsBean.getError());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                stopRefresh();
                multipleStatusView.showError();
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * The state is content when the list has items and empty otherwise. The adapter and its
     * listeners are created only on the first call. Later calls just swap in the new data.
     */
    private void initAdaapter(List<GoodsBean.DataBean.GoodsListBean> data) {
        if (ValidateUtil.isAbsList(data)) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
        if (companyAreaGoodsAdapter == null) {
            companyAreaGoodsAdapter = new CompanyAreaGoodsAdapter(data);
            companyAreaGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read from the adapter's current data, so the position matches
                    // the list shown after a refresh.
                    GoodsBean.DataBean.GoodsListBean dataBean = companyAreaGoodsAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", dataBean.getShopId());
                    bundle.putLong("categoryId", dataBean.getCategoryId());
                    bundle.putLong("goodsId", dataBean.getId());
                    // These bundle keys are the values the goods details screen is given for the
                    // tapped item.
                    bundle.putString("goodType", "8");
                    EgglaStartActivityUtil.gotoGoodsDetails(CompanyAreaActivity.this, bundle);
                }
            });

            companyAreaGoodsAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean product, int type) {
                    // A plain quantity change goes straight to updateGoods, which saves it and
                    // posts the events.
                    updateGoods(product, type, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                    // The limited-purchase callback checks the purchase count before saving. Its
                    // third parameter is not read here.
                    getHasBuyCount(product, product.getCanBuyType(), type);
                }

                @Override
                public void delShop(Long shopId) {

                }
            });

            companyAreaGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsBean.DataBean.GoodsListBean dataBean = companyAreaGoodsAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.ll_btn_sel://加入购物车 Add to shopping cart
                            // Adding to the cart does not change the cart directly. It fetches the
                            // specs so the pop-up can collect the choice.
                            getGoodsDetail(dataBean.getShopId(), dataBean.getCategoryId(), dataBean.getId());
                            break;
                        case R.id.eggla_item_goodclasslist_tv_buymore://查看优惠信息
                            DialogFactory.showCompanyDiscountInfoDialog(mContext, dataBean.getGoodsPriceNumberList());
                            break;
                    }
                }
            });
            activityNewuserfreeRv.setAdapter(companyAreaGoodsAdapter);
        } else {
            // The adapter instance and its listeners are kept. Only its data is replaced and
            // redrawn.
            companyAreaGoodsAdapter.setNewData(data);
            companyAreaGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取商品规格详情,弹框显示出来
     * Get product specification details and display them in frame
     *
     * @param shopId
     * @param categoryId
     * @param goodsId
     */
    private void getGoodsDetail(final Long shopId, final Long categoryId, Long goodsId) {
        // The Long ids are sent as strings through concatenation.
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", "8", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean goodsInfoBean;
                try {
                    // A parse exception is logged and no pop-up is shown.
                    goodsInfoBean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ShowSpecsGoodsPopWindowsUtil showSpecsGoodsPopWindowsUtil;
                // A missing status or a null parse result shows no pop-up.
                if (goodsInfoBean != null && goodsInfoBean.getStatus() != null && 1 == goodsInfoBean.getStatus() && goodsInfoBean.getInfo() != null && goodsInfoBean.getInfo().getShopInfo() != null) {
                    try {
                        showSpecsGoodsPopWindowsUtil = new ShowSpecsGoodsPopWindowsUtil();
                        // Any exception thrown while building or showing the pop-up is caught and
                        // logged, so a bad payload does not close the screen.
                        showSpecsGoodsPopWindowsUtil.showSpec(goodsInfoBean, CompanyAreaActivity.this
                                , activityNewuserfreeLlContainer
                                , 0, SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId
                                , 2, sysCommon.getMoneyFlag(CompanyAreaActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request shows no pop-up and no message.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 更新当前选中的商品到购物车服务表中
     *
     * @param shopCarBean
     * @param type
     * @param updateDB      是否写入本地数据库
     * @param sendEventBus
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean updateDB, boolean sendEventBus) {
        // The method returns without saving or posting when the bean is null, when no shop info is
        // cached, or when that info has no InfoBean.
        if (shopCarBean == null) {
            return;
        }

        // markId starts at 0. It is replaced below by the mark id of a stored row that matches on
        // shop, goods, specs, attribute values and user name.
        int markId = 0;
        ShopInfoBean mShopCarInfoBean = EgglaDataUtils.getShopInfoBean();
        if (mShopCarInfoBean == null) {
            return;
        }

        ShopInfoBean.InfoBean info = mShopCarInfoBean.getInfo();
        if (info == null) {
            return;
        }
        // Null or empty attribute values become "", so the database lookup and the stored value
        // use the same form.
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            goodsAttrVals = shopCarBean.goodsAttrVals;
        }
        // A fresh bean is filled field by field instead of reusing the incoming one. Its type is
        // always set to 1, and its localized shop name comes from the cached shop info, not from
        // the incoming bean.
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
        product.setFreeYunFei(shopCarBean.getFreeYunFei());//配送费减免字段传值
        product.setFixedCost(shopCarBean.getFixedCost());//固定价格
        product.setWithinDistance(shopCarBean.getWithinDistance());//范围内
        product.setOneKmCost(shopCarBean.getOneKmCost());//每公里价格


        product.setGroup(shopCarBean.isGroup());//拼团
        product.setExpectDeliveryTime(shopCarBean.getExpectDeliveryTime());//期望配送时间
        product.setOriginalPrice(shopCarBean.getOriginalPrice());
        product.setWeight(shopCarBean.getWeight());//设置商品重量
        product.setWithinWeight(shopCarBean.getWithinWeight());//范围内重量
        product.setFixedWeightCost(shopCarBean.getFixedWeightCost());//固定重量对应价格
        product.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());//1公斤重量对应价格
        product.setSchoolName(shopCarBean.getSchoolName());//设置schoolName
        product.setAgentId(shopCarBean.getAgentId());
        product.setCanBuyCount(shopCarBean.getCanBuyCount());
        product.setCanBuyType(shopCarBean.getCanBuyType());
        product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
        product.setCheckStock(shopCarBean.getCheckStock());
        product.setStock(shopCarBean.getStock());
        product.setCloudGoodType(shopCarBean.getCloudGoodType());
        // The price-number JSON is copied only when it is non-empty. Any exception from the setter
        // is ignored.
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

        //限购数量处理
        if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
            product.setLimitCount(shopCarBean.getLimitCount());
        } else {
            product.setLimitCount(-1);
        }

        // Both callers in this class pass true for updateDB and sendEventBus.
        if (updateDB) {
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
        }

        if (sendEventBus) {
            // The product is tagged with this class's name before event 51 carries the change type
            // and product, and event 106 follows it.
            product.setFromPageName(getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));
            EventBus.getDefault().post(new CommonEvent(106));//购物车数量
        }
    }

    /**
     * 获取当前商品的已购买总数量
     *
     * @param product
     * @param type    加入还是去掉商品数量
     */
    private void getHasBuyCount(final ShopCarBean product, final Integer canBuyType, final int type) {
        // A type of 1 maps to flag 0 and a type of 2 to flag 1. Any other value leaves the flag at
        // 0.
        int todayFlag = 0;
        if (canBuyType == 1) {
            todayFlag = 0;
        }
        if (canBuyType == 2) {
            todayFlag = 1;
        }
        ApiOrderActions.getGoodsHasBuyCount("" + product.getGoodsId(), "" + todayFlag, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus() && bean.getInfo() != null) {
                        if (canBuyType != null && canBuyType != 0) {
                            // The purchased count is parsed from the string form of info. For
                            // example, with canBuyTimes 3, a count of 3 shows the limit toast and
                            // sets the limit to 0, while a count of 2 sets the limit to
                            // canBuyCount.
                            if (Integer.valueOf(bean.getInfo().toString()) >= product.getCanBuyTimes()) {
                                ToastUtil.showToast(CompanyAreaActivity.this, com.eltalin.common.R.string.Restricted_purchases_reached);
                                product.setLimitCount(0);
                            } else {
                                product.setLimitCount(product.getCanBuyCount());
                            }
                        } else {
                            // This is the same -1 that updateGoods gives goods without a purchase
                            // type.
                            product.setLimitCount(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs after the try block whatever its outcome. On a bad response the
                // product keeps the limit count it already had, and updateGoods copies that value
                // for limited goods.
                updateGoods(product, type, true, true);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure still saves the change, using the product's existing limit
                // count.
                updateGoods(product, type, true, true);
            }
        });
    }

    private void stopRefresh() {
        // The spinner is cleared only when it is currently refreshing, so calls from a normal load
        // have no effect on it.
        if (null != contentView && contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads only after at least one successful load.
        if (isNeedRefresh) {
            initGoodsList();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same request, and its result replaces the adapter data.
        initGoodsList();
    }
}
