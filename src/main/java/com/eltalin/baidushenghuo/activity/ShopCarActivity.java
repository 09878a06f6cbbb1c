/*
 * Hosts ShopCarFragment in activity_fragment_host with one string argument; initData does all the
 * work.
 */
package com.eltalin.baidushenghuo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.fragment.ShopCarFragment;
import com.melladex.yunsong.R;

/**
 * The first version's cart opened from a shop or goods page: the cart tab's fragment, with its
 * back button shown ("showBack" "1").
 */
public class ShopCarActivity extends BaseFragmentActivity {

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
		ShopCarFragment shopCarFragment = new ShopCarFragment();
		Bundle bundle = new Bundle();
		// Set before commit, since a fragment's arguments cannot be replaced once it is added.
		bundle.putString("showBack", "1");
		shopCarFragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fl_content, shopCarFragment);
		// replace clears any fragment already in fl_content, such as one restored after
		// recreation, before adding this one.
		ft.commit();
	}
}
