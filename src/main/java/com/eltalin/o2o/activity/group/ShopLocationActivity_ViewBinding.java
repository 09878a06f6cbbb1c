/*
 * Connects ShopLocationActivity's fields and click handlers to views found under a given root.
 * Each field is looked up by id with a required lookup that fails on a missing or mistyped view.
 * The navigation card, back image and details toggle all send clicks to onViewClicked through
 * debouncing listeners. unbind clears every field and listener and may run only once.
 */
package com.eltalin.o2o.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eltalin.common.R;

public class ShopLocationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private ShopLocationActivity target;

  /**
   * Each held view is kept only so unbind can detach its click listener: the navigation card, the
   * back image and the details toggle, in that order.
   */
  private View view2131755905;

  private View view2131755463;

  private View view2131755903;

  @UiThread
  public ShopLocationActivity_ViewBinding(ShopLocationActivity target) {
    // Binds against the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopLocationActivity_ViewBinding(final ShopLocationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mMap = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.mMap, "field 'mMap'", MapView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llShopInfo = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.ll_shopInfo, "field 'llShopInfo'", LinearLayout.class);
    target.tvButton = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_button, "field 'tvButton'", TextView.class);
    // The navigation card is both a field and a click target, so it is looked up once, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.cv_navigation, "field 'cvNavigation' and method 'onViewClicked'");
    target.cvNavigation = Utils.castView(view, com.melladex.yunsong.R.id.cv_navigation, "field 'cvNavigation'", CardView.class);
    view2131755905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_left, "method 'onViewClicked'");
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_checkInfo, "method 'onViewClicked'");
    view2131755903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopLocationActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mMap = null;
    target.tvShopName = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.llShopInfo = null;
    target.tvButton = null;
    target.cvNavigation = null;

    view2131755905.setOnClickListener(null);
    view2131755905 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131755903.setOnClickListener(null);
    view2131755903 = null;
  }
}
