/*
 * Specializes MainActivityV3 through two hooks. initView adds a static reference to the cart tab,
 * and addTabFragments fills the pager list according to the sysCommon style. reStart relaunches
 * this screen as the only screen of a fresh task.
 */
package com.eltalin.o2o.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.o2o.fragment.EgglaHomeFragment;
import com.eltalin.o2o.fragment.EgglaShopCarFragment;
import com.eltalin.o2o.fragment.HomeFragmentV2_2;
import com.eltalin.o2o.fragment.PolymericFragment;
import com.eltalin.o2o.fragment.ShopCarFragmentV2;
import com.eltalin.o2o.fragment.mine.MainMineFragment;
import com.eltalin.o2o.fragment.order.MainOrderFragment;

/**
 * 主界面 (V2): the shell of MainActivityV3 (location, account check, push alias, version check,
 * tab reports) with the V2 tabs: home by style, orders, shopping cart and mine. The cart radio
 * button is kept in rbShopCar as the end point of the add-to-cart animation.
 */
public class MainActivityV2 extends MainActivityV3 {

    /**
     * Static, so other screens can reach the cart button; it keeps this activity referenced until
     * onDestroy clears it.
     */
    public static RadioButton rbShopCar;

    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivityV2.class);
        // CLEAR_TASK takes effect only together with NEW_TASK and removes every screen of the task
        // before this one starts; NEW_TASK also lets a non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        rbShopCar = (RadioButton) findViewById(R.id.rb_shop_car);
    }

    /**
     * Pager indexes as in MainActivityV3: 0 home, 1 order, 2 cart, 3 mine.
     */
    @Override
    protected void addTabFragments() {
        if (sysCommon.isEgglaStyle()) {
            fragments.add(new EgglaHomeFragment());
        } else if (sysCommon.isMeiTuanStyle()) {
            fragments.add(new PolymericFragment());
        } else {
            fragments.add(new HomeFragmentV2_2());
        }
        fragments.add(new MainOrderFragment());
        // The cart slot at index 2 follows the same Eggla style check as the home slot.
        fragments.add(sysCommon.isEgglaStyle() ? new EgglaShopCarFragment() : new ShopCarFragmentV2());
        fragments.add(new MainMineFragment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After reStart, the new instance may set the field before the old one is destroyed, so
        // only a reference that belongs to this instance is cleared.
        if (rbShopCar != null && rbShopCar.getContext() == this) {
            rbShopCar = null;
        }
    }
}
