/*
 * Shows one order's details by putting an OrderDetailsFragment, built from the "orderNo" extra,
 * into the fm_order_details container. The title bar's back button returns to the previous screen.
 */
package com.eltalin.baidushenghuo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.fragment.OrderDetailsFragment;

/**
 * 订单详情
 */

public class OrderDetailsActivity extends FragmentActivity {

    private TextView tv_main_title;
    private TextView tv_back;
    private TextView tv_main_right;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        SystemBarTintManager.setTranslucentStatus(this);

        //传递参数
        String orderNo = null;
        // A missing or empty extra leaves orderNo null, so the fragment never gets an empty
        // string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderNo"))) {
            orderNo = getIntent().getStringExtra("orderNo");
        }

        // commitAllowingStateLoss lets the replace go through even after state has been saved.
        // Because this runs on every onCreate, a recreated activity gets a new fragment in place
        // of any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fm_order_details,new OrderDetailsFragment(orderNo)).commitAllowingStateLoss();

        initView();
    }

    private void initView() {

        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView)findViewById(R.id.tv_main_title);

        tv_main_title.setText("订单详情");
        tv_back.setVisibility(View.VISIBLE);

        tv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }
}
