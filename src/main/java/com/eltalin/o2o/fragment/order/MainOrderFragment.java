/*
 * Chooses which order-list fragment to show in fl_fragment_container and swaps it in through the
 * child fragment manager. The choice waits on an asynchronous style lookup. A returned style id
 * drives initFragmentWithStyle, while a failed lookup or disabled style management falls back to
 * initFragment, which uses a stored preference and system flags instead. When MeiTuanOrderFragment
 * is not chosen, both paths end in the same version test between MergeOrderListFragment and
 * OrderListFragmentV2.
 */
package com.eltalin.o2o.fragment.order;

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
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.fragment.MergeOrderListFragment;
import com.eltalin.o2o.fragment.OrderListFragmentV2;
import com.eltalin.o2o.utils.StyleUtils;

public class MainOrderFragment extends BaseFragment {


    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_main_order, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The lookup runs for each new view, so a recreated view picks its list again.
        initStyle();
    }

    private void initStyle() {
        // The arguments 6 and 7 are passed to StyleUtils as given; each callback below decides the
        // child fragment.
        StyleUtils.getStyleSetting(6, 7, new StyleUtils.StyleCallback() {
            @Override
            public void onSuccess(StyleSettingBean.DataBean dataBean) {
                initFragmentWithStyle(dataBean);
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

    private void initFragmentWithStyle(StyleSettingBean.DataBean dataBean) {
        // The style result arrives asynchronously; if the fragment is no longer added by then, no
        // child is created.
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment orderFragment = null;
        // Style id 23 picks MeiTuanOrderFragment; id 1 and any unknown id share the default list
        // branch.
        switch (dataBean.getStyleValueId()) {
            case 23:  //美团版
                {

                    orderFragment = new MeiTuanOrderFragment();
                    // With the big-image shop list flag set, the list gets arguments selecting
                    // PAOTUI_HID and SEARCH_TYPE_GOODS; otherwise it starts with no arguments.
                    if(sysCommon.isBigImgShopList()){
                        Bundle mtBundle = new Bundle();
                        mtBundle.putInt("isshowpaotui", MeiTuanOrderFragment.Extras_Val.PAOTUI_HID);
                        mtBundle.putInt("searchType", MeiTuanOrderFragment.Extras_Val.SEARCH_TYPE_GOODS);
                        orderFragment.setArguments(mtBundle);
                    }
                    break;
                }
            case 1: //原版
            default:

                // When isOverVersion reports the app is past the version shown, the merged list is
                // used; otherwise OrderListFragmentV2 opens with the home order type.
                if(SysSettingUtils.isOverVersion(getContext(),"4.3.82")){
                    orderFragment = new MergeOrderListFragment();
                }else {
                    Bundle b = new Bundle();
                    OrderListFragmentV2 orderListFragment = new OrderListFragmentV2();
                    b.putInt("orderType", OrderListFragmentV2.ORDER_TYPE_CODE.ORDER_TYPE_HOME);
                    orderListFragment.setArguments(b);
                    orderFragment = orderListFragment;
                }
                break;
        }
        // replace removes whatever child is already in the container, so a second call swaps the
        // list rather than stacking it.
        transaction.replace(R.id.fl_fragment_container, orderFragment);
        // This runs inside an async callback, which can fire after the host state is saved; the
        // list is still shown on return, and a restored page looks the style up again.
        transaction.commitAllowingStateLoss();
    }

    private void initFragment() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String ismeituanstyle = SharePreferenceMethodUtils.getIsMTStyle();
        Fragment orderFragment = null;
        // A stored value of exactly "1" forces MeiTuanOrderFragment with no arguments, and it
        // takes priority over the big-image flag.
        if (ValidateUtil.isNotNull(ismeituanstyle) && ismeituanstyle.equals("1") ){
            orderFragment = new MeiTuanOrderFragment(); // 自定义切换
        }else if(sysCommon.isBigImgShopList()){
            orderFragment = new MeiTuanOrderFragment(); //大图
            Bundle mtBundle = new Bundle();
            mtBundle.putInt("isshowpaotui", MeiTuanOrderFragment.Extras_Val.PAOTUI_HID);
            mtBundle.putInt("searchType", MeiTuanOrderFragment.Extras_Val.SEARCH_TYPE_GOODS);
            orderFragment.setArguments(mtBundle);
        }else { //原版
            if(SysSettingUtils.isOverVersion(getContext(),"4.3.82")){
                orderFragment = new MergeOrderListFragment();
            }else {
                Bundle b = new Bundle();
                OrderListFragmentV2 orderListFragment = new OrderListFragmentV2();
                b.putInt("orderType", OrderListFragmentV2.ORDER_TYPE_CODE.ORDER_TYPE_HOME);
                orderListFragment.setArguments(b);
                orderFragment = orderListFragment;
            }
        }
        transaction.replace(R.id.fl_fragment_container, orderFragment);
        // Committed the same way as initFragmentWithStyle, because this also runs from the style
        // callback.
        transaction.commitAllowingStateLoss();
    }

}
