/*
 * Shows order details by hosting OrderDetailsFragment in the fm_order_details container, passing
 * it the "orderNo" extra. It also sets up a title bar with a fixed title and a back control.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.fragment.OrderDetailsFragment;
import com.eltalin.o2o.app.SystemBarTintManagerV2;

public class OrderDetailBaseActivity extends FragmentActivity {
	private TextView tv_back, tv_main_title, tv_main_right;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		// An empty extra becomes null, so the fragment gets either a non-empty order number or
		// null.
		String orderNo = null;
		if (!TextUtils.isEmpty(getIntent().getStringExtra("orderNo"))) {
			orderNo = getIntent().getStringExtra("orderNo");
		}
		// replace, rather than add, swaps out any fragment already in the container;
		// commitAllowingStateLoss lets the commit go ahead even after the state has been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.fm_order_details, new OrderDetailsFragment(orderNo)).commitAllowingStateLoss();
		initView();
	}
	 private void initView() {
		 tv_back = (TextView) findViewById(R.id.tv_back);

		 tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		 tv_main_title.setText("订单详情");
		 // The back text is hidden in the layout by default here and is shown so that it can call
		 // onBackPressed.
		 tv_back.setVisibility(View.VISIBLE);
		 tv_back.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 onBackPressed();
			 }
		 });
	 }
}
