package com.eltalin.baidushenghuo.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.order.fragment.OrderDetailsBaseFragment;

/**
 * 订单详情 实图
 */

public class OrderDetailsFragment extends OrderDetailsBaseFragment {


    /**
     * Detail view of one order, adding a tableware row and a fixed shop name.
     */
    private TextView tv_tableware_num;//餐具数量
    private TextView tv_tableware_price;//餐具价格
    private LinearLayout ll_tableware;//餐具布局

    @Override
    protected void initData() {
        tv_tableware_num = view.findViewById(R.id.tv_tableware_num);
        tv_tableware_price = view.findViewById(R.id.tv_tableware_price);
        ll_tableware = view.findViewById(R.id.ll_tableware);
        ll_pickup.setOnClickListener(this);

        // The tableware row is shown only for a count above zero; zero or negative hides it.
        if (canJuCount > 0) {
            ll_tableware.setVisibility(View.VISIBLE);
            tv_tableware_num.setText("x" + canJuCount);
            // Price is shown as stored, with no rounding, e.g. 1.5 shows as "￥1.5".
            tv_tableware_price.setText("￥"+canJuPrice);
        } else {
            ll_tableware.setVisibility(View.GONE);
        }
    }
    @Override
    protected void setShopName() {
        tv_shopname.setText("云购");
    }
    public OrderDetailsFragment() {
    }

    /**
     * The order number comes through this constructor, which keeps it in the arguments as the base
     * does, so a fragment recreated through the no-argument one reads it back.
     */
    @SuppressLint("ValidFragment")
    public OrderDetailsFragment(String orderN2o) {
        super(orderN2o);
    }

}
