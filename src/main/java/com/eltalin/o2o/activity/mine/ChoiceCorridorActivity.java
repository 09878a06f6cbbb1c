/*
 * Lets the user pick a building from a list fetched for a shop, and hands the choice back through
 * EventBus. initData takes the shop id from the intent, or from the stored selected-location shop
 * id when the extra is empty, and then loads the list. Pull-to-refresh repeats the same load. The
 * first successful response builds the RecyclerView adapter, and later responses replace its data.
 * Tapping a row copies its name, address and coordinates into a SiteBean, posts it under event key
 * 116 and finishes the activity.
 */
package com.eltalin.o2o.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.bean.CorridorBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChoiceCorridorActivity extends EgglaBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout activityChoicecorridorSrf;
    private RecyclerView activityChoicecorridorRv;
    private BaseQuickAdapter<CorridorBean.DataBean, BaseViewHolder> beanBaseQuickAdapter;
    /**
     * Once filled from the intent or from preferences, this keeps its value across refreshes,
     * because initCorridorDatas overwrites it only when ValidateUtil reports it null.
     */
    private String shopId = "";

    public class Extra {
        /**
         * Intent extra key for the shop whose building list is requested.
         */
        public static final String SHOP_ID = "shopId";//获取楼道需要的shopId
    }

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choicecorridor;
    }

    @Override
    public void initView() {
        activityChoicecorridorSrf = (SwipeRefreshLayout) findViewById(R.id.activity_choicecorridor_srf);
        activityChoicecorridorRv = (RecyclerView) findViewById(R.id.activity_choicecorridor_rv);
        activityChoicecorridorRv.setLayoutManager(new LinearLayoutManager(this));
        activityChoicecorridorSrf.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.Select_building_number);
        shopId = getIntent().getStringExtra(Extra.SHOP_ID);
        initCorridorDatas();
    }

    private void stopRefresh() {
        // Both request callbacks call this. The spinner is cleared only if it is showing, so the
        // first load, which was not started by a pull, leaves the widget untouched.
        if (activityChoicecorridorSrf != null && activityChoicecorridorSrf.isRefreshing()) {
            activityChoicecorridorSrf.setRefreshing(false);
        }
    }

    //获取真实数据
    private void initCorridorDatas() {
        if (ValidateUtil.isNull(shopId)) {
            shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        }
        // When neither the intent nor the preferences supply a shop id, no request is sent.
        if (ValidateUtil.isNotNull(shopId)) {
            ApiMineActions.getCorridorList(shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    stopRefresh();
                    LogUtils.eTag("楼道列表", responseInfo.result);
                    try {
                        CorridorBean corridorBean = new Gson().fromJson(responseInfo.result, CorridorBean.class);
                        // Status is a boxed value, so it is checked for null before the
                        // subtraction to avoid unboxing a null. Only status 1 with non-null data
                        // updates the list.
                        if (corridorBean != null && corridorBean.getStatus() != null && corridorBean.getStatus() - 1 == 0) {
                            if (corridorBean.getData() != null) {
                                initAdapter(corridorBean.getData());
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    stopRefresh();
                }
            });
        }

    }

    private void initAdapter(List<CorridorBean.DataBean> data) {
        // The adapter is created once, on the first successful load. Later calls only swap its
        // data, so the click listener is attached only once.
        if (beanBaseQuickAdapter == null) {
            beanBaseQuickAdapter = new BaseQuickAdapter<CorridorBean.DataBean, BaseViewHolder>(R.layout.item_corridor, data) {
                @Override
                protected void convert(BaseViewHolder helper, CorridorBean.DataBean item) {
                    TextView itemCorridorTvAddress = helper.getView(R.id.item_corridor_tv_address);
                    TextView itemCorridorTvName = helper.getView(R.id.item_corridor_tv_name);
                    itemCorridorTvAddress.setText(item.getAddress());
                    itemCorridorTvName.setText(item.getName());
                }
            };
            beanBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the adapter's current data, so a tap after a refresh picks the
                    // row from the latest response.
                    CorridorBean.DataBean dataBean = beanBaseQuickAdapter.getData().get(position);
                    if (dataBean != null) {

                        SiteBean siteBean = new SiteBean();
                        siteBean.setName(dataBean.getName());
                        siteBean.setAdress(dataBean.getAddress());
                        siteBean.setLng(dataBean.getLng());
                        siteBean.setLat(dataBean.getLat());
                        EventBus.getDefault().post(new CommonEvent(116, siteBean));
                        finish();
                    }
                }
            });
            // Sets the same kind of layout manager that initView already installed.
            activityChoicecorridorRv.setLayoutManager(new LinearLayoutManager(this));
            activityChoicecorridorRv.setAdapter(beanBaseQuickAdapter);
        } else {
            beanBaseQuickAdapter.setNewData(data);
            beanBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        initCorridorDatas();
    }
}
