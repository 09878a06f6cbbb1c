/*
 * Hosts OrderFragment in activity_fragment_host; initView is empty and initData does the only
 * work.
 */
package com.eltalin.baidushenghuo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.fragment.OrderFragment;
import com.melladex.yunsong.R;

/**
 * The first version's "all orders" screen opened from the mine tab: the order tab's fragment.
 */
public class OrderListActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_host);
		initView();
		initData();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// replace removes any fragment already in fl_content first, such as one restored after
		// recreation, so only this new OrderFragment shows.
		ft.replace(R.id.fl_content, new OrderFragment());
		ft.commit();
	}
}
