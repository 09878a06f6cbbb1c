/*
 * Shows the user's coupon list fetched from the server and, when opened with a type extra, lets
 * the user pick one coupon for an order. onCreate binds the views and builds the adapter over the
 * shared dataBeanList. It then requests page 1 with up to 50 entries and installs the listeners.
 * The network callback refills dataBeanList and marks the entry whose id matches the selected-id
 * extra, or checks the title box when no id was passed. Picking a valid coupon, or tapping the
 * no-coupon row, posts a CommonEvent with code 49 on EventBus and leaves the screen.
 */
package com.eltalin.o2o.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.RedEnvelopesListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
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
 * 优惠券列表
 */

public class RedPacketListActivityV2 extends BaseActivity {

    /**
     * Title checkbox: checked when no coupon is preselected, and unchecked when the user chooses
     * one.
     */
    private CheckBox cb_title_status;
    private TextView tv_back, tv_main_title;
    private ListView lv_listview;
    private LinearLayout ll_no_red_envelopes;

    /**
     * Sent to the server as strings; neither value is changed anywhere here, so only the first 50
     * coupons are requested.
     */
    private int page = 1;
    private int size = 50;

    private RedEnvelopesListAdapter adapter;
    /**
     * List that backs the adapter; it is cleared and refilled in place rather than replaced, and
     * adapter.notifyDataSetChanged is called after each change.
     */
    private List<RedEnvelopesBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Read in initView; a non-empty value turns on selection mode in initData, so initView must
     * run first.
     */
    private String type = "";

    public static class EXTRA_CODE {
        public static String S_TYPE = "type";
        public static String S_SELECTED_ID = "red_envelopes_id";
        public static String S_TOTAL_MONEY = "goodsPrice";
    }

    public static class EXTRA_TYPE_CODE {
        public static String S_ORDER_SURE = "orderSure";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_list_v2);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        initView();
        // The adapter must exist before getRedEnvelopesList's callback calls notifyDataSetChanged
        // on it.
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
        type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
    }

    @Override
    public void initData() {
        // Order total as a string; when it is empty or missing, tapping an item does nothing.
        final String goodsPrice = getIntent().getStringExtra(EXTRA_CODE.S_TOTAL_MONEY);
        adapter = new RedEnvelopesListAdapter(mContext, dataBeanList, goodsPrice);
        lv_listview.setAdapter(adapter);
        // Outside selection mode, rows are listed but have no click handler.
        if (!TextUtils.isEmpty(type)) {
            ll_no_red_envelopes.setVisibility(View.VISIBLE);
            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!TextUtils.isEmpty(goodsPrice)) {
                        // The checks run in order (already used, then expired, then the price
                        // rule), and only a coupon that passes all three is toggled.
                        if (dataBeanList.get(position).getIsUsed() == 1) {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.The_red_envelope_has_been_used));
                        } else {
                            // The current timestamp is parsed to a long and must be strictly
                            // before the coupon's end time.
                            long currtTime = Long.parseLong(DateTimeUtils.timeStamp());
                            if (currtTime < dataBeanList.get(position).getEndTime()) {
                                double price = JYMathDoubleUtils.str2Double(goodsPrice);
                                // Rejects the coupon when the total is below the getPriceRang
                                // threshold or not greater than the coupon value. For example, a
                                // total of 30 with a threshold of 20 and a value of 30 fails
                                // because 30 <= 30, while a total of 31 passes.
                                if (price < dataBeanList.get(position).getPriceRang() || price <= dataBeanList.get(position).getPrice()) {
                                    ToastUtil.showToast(mContext, getResources().getString(R.string.unsatisfied_red_envelope_condition));
                                } else {
                                    // Clears every other row so that at most one coupon is chosen.
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        if (position != i) {
                                            dataBeanList.get(i).setChoosed(false);
                                        }
                                    }
                                    // Tapping the already chosen coupon deselects it; choosing one
                                    // also unchecks the title box.
                                    if (!dataBeanList.get(position).isChoosed()) {
                                        dataBeanList.get(position).setChoosed(true);
                                        cb_title_status.setChecked(false);
                                    } else {
                                        dataBeanList.get(position).setChoosed(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The event carries the coupon id and price as strings even
                                    // when the tap only deselected it, and the screen closes right
                                    // after.
                                    EventBus.getDefault().post(new CommonEvent(49, dataBeanList.get(position).getId() + "", dataBeanList.get(position).getPrice() + ""));
                                    finish();
                                }
                            } else {
                                ToastUtil.showToast(mContext, getResources().getString(R.string.The_red_envelope_has_expired));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * On status 1 the list contents are replaced; any other status shows the server's error text
     * instead.
     */
    private void getRedEnvelopesList() {
        ApiMineActions.getRedEnvelopesList(page + "", size + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                if (1 == bean.getStatus()) {
                    dataBeanList.clear();
                    // With null data, the list stays empty and the title box is left unchanged.
                    if (bean.getData()!=null){
                        dataBeanList.addAll(bean.getData());
                        // The tapped id is compared as a string against the preselected id extra,
                        // so every entry with that id is marked.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_SELECTED_ID))) {
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                if (String.valueOf(dataBeanList.get(i).getId()).equals(getIntent().getStringExtra(EXTRA_CODE.S_SELECTED_ID))) {
                                    dataBeanList.get(i).setChoosed(true);
                                }
                            }
                        } else {
                            // No preselected id, so the title box starts checked to show the
                            // no-coupon state.
                            cb_title_status.setChecked(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // Details go to standard output only; the user sees a generic network-error toast.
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

        // No-coupon row: clears all choices, posts code 49 with no payload, and goes back.
        ll_no_red_envelopes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空原来的选中
                for (int i = 0; i < dataBeanList.size(); i++) {
                    dataBeanList.get(i).setChoosed(false);
                }
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CommonEvent(49));
                onBackPressed();
            }
        });
    }



}
