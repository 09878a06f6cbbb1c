/*
 * Connects a ShopSpecificationsAttributeDialog to its layout. The constructor looks up six views
 * by id into the dialog's fields and routes taps on the add-to-cart and close views to its
 * onClick, and unbind undoes all of it. Create the binding only once the dialog's view exists, and
 * call unbind once, before the dialog is dropped.
 */
package com.eltalin.baidushenghuo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.goods.ShopSpecificationsAttributeAdapter;
import com.eltalin.baidushenghuo.adapter.goods.SkuComposeAdapter;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopSpecificationsAttributeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ShopSpecificationsAttributeDialog target;

  /**
   * Kept so that unbind can detach the listeners it set.
   */
  private View view_tv_add_cart;
  private View view_iv_close_dialog;

  @UiThread
  public ShopSpecificationsAttributeDialog_ViewBinding(final ShopSpecificationsAttributeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.tv_specs_name = Utils.findRequiredViewAsType(source, R.id.tv_specs_name, "field 'tv_specs_name'", TextView.class);
    target.mAutoFlowLayout = Utils.findRequiredViewAsType(source, R.id.mAutoFlowLayout, "field 'mAutoFlowLayout'", AutoFlowLayout.class);
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.tv_money_price = Utils.findRequiredViewAsType(source, R.id.tv_money_price, "field 'tv_money_price'", TextView.class);
    target.tv_assembling = Utils.findRequiredViewAsType(source, R.id.tv_assembling, "field 'tv_assembling'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onClick'");
    view_tv_add_cart = view;
    // The debouncing listener ignores a repeat tap until the main thread has posted its reset, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onClick'");
    view_iv_close_dialog = view;
    // The same onClick receives taps from both views, so it must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSpecificationsAttributeDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_specs_name = null;
    target.mAutoFlowLayout = null;
    target.tv_shopName = null;
    target.tv_money_price = null;
    target.tv_assembling = null;
    target.mRecyclerView = null;

    // Removing the listeners matters because the anonymous classes still hold the captured target
    // and would otherwise keep the dialog alive.
    view_tv_add_cart.setOnClickListener(null);
    view_tv_add_cart = null;
    view_iv_close_dialog.setOnClickListener(null);
    view_iv_close_dialog = null;
  }
}
