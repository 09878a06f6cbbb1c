package com.eltalin.baidushenghuo.fragment;

import com.eltalin.common.base.BaseFragment;

public abstract class HomeBaseFragment extends BaseFragment {
}
