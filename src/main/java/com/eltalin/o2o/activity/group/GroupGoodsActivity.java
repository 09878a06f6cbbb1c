/*
 * Goods screen for a group-buying shop. It reads shop name, shop id, goods id and work flag from
 * the intent, then fills its container with one of two goods fragments. The choice depends on a
 * saved style preference. The value "1" selects the MeiTuan-style fragment with a white,
 * light-mode status bar; anything else selects the JY fragment with a primary-colored bar. All
 * four extras are passed on as fragment arguments.
 */
package com.eltalin.o2o.activity.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.fragment.group.JYGroupGoodsFragment;
import com.eltalin.o2o.fragment.group.MeiTuanGroupGoodsFragment;

public class GroupGoodsActivity extends BaseActivity {
	public class EXTRA_CODE {
		public static final String S_SHOPNAME = "shopName";
		public static final String S_SHOPID = "shopId";
		public static final String S_GOODSID = "goodsId";
		public static final String S_ISWORK = "isWork";
	}

	private String shopId = "";
	private String goodsId = "";
	private String shopName = "";
	/**
	 * The "1" default is overwritten in initData, and getStringExtra yields null when the extra is
	 * absent.
	 */
	private String isWork = "1";

	private boolean canBuy = true;
	private Fragment  groupGroupGoodsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eggla_activity_goodsshopcar);
		// Only initData runs here, since this screen sets up no views of its own.
		initData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		shopName = getIntent().getStringExtra(EXTRA_CODE.S_SHOPNAME);
		shopId = getIntent().getStringExtra(EXTRA_CODE.S_SHOPID);
		goodsId = getIntent().getStringExtra(EXTRA_CODE.S_GOODSID);
		isWork = getIntent().getStringExtra(EXTRA_CODE.S_ISWORK);

		initFragment();
	}

	private void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		//判断是否仿美团（"1"），不是的话，就是仿饿了么
		String isMT = SharePreferenceMethodUtils.getIsMTStyle();
		Bundle bundle = new Bundle();
		// The null check comes first so a missing preference goes to the else branch instead of
		// throwing.
		if (ValidateUtil.isNotNull(isMT) && isMT.equals("1")) {
			BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white),1);
			BarUtils.setStatusBarLightMode(this, true);

			groupGroupGoodsFragment = new MeiTuanGroupGoodsFragment();

		} else {
			BarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary),1);
			groupGroupGoodsFragment = new JYGroupGoodsFragment();
		}


		// The argument keys are the same strings as the EXTRA_CODE constants.
		bundle.putString("shopName", shopName);
		bundle.putString("shopId", shopId);
		bundle.putString("goodsId", goodsId);
		bundle.putString("isWork", isWork);
		groupGroupGoodsFragment.setArguments(bundle);

		// Replace drops any fragment already in the container. The commit is applied
		// asynchronously by the fragment manager.
		fragmentTransaction.replace(R.id.fl_fragment_container,  groupGroupGoodsFragment);
		fragmentTransaction.commit();
	}

}
