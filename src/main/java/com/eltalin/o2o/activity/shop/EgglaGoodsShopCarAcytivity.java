/*
 * Hosts one shopping-cart fragment in a frame container, choosing between two fragment classes
 * from a stored style flag. initData builds the fragment with its arguments and commits it. The
 * instance is kept in shopCarFragment so that onResume can refresh it.
 */
package com.eltalin.o2o.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.fragment.EgglaShopCarFragment;
import com.eltalin.o2o.fragment.ShopCarFragmentV2;

public class EgglaGoodsShopCarAcytivity extends EgglaBaseActivity {
    private FrameLayout flFragmentContainer;

    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_goodsshopcar;
    }

    @Override
    public void initView() {
        flFragmentContainer = findViewById(R.id.fl_fragment_container);
    }

    @Override
    public void initData() {
        initFragment();
    }

    private void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
        Bundle bundle = new Bundle();


        // A stored flag of exactly "1" selects ShopCarFragmentV2, with title colours and a back
        // icon passed as resource ids. A null or any other value selects EgglaShopCarFragment
        // without them.
        if (ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")) {
            shopCarFragment = new ShopCarFragmentV2();
            bundle.putInt("titleBG", R.color.white);
            bundle.putInt("titleTextColor", com.eltalin.common.R.color.black);
            bundle.putInt("titleBackIcon", R.drawable.eggla_ic_back);

        } else {
            shopCarFragment = new EgglaShopCarFragment();
        }
        // Both fragment types get showBack set to "show".
        bundle.putString("showBack","show");
        shopCarFragment.setArguments(bundle);
        // replace removes any fragment already in the container before adding this one.
        ft.replace(R.id.fl_fragment_container, shopCarFragment);
        ft.commit();
    }

    private Fragment shopCarFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // Only the EgglaShopCarFragment variant is refreshed on resume. While the field is null
        // the instanceof test is false, so nothing runs.
        if (shopCarFragment instanceof EgglaShopCarFragment) {
            ((EgglaShopCarFragment) shopCarFragment).onRefresh();
        }
    }
}
