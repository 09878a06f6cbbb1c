/*
 * Lists the shops of one category in a two-column grid inside a scrollable container. On view
 * creation, initExtras reads the category id from the arguments. initShopList then requests page 1
 * of that category's shops, sending the user's selected latitude, longitude and city. A response
 * with status 1 goes to setShowGameList, which rounds scores and collects each shop's promotion
 * rule names. initAdapter then shows the result and opens a shop when an item of type 0 is tapped.
 * Retry repeats both the argument read and the request.
 */
package com.eltalin.o2o.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.o2o.adapter.MeiTuanHomeMultiAdapter;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.M)
public class MeiTuanHomeCategoryFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    private View mView;
    private MultipleStatusView multipleStatusView;
    private MeiTuanHomeMultiAdapter meiTuanHomeMultiAdapter;
    private RecyclerView contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.meituan_fragment_homecategory, container, false);
        // Checked first, so a second onCreateView on the same instance, with onDestroy not yet
        // called, does not register it again.
        boolean registered = EventBus.getDefault().isRegistered(this);
        if (!registered) {
            EventBus.getDefault().register(this);
        }

        return mView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run before initDatas, because the request callbacks and initAdapter use
        // multipleStatusView and contentView.
        initView();
        initDatas();
        initListener();
    }

    @Override
    public View getScrollableView() {
        return contentView;
    }

    private void initView() {
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        contentView = (RecyclerView) mView.findViewById(com.eltalin.signin.R.id.content_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        contentView.setLayoutManager(gridLayoutManager);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initDatas();
            }
        });
        // A failed request or an unparsable response shows the error view; if the status is not
        // 1, nothing replaces this loading state.
        multipleStatusView.showLoading();
    }


    private void initListener() {
    }


    private void initDatas() {
        // The arguments are read before the request so that categoryId is set when initShopList
        // sends it.
        initExtras();
        initShopList();
    }

    private void initExtras() {
        Bundle extras = getArguments();
        if (extras != null) {
            // Arguments without this key give a null categoryId, which is sent as-is in the
            // request.
            categoryId = extras.getString(Extras.CategoryId);
        }
    }


    /**
     * page is reset to 1 before every request and nothing else changes it, so only the first page
     * is ever requested.
     */
    private String categoryId;
    private int page = 1;

    private void initShopList() {

        String currentLat = SharePreferenceMethodUtils.getUserSelectedLat();
        String currentLon = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserLocationCity();
        city = sysCommon.convertSHI(city);

        page = 1;
        // page goes out as the string "1"; the city sent is the value returned by
        // sysCommon.convertSHI, not the stored one.
        ApiHomeActions.getHomeRecommendCategoryShopList(currentLat, currentLon, city, categoryId, page + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("推荐店铺列表", responseInfo.result);
                try {
                    Gson gson = new Gson();
                    ShopListBeanV2 shopListBeanV2 = gson.fromJson(responseInfo.result, ShopListBeanV2.class);
                    // The null check comes first because subtracting from a null status would
                    // throw while unboxing; a status of 1 gives 1 - 1 == 0 and the list is shown.
                    if (shopListBeanV2.getStatus() != null && shopListBeanV2.getStatus() - 1 == 0) {
                        setShowGameList(shopListBeanV2.getData());
                    }
                } catch (Exception e) {
                    LogUtils.eTag("推荐店铺列表", e);
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                multipleStatusView.showError();
            }
        });
    }

    private void initAdapter(List<ShopListBeanV2.DataBean> datas) {
        if (ValidateUtil.isAbsList(datas)) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
        if (meiTuanHomeMultiAdapter == null) {
            meiTuanHomeMultiAdapter = new MeiTuanHomeMultiAdapter(datas);
            // The tapped bean is read from the adapter's current data, so after setNewData a tap
            // resolves to the new list. Only item type 0 opens a shop; other types do nothing.
            meiTuanHomeMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShopListBeanV2.DataBean dataBean = meiTuanHomeMultiAdapter.getData().get(position);
                    switch (dataBean.getItemType()) {
                        case 0:
                            ShopUtils.gotoShop(getActivity(), dataBean.getId() + "", dataBean.getDistancePrice(), dataBean.getShopName(), dataBean.getImageUrl(), dataBean.getIsWork());
                            break;
                    }
                }
            });
            contentView.setAdapter(meiTuanHomeMultiAdapter);
        } else {
            // A recreated view brings a new RecyclerView with no adapter, so the kept adapter is
            // attached again before its data is swapped.
            if (contentView.getAdapter() != meiTuanHomeMultiAdapter) {
                contentView.setAdapter(meiTuanHomeMultiAdapter);
            }
            meiTuanHomeMultiAdapter.setNewData(datas);
            meiTuanHomeMultiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 整理店铺评分与活动名称后刷新列表
     */
    public void setShowGameList(List<ShopListBeanV2.DataBean> dataList) {
        // Builds a new list without null entries and changes the kept beans in place. A null or
        // empty input yields an empty list, and initAdapter then shows the empty view.
        List<ShopListBeanV2.DataBean> dataBeans = new ArrayList<>();
        if (ValidateUtil.isAbsList(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                ShopListBeanV2.DataBean dataBean = dataList.get(i);
                if (dataBean != null) {

                    // Only positive scores go through round with 1 digit; null, zero or negative
                    // scores are left unchanged.
                    if (dataBean.getScore() != null && dataBean.getScore() > 0) {
                        dataBean.setScore(JYMathDoubleUtils.round(dataBean.getScore(), 1));
                    }
                    // A bean that already has a non-empty name list is kept as it is, so a bean
                    // that is processed twice does not collect its names again.
                    if (ValidateUtil.isAbsList(dataBean.getShowGameList())) {
                        //缓存数据
                    } else {
                        List<ShopListBeanV2.DataBean.GameListBean> gameList = dataList.get(i).getGameList();
                        if (ValidateUtil.isAbsList(gameList)) {

                            // One list gathers the rule names of all of the shop's games in order.
                            // Games with rules [a, b] and [c] give [a, b, c].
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
                                        // Set again after each game that has rules, but always
                                        // with the same list object, so the bean ends up holding
                                        // every name collected.
                                        dataBean.setShowGameList(nameList);
                                    }
                                }
                            }
                        }
                    }
                    dataBeans.add(dataBean);
                }
            }
        }
        initAdapter(dataBeans);
    }


    /**
     * Empty handler, kept so that EventBus registration finds an onEvent method; CommonEvent posts
     * are received and ignored.
     */
    public void onEventMainThread(CommonEvent event) {
    }


    /**
     * Argument key under which callers must put the category id read by initExtras.
     */
    public class Extras {
        public static final String CategoryId = "CategoryId";
    }
}
