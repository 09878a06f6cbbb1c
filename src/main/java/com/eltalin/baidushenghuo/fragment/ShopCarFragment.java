/*
 * Reuses the base cart screen but hides its inherited header.
 */
package com.eltalin.baidushenghuo.fragment;

import android.view.View;

public class ShopCarFragment extends ShopCarBaseFragment {
    @Override
    public void setView() {
        ll_head.setVisibility(View.GONE);
    }
}
