/*
 * Hosts one of several "mine" pages as a child fragment. The choice comes from a remote style
 * setting, or from local style flags when that setting is not available. initStyle starts the
 * lookup, and its callback calls either initFragmentWithStyle or initFragment. Each of those
 * replaces whatever child sits in fl_fragment_container. Since the callback may run when the
 * fragment is no longer attached, both paths check isAdded first and commit allowing state loss.
 */
package com.eltalin.o2o.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.StyleSettingBean;
import com.eltalin.o2o.utils.StyleUtils;

public class MainMineFragment extends BaseFragment {

    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_main_order, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initStyle();
    }

    private void initStyle() {
        // onFiled and onStyleManageNotOpen both fall back to the local flags, so a failed lookup
        // and a disabled style manager produce the same page.
        StyleUtils.getStyleSetting(5, 6, new StyleUtils.StyleCallback() {
            @Override
            public void onSuccess(StyleSettingBean.DataBean styleData) {
                initFragmentWithStyle(styleData);
            }

            @Override
            public void onFiled() {
                initFragment();
            }

            @Override
            public void onStyleManageNotOpen() {
                initFragment();
            }
        });
    }

    private void initFragmentWithStyle(StyleSettingBean.DataBean styleData) {
        // getChildFragmentManager throws when the fragment is not attached, so a callback that
        // arrives after removal must stop here.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment;
        // Ids 15, 16, 17 and 19 map to four pages; any other id, such as 18, gets MineFragmentV3,
        // the same page as 17.
        switch (styleData.getStyleValueId()) {
            case 17:
                fragment = new MineFragmentV3();
                break;
            case 16:
                fragment = new MeiTuanMineFragment();
                break;
            case 15:
                fragment = new MineFragmentV4();
                break;
            case 19:
                fragment = new EgglaNewMineFragment();
                break;
            default:
                fragment = new MineFragmentV3();
                break;
        }
        fragmentTransaction.replace(R.id.fl_fragment_container, fragment);
        // Unlike commit, this does not throw if the host's state has already been saved, but the
        // replacement may then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initFragment() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment;
        // The flags are checked in a fixed order: MeiTuan style beats big-image list, which beats
        // Eggla, so with both isMeiTuanStyle and isEgglaStyle true the page is
        // MeiTuanMineFragment.
        if (sysCommon.isMeiTuanStyle()) {
            fragment = new MeiTuanMineFragment();
        } else if (sysCommon.isBigImgShopList()) {
            fragment = new MineFragmentV4();
        } else {
            if (sysCommon.isEgglaStyle()) {
                String isMinePageUseJYStyle = SharePreferenceMethodUtils.getIsMinePageUseJYStyle();
                // Under Eggla style, MineFragmentV3 is chosen only when the stored value is "1";
                // any other value, or a missing one, picks EgglaNewMineFragment, and the null
                // check keeps equals from throwing.
                if (ValidateUtil.isNotNull(isMinePageUseJYStyle) && isMinePageUseJYStyle.equals("1")) {
                    fragment = new MineFragmentV3();
                } else {
                    fragment = new EgglaNewMineFragment();
                }
            } else {
                fragment = new MineFragmentV3();
            }
        }
        // Replace rather than add, so a repeated call swaps the child page instead of stacking a
        // second one on top.
        fragmentTransaction.replace(R.id.fl_fragment_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
