/*
 * Implements a goods search screen. The keyword can come from the launching intent, the keyboard's
 * search action or a tapped history chip. Each search stores the box text in one preference string
 * joined by "=" and queries the goods of the user's selected location shop. Results fill a
 * two-column staggered grid, and the status view switches between content, empty and error.
 * Pull-to-refresh, retry and onResume repeat the query with the current mKeyWords. Cart changes
 * from the result adapter become a ShopCarBean filled with shop delivery data, which is saved to
 * the local database and posted on EventBus, sometimes after a server check of how many units were
 * already bought.
 */
package com.eltalin.o2o.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.utils.goods.ShowSpecsGoodsPopWindowsUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.common.widget.flowlayout.FlowLayoutItem;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.adapter.EgglaSearchGoodsAdapter;
import com.eltalin.o2o.bean.EgglaSearchBean;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Handles its own click and pull-to-refresh callbacks, so initListener passes this activity as the
 * listener for the back, clear-search and clear-history buttons and the refresh layout.
 */
public class EgglaSearchActivity extends EgglaBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout egglaActivityLlContainer;
    private LinearLayout egglaActivitySearchLayoutTop;
    private ImageView egglaActivitySearchTvBack;
    private EditText egglaActivitySearchEtSearchContent;
    private ImageView egglaActivitySearchImgClearsearch;
    private LinearLayout egglaActivitySearchLayoutHistory;
    private ImageView egglaActivitySearchImgClearhistory;
    private AutoFlowLayout egglaActivitySearchFlHistory;
    private LinearLayout egglaActivitySearchLayoutSearchdata;
    private MultipleStatusView multipleStatusView;
    private SwipeRefreshLayout contentView;
    private RecyclerView egglaActivitySearchRvSearchdata;

    /**
     * The term every searchShop call sends. It is set from the intent, the keyboard search action
     * or a history chip, and can become null when the intent has no extra, which is why its uses
     * are guarded by ValidateUtil.isNotNull.
     */
    private String mKeyWords = "";
    /**
     * Holds the de-duplicated, reversed history in the same order the chips were added, because
     * the chip click listener looks up the tapped term by position in this list.
     */
    private ArrayList<String> historyList;
    /**
     * Created on the first non-empty result and reused afterwards, so its listeners are attached
     * only once.
     */
    private EgglaSearchGoodsAdapter egglaSearchGoodsAdapter;

    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDatas and initListener use the view fields, so those fields must already be bound by
        // initView when these calls run.
        super.onCreate(savedInstanceState);
        initDatas();
        initListener();
    }

    /**
     * Does nothing when no keyword was passed. Otherwise it fills the search box, runs the query
     * and swaps the history panel for the results panel.
     */
    private void initDatas() {
        initExtras();
        if(ValidateUtil.isNotNull(mKeyWords)){
            addHistory();
            egglaActivitySearchEtSearchContent.setText(mKeyWords);
            searchShop();
            egglaActivitySearchLayoutHistory.setVisibility(View.GONE);
            egglaActivitySearchLayoutSearchdata.setVisibility(View.VISIBLE);
        }
    }

    private void initExtras() {
        // getStringExtra returns null when the extra is absent, so mKeyWords may be null after
        // this call.
        mKeyWords = getIntent().getStringExtra(Extras.SEARCH_WORDS);
    }


    /**
     * Holds the intent key that callers use to open this screen with a keyword already filled in.
     */
    public class Extras {
        public static final String SEARCH_WORDS = "searchWords";
    }

    private void initListener() {
        contentView.setOnRefreshListener(this);
        egglaActivitySearchTvBack.setOnClickListener(this);
        egglaActivitySearchImgClearhistory.setOnClickListener(this);
        egglaActivitySearchImgClearsearch.setOnClickListener(this);
        egglaActivitySearchEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. The listener still returns
                // true for every action, so other editor actions are consumed too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Records the box text before mKeyWords is updated, so history and query both
                    // use the text as typed.
                    addHistory();
                    mKeyWords = GetTextUtil.getTextViewText(egglaActivitySearchEtSearchContent);
                    searchShop();
                    egglaActivitySearchLayoutHistory.setVisibility(View.GONE);
                    egglaActivitySearchLayoutSearchdata.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        egglaActivitySearchEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the box becomes empty, whether by deleting text or by the clear button
                // setting "", the results and the clear icon are hidden and the history panel is
                // rebuilt from storage.
                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 0) {
                    egglaActivitySearchLayoutSearchdata.setVisibility(View.GONE);
                    egglaActivitySearchImgClearsearch.setVisibility(View.GONE);
                    initHistoryDatas();
                } else {
                    egglaActivitySearchImgClearsearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading state first so the error view does not stay on screen while
                // the same keyword is requested again.
                multipleStatusView.showLoading();
                searchShop();
            }
        });
    }

    /**
     * Rebuilds the history chips from the stored string. An empty string hides the history panel
     * and leaves the results panel as it is.
     */
    private void initHistoryDatas() {
        String history = SharePreferenceMethodUtils.getEgglaSearchHistory();
        if (TextUtils.isEmpty(history)) {
            egglaActivitySearchLayoutHistory.setVisibility(View.GONE);
        } else {
            egglaActivitySearchLayoutHistory.setVisibility(View.VISIBLE);
            egglaActivitySearchLayoutSearchdata.setVisibility(View.GONE);
            // Splitting on "=" means a term that itself contains "=" appears as several chips. For
            // example "milk=tea=milk" gives [milk, tea, milk], which de-duplication turns into
            // [milk, tea] and reversal into [tea, milk].
            String[] historyArray = history.split("=");
            // Removes any line limit so every stored term is shown.
            egglaActivitySearchFlHistory.setMaxLines(Integer.MAX_VALUE);
            // Needed because this method runs again on every clear of the box; without it the
            // chips would be appended a second time.
            egglaActivitySearchFlHistory.clearViews();
            historyList = getHistoryList(historyArray);
            Collections.reverse(historyList);
            for (String str : historyList) {
                FlowLayoutItem item = new FlowLayoutItem(this);
                item.setItemBG(Color.WHITE);
                item.setItemText(str);
                egglaActivitySearchFlHistory.addView(item);
            }

            // The position given here indexes historyList, so the chips and the list must be built
            // in the same pass, as the loop above does.
            egglaActivitySearchFlHistory.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    egglaActivitySearchLayoutHistory.setVisibility(View.GONE);
                    egglaActivitySearchLayoutSearchdata.setVisibility(View.VISIBLE);
                    mKeyWords = historyList.get(position);
                    egglaActivitySearchEtSearchContent.setText(mKeyWords);
                    searchShop();

                }
            });
        }
    }

    //去除list中重复string
    private ArrayList<String> getHistoryList(String[] history) {
        // LinkedHashSet keeps the first occurrence of each term and its order, so a repeated term
        // stays at the place where it first appeared before the list is reversed.
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (int i = 0; i < history.length; i++) {
            set.add(history[i]);
        }
        return new ArrayList<>(set);
    }


    /**
     * Repeats the search whenever a keyword is set, which refreshes stock and cart state after
     * returning from another screen. On first start the query runs both from onCreate and from
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(ValidateUtil.isNotNull(mKeyWords)) {
            searchShop();
        }
    }

    /**
     * Requests nothing when no location shop id is stored, and in that case the status view and
     * the refresh indicator are left unchanged.
     */
    private void searchShop() {
        String shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (!TextUtils.isEmpty(shopId)) {
            ApiOrderActions.getMallGoodsSearch(shopId + "", "", "", mKeyWords, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The refresh spinner is stopped first so it ends whatever the outcome is.
                    stopRefresh();
                    LogUtils.eTag("Eggla搜索", responseInfo.result);
                    Gson gson = new Gson();
                    EgglaSearchBean bean = gson.fromJson(responseInfo.result, EgglaSearchBean.class);
                    // Status 1 with at least one goods item shows the content. Status 1 with a
                    // null info or an empty or null goods list shows the empty view. Any other
                    // status shows the error view and a toast with the server's error text.
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            List<EgglaSearchBean.InfoBean.GoodsBean> listGoods = bean.getInfo().getGoods();
                            if (listGoods != null && listGoods.size() > 0) {
                                initAdapter(listGoods);
                                multipleStatusView.showContent();
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            multipleStatusView.showEmpty();
                        }
                    } else {
                        multipleStatusView.showError();
                        ToastUtil.showToast(EgglaSearchActivity.this, bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    stopRefresh();
                    multipleStatusView.showError();
                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                }
            });
        }
    }

    /**
     * Fetches one product's details to show the spec-selection popup, anchored to the root
     * container, for adding to the cart. Only a network failure gives feedback. A non-1 status or
     * missing shop info shows nothing, and exceptions thrown while building the popup are printed
     * and dropped.
     */
    private void getGoodsDetail(final Long shopId, final Long categoryId, final Long goodsId) {
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean goodsBean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == goodsBean.getStatus()) {
                    if (goodsBean.getInfo() != null && goodsBean.getInfo().getShopInfo() != null) {
                        try {
                            ShowSpecsGoodsPopWindowsUtil util = new ShowSpecsGoodsPopWindowsUtil();
                            util.showSpec(goodsBean, EgglaSearchActivity.this, egglaActivityLlContainer, 0,
                                    SharePreferenceMethodUtils.getShareUserName(), categoryId, shopId, 2, getResources().getString(com.eltalin.common.R.string.currency));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(EgglaSearchActivity.this, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * The first call creates the adapter, attaches its listeners and sets it on the list. Later
     * calls only swap the data, so listeners are never attached twice.
     */
    private void initAdapter(List<EgglaSearchBean.InfoBean.GoodsBean> listGoods) {
        if (egglaSearchGoodsAdapter == null) {
            egglaSearchGoodsAdapter = new EgglaSearchGoodsAdapter(listGoods);
            egglaSearchGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from adapter.getData() at click time, so the position maps to the
                    // current result list even after a refresh replaced it.
                    EgglaSearchBean.InfoBean.GoodsBean goodsBean = egglaSearchGoodsAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", goodsBean.getShopId());
                    bundle.putLong("categoryId", goodsBean.getCategoryId());
                    bundle.putLong("goodsId", goodsBean.getId());
                    EgglaStartActivityUtil.gotoGoodsDetails(EgglaSearchActivity.this, bundle);
                }
            });

            egglaSearchGoodsAdapter.setOnCallBackListener(new onCallBackListener() {
                @Override
                public void updateProduct(ShopCarBean shopCarBean, int number) {
                    updateGoods(shopCarBean, number, true, true);
                }

                @Override
                public void updateProduct(ShopCarBean shopCarBean, int number, boolean isXianGou) {
                    getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), number);
                }

                @Override
                public void delShop(Long id) {

                }
            });

            egglaSearchGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    EgglaSearchBean.InfoBean.GoodsBean goodsBean = egglaSearchGoodsAdapter.getData().get(position);
                    switch (view.getId()){
                        // Company users get no action from this button. For others, a stored style
                        // flag of "1" opens the full details page with the same bundle as an item
                        // click, and any other value opens the spec popup through getGoodsDetail.
                        case R.id.ll_btn_sel:
                            if (!EgglaDataUtils.isCompanyUser()) {
                                if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("shopId", goodsBean.getShopId());
                                    bundle.putLong("categoryId", goodsBean.getCategoryId());
                                    bundle.putLong("goodsId", goodsBean.getId());
                                    EgglaStartActivityUtil.gotoGoodsDetails(EgglaSearchActivity.this, bundle);
                                } else {
                                    getGoodsDetail(goodsBean.getShopId(), goodsBean.getCategoryId(), goodsBean.getId());
                                }
                            }
                            break;
                    }
                }
            });
            egglaActivitySearchRvSearchdata.setAdapter(egglaSearchGoodsAdapter);
        } else {
            egglaSearchGoodsAdapter.setNewData(listGoods);
            egglaSearchGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new cart bean from the adapter's bean plus the shop-level delivery and pricing
     * settings from EgglaDataUtils. It returns silently if the incoming bean, the stored shop data
     * or its info is null.
     */
    private void updateGoods(ShopCarBean shopCarBean, int number, boolean isUpdateToDb, boolean isSendEventBus) {
        if (shopCarBean == null) return;
        // Starts at 0 and is replaced below by the markId of a matching database row, so an item
        // already in the cart carries its existing id.
        int markId = 0;
        ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
        if (shopInfoBean == null) return;
        ShopInfoBean.InfoBean shopInfo = shopInfoBean.getInfo();
        if (shopInfo == null) return;
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals))
            goodsAttrVals = shopCarBean.goodsAttrVals;
        ShopCarBean shopCar = new ShopCarBean();
        // The saved quantity comes from the bean itself; the number argument is used only in the
        // first posted event.
        shopCar.setNumber(shopCarBean.getNumber());
        shopCar.setMarkId(markId);
        shopCar.setUsername(shopCarBean.getUsername());

        shopCar.setShopId(shopInfo.getId());
        // Set from the shop info here and overwritten by the incoming bean's shop name further
        // down, so the incoming name is the one kept.
        shopCar.setShopName(shopInfo.getShopName());
        shopCar.setType(1);
        shopCar.setCategoryId(shopCarBean.getCategoryId());
        shopCar.setGoodsId(shopCarBean.getGoodsId());
        shopCar.setSpecsId(shopCarBean.getSpecsId());
        shopCar.setIsZhekou(shopCarBean.getIsZhekou());
        if (shopCarBean.getSpecsName() != null)
            shopCar.setSpecsName(shopCarBean.getSpecsName());
        else
            shopCar.setSpecsName("");

        shopCar.goodsAttrVals = goodsAttrVals;
        shopCar.setShopName(shopCarBean.getShopName());
        shopCar.setImageUrl(shopCarBean.getImageUrl());
        shopCar.setImageUrlB(shopCarBean.getImageUrlB());
        shopCar.setGoodsName(shopCarBean.getGoodsName());
        shopCar.setPrice(shopCarBean.getPrice());
        shopCar.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
        shopCar.setIsPeisong(shopInfo.getIsPeiSong());
        shopCar.setIsDaodian(shopInfo.getIsDaoDian());
        shopCar.setYunfei(shopInfo.getYunfei() + "");
        shopCar.setStartFree(shopInfo.getStartFree() + "");
        shopCar.setLat(shopCarBean.getLat());
        shopCar.setLng(shopCarBean.getLng());
        shopCar.setStock(shopCarBean.getStock());
        shopCar.setSchoolId(shopCarBean.getSchoolId());
        shopCar.setPacketPrice(shopCarBean.getPacketPrice());
        shopCar.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
        shopCar.setAppointAfterTime(shopInfo.getAppointAfterTime());
        shopCar.setAppointAfterDate(shopInfo.getAppointAfterDate());
        shopCar.setIsAppointment(shopInfo.getIsAppointment());
        shopCar.setFreeYunFei(shopInfo.getFreeYunFei());
        shopCar.setFixedCost(shopInfo.getFixedCost());
        shopCar.setWithinDistance(shopInfo.getWithinDistance());
        shopCar.setOneKmCost(shopInfo.getOneKmCost());
        shopCar.setGroup(shopCarBean.isGroup());
        shopCar.setExpectDeliveryTime(shopInfo.getExpectDeliveryTime());
        shopCar.setOriginalPrice(shopCarBean.getOriginalPrice());
        shopCar.setWeight(shopCarBean.getWeight());
        shopCar.setWithinWeight(shopInfo.getWithinWeight());
        shopCar.setFixedWeightCost(shopInfo.getFixedWeightCost());
        shopCar.setOneKgWeightCost(shopInfo.getOneKgWeightCost());
        shopCar.setSchoolName(shopCarBean.getSchoolName());
        shopCar.setAgentId(shopCarBean.getAgentId());
        shopCar.setCanBuyCount(shopCarBean.getCanBuyCount());
        shopCar.setCanBuyType(shopCarBean.getCanBuyType());
        shopCar.setCanBuyTimes(shopCarBean.getCanBuyTimes());
        shopCar.setCheckStock(shopCarBean.getCheckStock());
        shopCar.setStock(shopCarBean.getStock());
        shopCar.setCloudGoodType(shopCarBean.getCloudGoodType());
        // The price-number JSON is copied only when present. Any exception from the setter is
        // swallowed and leaves the field unset.
        if(ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
            try {
                shopCar.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
            } catch (Exception e) {

            }
        }

        // Looks up an existing row by shop, goods, spec, attribute values and user name. The shop
        // id for this lookup comes from the incoming bean, while the saved bean's shop id comes
        // from the stored shop info.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), shopCar.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
        if (list != null && list.size() > 0 && list.get(0) != null) {
            shopCar.setMarkId(list.get(0).getMarkId());
        }

        // Only a positive purchase-limit type keeps the incoming limit count, which getHasBuyCount
        // may have just set. A null or non-positive type stores -1.
        if (shopCar.getCanBuyType() != null && shopCar.getCanBuyType() > 0) {
            shopCar.setLimitCount(shopCarBean.getLimitCount());
        } else {
            shopCar.setLimitCount(-1);
        }
        // Both callers in this class pass true for both flags, so every update is saved and
        // broadcast.
        if (isUpdateToDb)
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCar);
        if (isSendEventBus) {
            // Stamps this class name on the bean so event receivers can tell which screen sent the
            // change.
            shopCar.setFromPageName(getClass().getName());
            // The first event carries the requested number and the built bean. The second, with
            // code 106, is posted right after it with no payload.
            EventBus.getDefault().post(new CommonEvent(51, number, shopCar));
            EventBus.getDefault().post(new CommonEvent(106));
        }
    }

    /**
     * Maps the limit type before the request: 1 is sent as 0, 2 as 1, and any other value,
     * including null, as 0.
     */
    private void getHasBuyCount(final ShopCarBean shopCarBean, final Integer canBuyType, final int number) {
        int goodsCanBuyType = 0;
        if (canBuyType != null && canBuyType == 1)
            goodsCanBuyType = 0;
        if (canBuyType != null && canBuyType == 2)
            goodsCanBuyType = 1;
        ApiOrderActions.getGoodsHasBuyCount(shopCarBean.getGoodsId() + "", goodsCanBuyType + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Calls toString on the response body before parsing, so a null body throws here,
                // outside the try block below.
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    HasBuyCountBean hasBuyCountBean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == hasBuyCountBean.getStatus()) {
                        if (hasBuyCountBean.getInfo() != null) {
                            // For a non-null, non-zero limit type, the server's bought count is
                            // compared with canBuyTimes. With canBuyTimes 2 and a reply of 2, 2 >=
                            // 2 sets limitCount to 0 and shows the toast. A reply of 1 sets
                            // limitCount to canBuyCount. A type of 0 or null gives -1.
                            if (canBuyType != null && canBuyType != 0) {
                                // purchase limit already reached
                                if (Integer.valueOf(hasBuyCountBean.getInfo().toString()) >= shopCarBean.getCanBuyTimes()) {
                                    ToastUtil.showToast(EgglaSearchActivity.this, com.eltalin.common.R.string.Restricted_purchases_reached);
                                    shopCarBean.setLimitCount(0);
                                } else {
                                    shopCarBean.setLimitCount(shopCarBean.getCanBuyCount());
                                }
                            } else {
                                shopCarBean.setLimitCount(-1);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cart update runs after every successful reply, even when the status is not 1
                // or parsing failed. In those cases the bean keeps whatever limit it already had.
                updateGoods(shopCarBean, number, true, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure still saves and broadcasts the change, just without a
                // refreshed limit.
                updateGoods(shopCarBean, number, true, true);
            }
        });
    }

    @Override
    public void initView() {
        egglaActivityLlContainer = (LinearLayout) findViewById(R.id.eggla_activity_ll_container);
        egglaActivitySearchLayoutTop = (LinearLayout) findViewById(R.id.eggla_activity_search_layout_top);
        egglaActivitySearchTvBack = (ImageView) findViewById(R.id.eggla_activity_search_tv_back);
        egglaActivitySearchEtSearchContent = (EditText) findViewById(R.id.eggla_activity_search_et_search_content);
        egglaActivitySearchImgClearsearch = (ImageView) findViewById(R.id.eggla_activity_search_img_clearsearch);
        egglaActivitySearchLayoutHistory = (LinearLayout) findViewById(R.id.eggla_activity_search_layout_history);
        egglaActivitySearchImgClearhistory = (ImageView) findViewById(R.id.eggla_activity_search_img_clearhistory);
        egglaActivitySearchFlHistory = (AutoFlowLayout) findViewById(R.id.eggla_activity_search_fl_history);
        egglaActivitySearchLayoutSearchdata = (LinearLayout) findViewById(R.id.eggla_activity_search_layout_searchdata);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // This id comes from another module's R class rather than this app's R.
        contentView = (SwipeRefreshLayout) findViewById(com.eltalin.signin.R.id.content_view);
        egglaActivitySearchRvSearchdata = (RecyclerView) findViewById(R.id.eggla_activity_search_rv_searchdata);
        // Two vertical columns of different heights. GAP_HANDLING_NONE stops the manager from
        // moving items between columns to close gaps, so cards do not jump while scrolling.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        egglaActivitySearchRvSearchdata.setLayoutManager(layoutManager);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // Removing the item animator means the full notifyDataSetChanged refresh redraws rows
        // without change animations.
        egglaActivitySearchRvSearchdata.setItemAnimator(null);
    }

    @Override
    public void initData() {
        // Shows the saved history when the screen opens. initDatas may then hide it again if a
        // keyword was passed in.
        initHistoryDatas();
    }

    @Override
    public void onRefresh() {
        // Repeats the query for the current mKeyWords. The spinner is stopped by stopRefresh in
        // either callback.
        searchShop();
    }

    private void stopRefresh() {
        // The isRefreshing check means calls from searches not started by a pull leave the layout
        // untouched.
        if (contentView.isRefreshing()) contentView.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eggla_activity_search_tv_back:
                onBackPressed();
                break;
            case R.id.eggla_activity_search_img_clearsearch:
                // Setting "" fires the text watcher, which hides the results and shows the history
                // again.
                egglaActivitySearchEtSearchContent.setText("");
                break;
            case R.id.eggla_activity_search_img_clearhistory:
                // Writing an empty string and then rebuilding makes initHistoryDatas take its
                // empty branch and hide the history panel.
                SharePreferenceMethodUtils.putEgglaSearchHistory("");
                initHistoryDatas();
                break;
        }
    }

    /**
     * Appends the box's current text to the stored string, keeping duplicates. For example an
     * empty store plus "milk" gives "milk", and a later "tea" gives "milk=tea". Duplicates are
     * only removed when the chips are displayed.
     */
    private void addHistory() {
        String searText = GetTextUtil.getTextViewText(egglaActivitySearchEtSearchContent);
        String history = SharePreferenceMethodUtils.getEgglaSearchHistory();
        if (TextUtils.isEmpty(history)) {
            SharePreferenceMethodUtils.putEgglaSearchHistory(searText);
        } else {
            String saveText = history + "=" + searText;
            SharePreferenceMethodUtils.putEgglaSearchHistory(saveText);
        }
    }
}
