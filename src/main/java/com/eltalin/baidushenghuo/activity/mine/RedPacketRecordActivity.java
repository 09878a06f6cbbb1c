/*
 * Shows the user's red envelopes fetched from the server and, when opened with a "type" extra,
 * lets the user pick one to apply to a purchase. onCreate binds the views, builds the adapter over
 * the shared dataBeanList, then requests the list asynchronously. The callback refills that same
 * list and marks any entry the caller had already chosen. A tap checks the entry against its used
 * flag, its end time and the goodsPrice extra, keeps it as the only chosen entry, posts it on
 * EventBus and closes. The "no red envelope" row instead clears every choice and posts an event
 * with no id.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.RedEnvelopesListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 红包列表
 */
public class RedPacketRecordActivity extends BaseActivity {

    private TextView tv_back, tv_main_title;
    private ListView lv_listview;
    private LinearLayout ll_no_red_envelopes;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Only page 1 with up to 50 entries is ever requested, and nothing here changes these values.
     */
    private int page = 1;
    private int size = 50;
    /**
     * Shared by the adapter and both click handlers. The network callback refills this list in
     * place rather than replacing it, so the adapter keeps seeing the same list.
     */
    private List<RedEnvelopesBean.DataBean> dataBeanList = new ArrayList<>();
    private RedEnvelopesListAdapter adapter;
    private CheckBox cb_title_status;
    /**
     * Non-empty only when the caller passes a "type" extra, which switches on selection mode in
     * initData.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelopes);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // The order matters: initData reads type and lv_listview set up by initView. The request
        // callback and initListener then rely on the adapter and views built before them.
        initView();
        initData();
        getRedEnvelopesList();
        initListener();
    }

    @Override
    public void initView() {

        tv_back = findViewById(R.id.tv_back);
        tv_main_title = findViewById(R.id.tv_main_title);
        lv_listview = findViewById(R.id.lv_listview);
        ll_no_red_envelopes = findViewById(R.id.ll_no_red_envelopes);
        cb_title_status = findViewById(R.id.cb_title_status);

        tv_main_title.setText(R.string.Promo_Code);
        tv_back.setVisibility(View.VISIBLE);

        //区分是从哪个Activity跳转过来的
        type = getIntent().getStringExtra("type");


    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        String goodsPrice = getIntent().getStringExtra("goodsPrice");
        // getStringExtra gives null when the caller sends no price, and the adapter receives that
        // value as is.
        adapter = new RedEnvelopesListAdapter(mContext, dataBeanList, goodsPrice);
        lv_listview.setAdapter(adapter);
        // Selection mode shows the no-envelope row and lets taps pick a packet. Without a type the
        // list only displays entries.
        if (!TextUtils.isEmpty(type)) {
            ll_no_red_envelopes.setVisibility(View.VISIBLE);
            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Without a goods price nothing is checked or chosen, so a tap does nothing.
                    if (!TextUtils.isEmpty(goodsPrice)) {
                        if (dataBeanList.get(position).getIsUsed() == 1) {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.The_red_envelope_has_been_used));
                            return;
                        }
                        // The current timestamp string is parsed and compared with the entry's end
                        // time, so both must use the same unit. An end time equal to now counts as
                        // expired.
                        long currtTime = Long.parseLong(DateTimeUtils.timeStamp());
                        if (currtTime >= dataBeanList.get(position).getEndTime()) {
                            //已过期
                            ToastUtil.showToast(mContext, getResources().getString(R.string.The_red_envelope_has_expired));
                            return;
                        }
                        double price = JYMathDoubleUtils.str2Double(goodsPrice);
                        // The goods price must reach the packet's threshold and also exceed the
                        // packet's value. With price 100, threshold 80 and value 10 it passes; a
                        // threshold of 120 or a value of 100 fails.
                        if (price < dataBeanList.get(position).getPriceRang() || price <= dataBeanList.get(position).getPrice()) {
                            //不满足条件
                            ToastUtil.showToast(mContext, getResources().getString(R.string.unsatisfied_red_envelope_condition));
                            return;
                        }

                        // Clears every other entry so that at most one stays chosen.
                        for (int x = 0; x < dataBeanList.size(); x++) {
                            if (position != x) {
                                dataBeanList.get(x).setChoosed(false);
                            }
                        }
                        // Choosing an entry also unchecks the title checkbox. Tapping an entry
                        // that is already chosen deselects it, but the event below still carries
                        // its id and price in both cases.
                        if (!dataBeanList.get(position).isChoosed()) {
                            dataBeanList.get(position).setChoosed(true);
                            cb_title_status.setChecked(false);
                        } else {
                            dataBeanList.get(position).setChoosed(false);
                        }
                        adapter.notifyDataSetChanged();
                        // Event code 49 carries the entry's id and price as strings, and then the
                        // screen closes.
                        EventBus.getDefault().post(
                                new CommonEvent(49, dataBeanList.get(position).getId() + "", dataBeanList.get(position).getPrice() + ""));
                        finish();
                    }
                }
            });
        }

    }

    //获取红包列表
    private void getRedEnvelopesList() {

        // Asynchronous request for the first page; the results arrive in the callback below.
        ApiMineActions.getRedEnvelopesList(page + "", size + "",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                        // A status of 1 means success; any other value shows the server's error
                        // text.
                        if (1 == bean.getStatus()) {
                            //成功
                            dataBeanList.clear();
                            if (bean.getData() != null) {
                                dataBeanList.addAll(bean.getData());

                                // If the caller passed a chosen packet's id, the entry whose id
                                // matches it as a string is marked. Otherwise the title checkbox
                                // is checked instead.
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("red_envelopes_id"))) {
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        if (String.valueOf(dataBeanList.get(i).getId()).equals(getIntent().getStringExtra("red_envelopes_id"))) {
                                            dataBeanList.get(i).setChoosed(true);
                                        }
                                    }
                                } else {
                                    cb_title_status.setChecked(true);
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            //失败
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Logs the error code and message to standard output, then tells the user
                        // the network failed.
                        System.out.print(e.getExceptionCode() + "," + s + e.toString());
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                    }
                });


    }

    public void initListener() {

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Choosing no packet clears every choice, posts code 49 without an id or price, and leaves
        // the screen.
        ll_no_red_envelopes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int x = 0; x < dataBeanList.size(); x++) {
                    dataBeanList.get(x).setChoosed(false);
                }
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(
                        new CommonEvent(49));
                onBackPressed();
            }
        });
    }
}
