/*
 * Shows a server-fetched list of provinces under a header that displays the stored province, city
 * and district, and moves on to EasyInfoChoiceCityActicity when a province is tapped. initView
 * puts the status view into loading and wires retry to refetch. initData registers for EventBus
 * events and starts the fetch, whose callback parses JSON with Gson and shows the list, the empty
 * state or the error state. AddressBean events write the new location into EasyInfoDatasUtil and
 * refresh the header text once the header exists. Registration in initData is paired with
 * unregistering in onDestroy, and the callbacks use multipleStatusView, which initView assigns.
 */
package com.eltalin.easyinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalin.common.bean.AddressBean;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoCityBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EasyInfoChoiceProvinceActicity extends EasyInfoBaseActivity {

    private RecyclerView easyinfoActivityChoicecityRv;
    /**
     * Null until the first non-empty list builds the header, which is why the event handler checks
     * it.
     */
    private TextView mLocationtextView;
    /**
     * Null until the first non-empty list arrives; the failure paths also read its nullness to
     * decide whether to show the error state.
     */
    private BaseQuickAdapter<EasyInfoCityBean.DataBean, BaseViewHolder> beanBaseQuickAdapter;
    private View viewHeader;

    private MultipleStatusView multipleStatusView;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_choicecity;
    }

    @Override
    public void initView() {
        easyinfoActivityChoicecityRv = (RecyclerView) findViewById(R.id.content_view);

        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // Loading stays visible until the request callback switches the status view; retry resets
        // it to loading before refetching.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initCityList();
            }
        });
    }

    @Override
    public void initData() {
        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        this.setCurrentTitle("选择位置");

        initCityList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by its method name on the main thread for each posted AddressBean, so
     * the TextView can be touched directly.
     */
    public void onEventMainThread(AddressBean addressBean) {
        EasyInfoDatasUtil.putProvince(addressBean.getProvince());
        EasyInfoDatasUtil.putCity(addressBean.getCity());
        EasyInfoDatasUtil.putContry(addressBean.getDistrict());

        if (mLocationtextView != null) {
            mLocationtextView.setText(EasyInfoDatasUtil.getProvince() + " " + EasyInfoDatasUtil.getCity() + " " + EasyInfoDatasUtil.getContry());
        }

    }

    //初始化城市列表
    private void initCityList() {
        EasyInfoApiActions.getCityList(this, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoCityBean easyInfoCityBean = new Gson().fromJson(responseInfo.result, EasyInfoCityBean.class);
                // Success needs both status "1" and a non-null list; a null list counts as an
                // error, not as empty.
                if ("1".equals(easyInfoCityBean.getStatus()) && easyInfoCityBean.getData() != null) {
                    if (easyInfoCityBean.getData().size() > 0) {
                        initAdapter(easyInfoCityBean.getData());
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    // Once a list has been shown, a bad reply leaves the current screen alone
                    // instead of replacing it with the error view.
                    if (beanBaseQuickAdapter == null) {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (beanBaseQuickAdapter == null) {
                    multipleStatusView.showError();
                }
            }
        });
    }


    //初始化adapter
    private void initAdapter(List<EasyInfoCityBean.DataBean> data) {
        if (beanBaseQuickAdapter == null) {
            // Built only once, on the first non-empty reply; each row shows just the province
            // name.
            beanBaseQuickAdapter = new BaseQuickAdapter<EasyInfoCityBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_choicecity, data) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, EasyInfoCityBean.DataBean dataBean) {
                    baseViewHolder.setText(R.id.easyinfo_item_choicecity_tvcity, dataBean.getProvince());
                }
            };

            // Inflated with no parent and added as the adapter's header, so it scrolls with the
            // list above the first province.
            viewHeader = View.inflate(this, R.layout.easyinfo_view_choicecityheader, null);
            mLocationtextView = (TextView) viewHeader.findViewById(R.id.easyinfo_view_choicecityheader_tvcurretcity);
            mLocationtextView.setText(EasyInfoDatasUtil.getProvince() + " " + EasyInfoDatasUtil.getCity() + " " + EasyInfoDatasUtil.getContry());
            beanBaseQuickAdapter.addHeaderView(viewHeader);
            viewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current location closes the screen without changing the stored
                    // location.
                    finish();
                }
            });
            beanBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                    // Reads the row from the adapter's current data, so it stays correct after
                    // setNewData replaces the list.
                    EasyInfoCityBean.DataBean dataBean = beanBaseQuickAdapter.getData().get(i);

                    Intent intent = getStartIntent(EasyInfoChoiceCityActicity.class);
                    // The whole province entry goes under "cityDatas" and its name under
                    // "choiceProvince"; finish then removes this screen so Back skips it.
                    intent.putExtra("cityDatas", dataBean);
                    Bundle bundle = new Bundle();
                    bundle.putString("choiceProvince", dataBean.getProvince());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            });
            // The layout manager is set only here, together with the first adapter.
            easyinfoActivityChoicecityRv.setLayoutManager(new LinearLayoutManager(this));
            easyinfoActivityChoicecityRv.setAdapter(beanBaseQuickAdapter);
        } else {
            // Later loads swap the data into the existing adapter, keeping the header and click
            // listeners.
            beanBaseQuickAdapter.setNewData(data);
            beanBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    //跳转选择位置
    private void gotoChoiceLocation() {
        try {
            Class<?> aClass = Class.forName("com.eltalin.o2o.activity.common.SelectAddressActivityV2");
            Intent intent = getStartIntent(aClass);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d("error",e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
