/*
 * Lists shops near the user's saved location in one of two modes chosen by an intent extra:
 * preferred shops or time-limited shops. initData reads the mode and an optional title, then
 * initShopList dispatches to the matching request; pull-to-refresh repeats that dispatch. Each
 * response is parsed, cleaned by paseDatas and shown through one adapter, which is created once
 * and refilled afterwards. The MultipleStatusView moves from loading to content, empty or error
 * according to the response status and list.
 */
package com.eltalin.o2o.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.adapter.ShopMoreListAdapter;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class MeiTuanShopMoreAcytiity extends EgglaBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private MultipleStatusView multipleStatusView;
    private RecyclerView egglaActivityGoodsreviewRv;
    private SwipeRefreshLayout contentView;
    private ShopMoreListAdapter shopMoreListAdapter;
    /**
     * 数据类型
     */
    private int type = DataType.DATATYPE_PREFEREDSHOP;


    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the goods review layout, so the views below are found by that layout's ids.
        return R.layout.eggla_activity_goodsreview;
    }

    @Override
    public void initView() {
        setTitleTextColor(com.eltalin.signin.R.color.colorAccent);
        isShowBack(true);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        contentView = (SwipeRefreshLayout) findViewById(com.eltalin.signin.R.id.content_view);
        egglaActivityGoodsreviewRv = (RecyclerView) findViewById(R.id.eggla_activity_goodsreview_rv);
        egglaActivityGoodsreviewRv.setLayoutManager(new LinearLayoutManager(this));
        egglaActivityGoodsreviewRv.setBackgroundColor(getResources().getColor(R.color.EgglaColorActivityBg));
        // px2dp converts 100 px to dp, and that int is then applied as pixel padding. At density 3
        // this gives about 33 px on the left and right.
        int left = ConvertUtils.px2dp(100);
        egglaActivityGoodsreviewRv.setPadding(left, 0, left, 0);
        multipleStatusView.showLoading();
        contentView.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        initExtras();
        initShopList();

    }

    private void initShopList() {
        // Any value other than the two DataType constants starts no request, so the loading view
        // stays shown.
        switch (type) {
            case DataType.DATATYPE_PREFEREDSHOP:
                initPrederedShopList();
                break;
            case DataType.DATATYPE_TIMEGOODS:
                getTimeShop();
                break;
        }
    }

    private void getTimeShop() {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        final String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserLocationCity();
        city = sysCommon.convertSHI(city);
        // This call passes lng before lat, while getPreferenceShopList takes lat before lng. Keep
        // each argument order as written.
        ApiHomeActions.getTimeShop(city, lng, lat, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopRefresh();
                Gson gson = new Gson();
                ShopListBeanV2 bean = gson.fromJson(responseInfo.result, ShopListBeanV2.class);
                // Status is an Integer: the null check avoids an unboxing exception, and only a
                // status of 1 counts as success.
                if (bean.getStatus() != null && bean.getStatus() - 1 == 0) {
                    // isAbsList decides between content and empty. The content view is shown
                    // before the adapter is filled.
                    if (ValidateUtil.isAbsList(bean.getData())) {
                        multipleStatusView.showContent();
                        initAdapter(bean.getData());
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                multipleStatusView.showError();
            }
        });
    }


    /**
     * 获取优选商家列表
     */
    private void initPrederedShopList() {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserLocationCity();
        city = sysCommon.convertSHI(city);
        ApiHomeActions.getPreferenceShopList(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopRefresh();
                DebugUtils.print("获取优选商家" + responseInfo.result.toString());
                // A parse or processing exception here is caught and shown as the error view.
                try {
                    Gson gson = new Gson();
                    ShopListBeanV2 bean = gson.fromJson(responseInfo.result, ShopListBeanV2.class);
                    if (bean.getStatus() != null && bean.getStatus() - 1 == 0) {
                        if (ValidateUtil.isAbsList(bean.getData())) {
                            multipleStatusView.showContent();
                            initAdapter(bean.getData());
                        } else {
                            multipleStatusView.showEmpty();
                        }
                    } else {
                        multipleStatusView.showError();
                    }
                } catch (Exception e) {
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                multipleStatusView.showError();
            }
        });
    }

    private void initAdapter(List<ShopListBeanV2.DataBean> data) {
        // Data is cleaned first, so null entries never reach the adapter.
        data = paseDatas(data);
        if (shopMoreListAdapter == null) {
            shopMoreListAdapter = new ShopMoreListAdapter(data, this);
            egglaActivityGoodsreviewRv.setAdapter(shopMoreListAdapter);
        } else {
            shopMoreListAdapter.setNewData(data);
            shopMoreListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list without null entries and changes the kept beans in place. Positive scores
     * are rounded to one decimal, and beans with an empty showGameList get one built from their
     * games' rule names. A null or empty input returns an empty list. Example: games whose rules
     * are named a, b and c give showGameList [a, b, c], while a bean whose list is already filled
     * keeps it.
     */
    public List<ShopListBeanV2.DataBean> paseDatas(List<ShopListBeanV2.DataBean> dataList) {

        ArrayList<ShopListBeanV2.DataBean> newDatas = new ArrayList<>();
        if (ValidateUtil.isAbsList(dataList)) {
            if (ValidateUtil.isAbsList(dataList)) {
                for (int i = 0; i < dataList.size(); i++) {
                    ShopListBeanV2.DataBean dataBean = dataList.get(i);
                    if (dataBean != null) {
                        // Null or non-positive scores are left unchanged.
                        if (dataBean.getScore() != null && dataBean.getScore() > 0) {
                            dataBean.setScore(JYMathDoubleUtils.round(dataBean.getScore(), 1));
                        }
                        if (!ValidateUtil.isAbsList(dataBean.getShowGameList())) {
                            List<ShopListBeanV2.DataBean.GameListBean> gameList = dataList.get(i).getGameList();
                            if (ValidateUtil.isAbsList(gameList)) {
                                // One list gathers names across all of the bean's games. Null
                                // games, null rules and names that ValidateUtil.isNull rejects are
                                // skipped.
                                List<String> nameList = new ArrayList<>();
                                for (int j = 0; j < gameList.size(); j++) {
                                    if (gameList.get(j) != null) {
                                        List<PlatformListBeanV2.DataBean.RuleListBean> ruleList = gameList.get(j).getRuleList();
                                        if (ValidateUtil.isAbsList(ruleList)) {
                                            for (int k = 0; k < ruleList.size(); k++) {
                                                if (ruleList.get(k) != null) {
                                                    String name = ruleList.get(k).getName();
                                                    if (!ValidateUtil.isNull(name)) {
                                                        nameList.add(name);
                                                    }
                                                }
                                            }
                                            // This runs after each game that has rules, always
                                            // with the same list, so the final value holds names
                                            // from every such game. If no game has rules, the
                                            // field stays as it was.
                                            dataBean.setShowGameList(nameList);
                                        }
                                    }
                                }

                            }
                        }
                        newDatas.add(dataBean);
                    }

                }
            }
        }

        return newDatas;
    }

    /**
     * Values of the dataType intent extra: 0 loads preferred shops and 1 loads time-limited shops.
     */
    public class DataType {
        public static final int DATATYPE_PREFEREDSHOP = 0;
        public static final int DATATYPE_TIMEGOODS = 1;
    }

    private void initExtras() {
        // A missing extra falls back to preferred shops. The title is replaced only when its extra
        // is not empty.
        type = getIntent().getIntExtra(Extras.DATA_TYPE, DataType.DATATYPE_PREFEREDSHOP);
        String title = getIntent().getStringExtra(Extras.DATA_TITLE);
        if (ValidateUtil.isNotNull(title)) {
            setCurrentTitle(title);
        }
    }

    /**
     * Intent extra keys read in initExtras.
     */
    public class Extras {
        public static final String DATA_TYPE = "dataType";
        public static final String DATA_TITLE = "dataTitle";

    }

    @Override
    public void onRefresh() {
        initShopList();
    }

    private void stopRefresh() {
        // Turns the spinner off only while it is spinning. Both requests call this on success and
        // on failure.
        if (contentView != null && contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }
    }
}
