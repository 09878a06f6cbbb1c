/*
 * Shows the wallet recharge history in a ListView. onCreate registers with EventBus, builds the
 * views and an adapter bound to dataBeanList, then calls getBalance, which loads the history. A
 * CommonEvent with key 54 triggers the same reload. Each successful load replaces the list's
 * contents in place and notifies the adapter, and the EventBus registration made in onCreate is
 * removed in onDestroy.
 */
package com.eltalin.o2o.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.adapter.RechargeRecordListAdapter;
import com.eltalin.o2o.bean.ReChargeRecordBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_main_title, tv_back;
    private SharePreferenceUtils sharePreferenceUtils;
    private ListView lv_listview;

    private RechargeRecordListAdapter adapter;

    /**
     * page and size are never changed in the code here, so every request asks for page 1 with size
     * 200.
     */
    private int page = 1;
    private int size = 200;

    /**
     * The adapter holds this same list object, so it must be changed in place (clear, addAll) and
     * never reassigned, or the ListView would stop reflecting updates.
     */
    private List<ReChargeRecordBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Despite its name, getBalance requests the recharge history and refills the list.
        getBalance();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        lv_listview = (ListView) findViewById(R.id.lv_listview);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.RechargeRecord);
        tv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);


        // mContext comes from BaseActivity; the adapter is created empty and filled once the first
        // response arrives.
        adapter = new RechargeRecordListAdapter(mContext, dataBeanList);
        lv_listview.setAdapter(adapter);
    }

    /**
     * EventBus calls this on the main thread, which the adapter update in getBalance's callback
     * needs; key 54 reloads the history and every other key is ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 54:
                getBalance();
                break;
        }
    }

    public void getBalance() {
        ApiMineActions.walletHistory(page + "", size + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取充值记录" + responseInfo.result.toString());

                Gson gson = new Gson();
                ReChargeRecordBean bean = gson.fromJson(responseInfo.result, ReChargeRecordBean.class);
                if (1 == bean.getStatus()) {
                    // Clearing before addAll makes each reload replace the shown records instead
                    // of appending a second copy.
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        dataBeanList.clear();
                    }

                    dataBeanList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(RechargeRecordActivity.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure only a toast is shown; the list keeps whatever the last successful
                // load put in it.
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus stops holding and calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
