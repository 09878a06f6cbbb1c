/*
 * Shows the details of one shop: it reads the shop id from the Intent and hosts one of two detail
 * fragments, passing the id on as the "shopID" argument. The stored MT-style flag chooses the
 * fragment and the status bar look.
 */
package com.eltalin.o2o.activity.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.fragment.group.JYGroupShopInfoFragment;
import com.eltalin.o2o.fragment.group.MeiTuanGroupShopInfoFragment;

public class GroupShopInfoActivity extends BaseActivity {

    public class EXTRA_CODE {
        public static final String S_SHOPID = "shopID";

    }

    private Fragment groupShopInfoFragment;
    private String shopID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eggla_activity_goodsshopcar);
        // 设置软件盘自动隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initView is empty, so onCreate calls only initData, which must read shopID before
        // initFragment builds the fragment arguments.
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        shopID = getIntent().getStringExtra(EXTRA_CODE.S_SHOPID);
        initFragment();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启一个事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();//获取是否是MT样式

        Bundle bundle = new Bundle();//创建参数
        // Only the value "1" chooses the MT fragment with a white, light-mode status bar; any
        // other value, including none, chooses the JY fragment with the primary colour.
        if (ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")) { //MT样式
            BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
            BarUtils.setStatusBarLightMode(this, true);

            groupShopInfoFragment = new MeiTuanGroupShopInfoFragment();
        } else { //默认就是JY样式
            BarUtils.setStatusBarColor(this, getResources().getColor(com.eltalin.common.R.color.colorPrimary), 1);
            groupShopInfoFragment = new JYGroupShopInfoFragment();
        }
        // Both fragments get the same argument key, so they must read the id as "shopID".
        bundle.putString("shopID", shopID);
        groupShopInfoFragment.setArguments(bundle);
        // 切换Fragment
        transaction.replace(R.id.fl_fragment_container, groupShopInfoFragment);
        // 提交事务
        transaction.commit();

    }


}
