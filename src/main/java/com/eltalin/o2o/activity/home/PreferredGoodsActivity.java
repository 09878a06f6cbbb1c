/*
 * Lists preferred goods for the user's selected city and location, and lets a row be opened, have
 * its specs picked or be added to the shopping cart. initGoodsList fetches the list, and
 * initAdaapter creates the adapter on the first success. It wires item taps to goods details, the
 * spec button to getGoodsDetail and the adapter's cart callbacks to updateGoods. A cart change for
 * a purchase-limited item first goes through getHasBuyCount, which sets the item's limit from the
 * server's bought count and then calls updateGoods. updateGoods copies the item into a fresh
 * ShopCarBean, reuses the markId of a matching stored row, saves it through SysDBUtils and
 * announces it on EventBus.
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
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.home.PreferenceGoodsListBean;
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
import com.eltalin.o2o.adapter.PreferredGoodsAdapter;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 优选商品
 */
public class PreferredGoodsActivity extends EgglaBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView activityNewuserfreeRv;
    /**
     * Null until the first successful load; initAdaapter creates and wires it once and afterwards
     * only replaces its data.
     */
    private PreferredGoodsAdapter companyAreaGoodsAdapter;
    private SwipeRefreshLayout contentView;
    private MultipleStatusView multipleStatusView;
    /**
     * The view the spec popup is anchored to in getGoodsDetail.
     */
    private LinearLayout activityNewuserfreeLlContainer;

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
        contentView = (SwipeRefreshLayout) findViewById(com.eltalin.signin.R.id.content_view);
        contentView.setOnRefreshListener(this);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initGoodsList();
            }
        });
        // Starts in the loading state; a request result or the retry button replaces it.
        multipleStatusView.showLoading();
    }

    @Override
    public void initData() {
        setCurrentTitle(com.eltalin.common.R.string.Preferred_area);
        initGoodsList();
    }

    private void initGoodsList() {
        // A request is sent only when a selected city is stored. The lat and lng read next come
        // from the same preferences and are passed on as strings.
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        if (!TextUtils.isEmpty(city)) {
            String lat = SharePreferenceMethodUtils.getUserSelectedLat();
            String lng = SharePreferenceMethodUtils.getUserSelectedLng();
            ApiHomeActions.getPreferenceGoodsList(city, lat, lng, "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    stopRefresh();
                    DebugUtils.print("获取优选商品" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    PreferenceGoodsListBean bean = gson.fromJson(responseInfo.result, PreferenceGoodsListBean.class);
                    // Status 1 with non-null data is the only success. Any other answer switches
                    // to the error view, which offers retry, and toasts the server's error text.
                    if (bean.getStatus() != null && 1 == bean.getStatus() && bean.getData() != null) {
                        initAdaapter(bean.getData());
                    } else {
                        multipleStatusView.showError();
                        ToastUtils.showShort(bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    stopRefresh();
                    // A failed request shows the error view and a fixed network-error toast, even
                    // when a list is already on screen.
                    multipleStatusView.showError();
                    ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
                }
            });
        }
    }


    private void initAdaapter(List<PreferenceGoodsListBean.DataBean> data) {

        // The content or empty view is chosen before the adapter is built or refilled, so a reload
        // with no goods shows the empty view.
        if (ValidateUtil.isAbsList(data)) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
        if (companyAreaGoodsAdapter == null) {
            companyAreaGoodsAdapter = new PreferredGoodsAdapter(data);
            companyAreaGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PreferenceGoodsListBean.DataBean dataBean = companyAreaGoodsAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", dataBean.getShopId());
                    bundle.putLong("categoryId", dataBean.getCategoryId());
                    bundle.putLong("goodsId", dataBean.getId());
                    EgglaStartActivityUtil.gotoGoodsDetails(PreferredGoodsActivity.this, bundle);
                }
            });

            // The adapter reports cart changes through these callbacks. The two-argument form
            // saves and broadcasts at once. The three-argument form first checks the bought count
            // through getHasBuyCount, passing the item's own canBuyType.
            companyAreaGoodsAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean product, int type) {
                    updateGoods(product, type, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                    getHasBuyCount(product, product.getCanBuyType(), type);
                }

                @Override
                public void delShop(Long shopId) {

                }
            });

            companyAreaGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child clicks also read the row from the adapter's current data. Only the
                    // ll_btn_sel button reacts, by loading that item's details for the spec
                    // picker.
                    PreferenceGoodsListBean.DataBean dataBean = companyAreaGoodsAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.ll_btn_sel:
                            getGoodsDetail(dataBean.getShopId(), dataBean.getCategoryId(), dataBean.getId());
                            break;
                    }
                }
            });

            activityNewuserfreeRv.setAdapter(companyAreaGoodsAdapter);
        } else {
            companyAreaGoodsAdapter.setNewData(data);
            companyAreaGoodsAdapter.notifyDataSetChanged();
        }
    }

    private void getGoodsDetail(final Long shopId, final Long categoryId, final Long id) {
        // The Long ids are turned into strings by concatenation, so each is sent as its decimal
        // text.
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", id + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SingleGoodsBean bean = gson.fromJson(responseInfo.result, SingleGoodsBean.class);
                // The popup opens only when the status is 1 and both the info and its shop info
                // are present; otherwise, and when the request fails, nothing is shown to the
                // user.
                if (1 == bean.getStatus() && bean.getInfo() != null) {
                    if (null != bean.getInfo().getShopInfo()) {
                        try {
                            ShowSpecsGoodsPopWindowsUtil utils = new ShowSpecsGoodsPopWindowsUtil();
                            // The popup is anchored to the list container and is given the stored
                            // user name, the row's category and shop ids, and the money flag from
                            // sysCommon. Any exception it throws is only logged.
                            utils.showSpec(bean, PreferredGoodsActivity.this, activityNewuserfreeLlContainer, 0, SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId, 2, sysCommon.getMoneyFlag(PreferredGoodsActivity.this));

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
     * 更新购物车商品信息
     *
     * @param shopCarBean //更新的商品信息
     * @param type        //类型
     * @param updateDB    //是否更新数据库
     * @param sendEventBus //是否发送通知
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean updateDB, boolean sendEventBus) {
        // A null item is ignored. So is any call made while EgglaDataUtils holds no shop info or
        // that info's body is null; the shop info is read here only for shopNameLang.
        if (shopCarBean != null) {
            // markId starts at 0 and is replaced below by the stored row's markId when a matching
            // row is found.
            int markId = 0;
            ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
            if (shopInfoBean != null) {
                ShopInfoBean.InfoBean infoBean = shopInfoBean.getInfo();
                if (infoBean != null) {
                    // Null or empty attribute values become an empty string, and the same value is
                    // used both for the copy and for the database lookup below.
                    String goodsAttrvals = "";
                    if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
                        goodsAttrvals = shopCarBean.goodsAttrVals;
                    }
                    String userName = shopCarBean.getUsername();
                    // A fresh ShopCarBean is filled from the incoming one, so only the fields
                    // copied here and the values set here reach the database and the event.
                    ShopCarBean product = new ShopCarBean();

                    product.setNumber(shopCarBean.getNumber());
                    product.setMarkId(markId);
                    product.setUsername(userName);
                    product.setShopId(shopCarBean.getShopId());
                    product.setShopName(shopCarBean.getShopName());
                    // The copy's type is always 1, whatever the incoming item holds.
                    product.setType(1);
                    product.setCategoryId(shopCarBean.getCategoryId());
                    product.setGoodsId(shopCarBean.getGoodsId());
                    product.setSpecsId(shopCarBean.getSpecsId());
                    product.setIsZhekou(shopCarBean.getIsZhekou());

                    // A null spec name is stored as an empty string.
                    if (shopCarBean.getSpecsName() != null) {
                        product.setSpecsName(shopCarBean.getSpecsName());//规格名字
                    } else {
                        product.setSpecsName("");
                    }
                    product.goodsAttrVals = goodsAttrvals;

                    product.setShopName(shopCarBean.getShopName());
                    product.setShopNameLang(ValidateUtil.isNotNull(infoBean.getShopNameLang()) ? infoBean.getShopNameLang() : "");
                    product.setImageUrl(shopCarBean.getImageUrl());
                    product.setImageUrlB(shopCarBean.getImageUrlB());
                    product.setGoodsName(shopCarBean.getGoodsName());
                    product.setPrice(shopCarBean.getPrice());//现价
                    product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());

                    product.setIsPeisong(shopCarBean.getIsPeisong());//是否开启配送
                    product.setIsDaodian(shopCarBean.getIsDaodian());//是否支持到店自取
                    // Yunfei and startFree are stored as strings built by concatenation.
                    product.setYunfei(shopCarBean.getYunfei() + "");
                    product.setStartFree(shopCarBean.getStartFree() + "");
                    product.setLat(shopCarBean.getLat());//纬度
                    product.setLng(shopCarBean.getLng());//经度
                    product.setStock(shopCarBean.getStock());//库存
                    product.setSchoolId(shopCarBean.getSchoolId());//校园Id
                    product.setPacketPrice(shopCarBean.getPacketPrice());//打包费
                    product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());//商品打包费
                    product.setAppointAfterTime(shopCarBean.getAppointAfterTime());
                    product.setAppointAfterDate(shopCarBean.getAppointAfterDate());
                    product.setIsAppointment(shopCarBean.getIsAppointment());//是否可预约送达
                    product.setFreeYunFei(shopCarBean.getFreeYunFei());//免运费标识
                    product.setFixedCost(shopCarBean.getFixedCost());//基础费用
                    product.setWithinDistance(shopCarBean.getWithinDistance());//标准里程内
                    product.setOneKmCost(shopCarBean.getOneKmCost());//标准里程费用
                    product.setGroup(shopCarBean.isGroup());//是否拼团


                    product.setExpectDeliveryTime(shopCarBean.getExpectDeliveryTime());
                    product.setOriginalPrice(shopCarBean.getOriginalPrice());
                    product.setWeight(shopCarBean.getWeight());
                    product.setWithinWeight(shopCarBean.getWithinWeight());
                    product.setFixedWeightCost(shopCarBean.getFixedWeightCost());
                    product.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());
                    product.setSchoolName(shopCarBean.getSchoolName());
                    product.setAgentId(shopCarBean.getAgentId());
                    product.setCanBuyCount(shopCarBean.getCanBuyCount());//可购买数量
                    product.setCanBuyType(shopCarBean.getCanBuyType());//购买数量类型
                    product.setCanBuyTimes(shopCarBean.getCanBuyTimes());//可购买次数
                    product.setCheckStock(shopCarBean.getCheckStock());//是否检查剩余库存
                    product.setStock(shopCarBean.getStock());//剩余库存
                    product.setCloudGoodType(shopCarBean.getCloudGoodType());
                    // The price-number JSON is copied only when it passes ValidateUtil.isNotNull,
                    // and any exception from the setter is swallowed.
                    if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
                        try {
                            product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
                        } catch (Exception e) {
                        }
                    }

                    // The lookup matches shop, goods, spec id and attribute values, together with
                    // the user name read from preferences rather than the item's own username.
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrvals, SharePreferenceMethodUtils.getShareUserName());

                    // Only the first match's markId is taken, so the saved copy carries the id of
                    // the row already stored for this item.
                    if (null != list && list.size() > 0 && list.get(0) != null) {
                        product.setMarkId(list.get(0).getMarkId());
                    }
                    // For example, canBuyType 2 with limitCount 3 keeps 3, which may be the value
                    // getHasBuyCount has just set, while canBuyType 0 or null gives -1.
                    if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
                        product.setLimitCount(shopCarBean.getLimitCount());
                    } else {
                        product.setLimitCount(-1);
                    }


                    // Every call in this class passes true for both flags, so each cart change is
                    // saved and then broadcast.
                    if (updateDB) {
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
                    }

                    if (sendEventBus) {
                        // The page name is set after the save, just before posting.
                        product.setFromPageName(this.getClass().getName());
                        // Two events are posted in order: key 51 carrying the callback's type and
                        // the copy, then key 106 carrying only its key.
                        EventBus.getDefault().post(new CommonEvent(51, type, product));
                        EventBus.getDefault().post(new CommonEvent(106));
                    }

                }
            }
        }
    }

    private void getHasBuyCount(final ShopCarBean product, final Integer canBuyType, final int type) {
        // canBuyType 1 -> 0, 2 -> 1
        int limitType = 0;
        // Any other non-null canBuyType keeps limitType 0.
        if (canBuyType == 1) {
            limitType = 0;
        }
        if (canBuyType == 2) {
            limitType = 1;
        }
        // The bought count is queried by goods id and limitType. Both the success and the failure
        // path end by calling updateGoods.
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", limitType + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    Gson gson = new Gson();
                    HasBuyCountBean bean = gson.fromJson(responseInfo.result, HasBuyCountBean.class);

                    if (1 == bean.getStatus() && bean.getInfo() != null) {
                        // For example, canBuyTimes 2 with a bought count of 2 toasts and sets
                        // limitCount 0. A count of 1 with canBuyCount 5 sets limitCount 5.
                        // canBuyType 0 sets -1.
                        if (canBuyType != null && canBuyType != 0) {
                            // The info object is read through its string form; text that is not an
                            // integer throws, is caught below, and leaves limitCount unchanged.
                            int hasBuyCount = Integer.valueOf(bean.getInfo().toString());
                            if (hasBuyCount >= product.getCanBuyTimes()) {
                                ToastUtil.showToast(PreferredGoodsActivity.this, com.eltalin.common.R.string.Restricted_purchases_reached);
                                product.setLimitCount(0);
                            } else {
                                product.setLimitCount(product.getCanBuyCount());
                            }

                        } else {
                            product.setLimitCount(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so a parse failure still saves and broadcasts the item
                // with its previous limitCount.
                updateGoods(product, type, true, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a failed request, the item is saved with the limitCount it arrived with.
                updateGoods(product, type, true, true);
            }
        });
    }


    private void stopRefresh() {
        // Only acts while the refresh spinner is showing.
        if (contentView != null && contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the request again without showing the loading view, so the list
        // stays visible until the answer arrives.
        initGoodsList();
    }
}
