/*
 * Finds the ViewPager with id vp_banner inside the source view, stores it in the holder's
 * vp_banner field, and clears that field again on unbind.
 */
package com.common.mulitTypeRV.mulittype.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class BannerViewHolderV3_ViewBinding implements Unbinder {
    private BannerViewHolderV3 target;

    @UiThread
    public BannerViewHolderV3_ViewBinding(BannerViewHolderV3 target, View source) {
        this.target = target;

        // Fails with an exception if the source view has no view with this id or that view is not
        // a ViewPager.
        target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerViewHolderV3 target = this.target;
        // A second unbind finds target already null and throws rather than clearing the field
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vp_banner = null;
    }
}
