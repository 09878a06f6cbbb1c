/*
 * Builds a "mine" page out of pluggable sub-views. It inflates a layout, colors the container from
 * a stored preference, registers a top view and a bottom view with a helper, and hands the helper
 * to the container. onResume asks the container to refresh, which depends on initView having run
 * in onViewCreated.
 */
package com.eltalin.o2o.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.o2o.widget.eggla.EgglaContainerView;
import com.eltalin.o2o.widget.eggla.helper.EgglaCombinationHelper;
import com.eltalin.o2o.widget.eggla.mine.EgglaMineBottomView;
import com.eltalin.o2o.widget.eggla.mine.EgglaMineTopView;

public class EgglaNewMineFragment extends BaseFragment {

    private View mView;
    private EgglaContainerView egglaContainerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.eggla_fragment_mine, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        egglaContainerView = (EgglaContainerView) mView.findViewById(R.id.eggla_fragment_mine_container);
        // Only the exact string "1" selects the accent color from the signin module; null or any
        // other value falls back to the page's own background color, and putting the literal first
        // keeps a null preference from throwing.
        if ("1".equals(SharePreferenceMethodUtils.getIsUseColorForMy())) {
            egglaContainerView.setBackgroundColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
        } else {
            egglaContainerView.setBackgroundColor(getResources().getColor(R.color.EgglaColorMineBg));
        }
        //优雅通用控件 采用组件化加载方式，每个子view独立
        EgglaCombinationHelper helper = new EgglaCombinationHelper();
        // Both classes are registered before init, so the container receives the full set in one
        // call.
        helper.regist(EgglaMineTopView.class);
        helper.regist(EgglaMineBottomView.class);
        egglaContainerView.init(helper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back to the foreground; egglaContainerView is assigned
        // only in initView, so this relies on onViewCreated having run first.
        egglaContainerView.onRefresh();
    }
}
