/*
 * Connects GroupSubmitActivity's annotated fields and click handler to the inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each view, writes it into the activity's
 * fields, and attaches a debouncing click listener to each of the six clickable views. Every
 * listener forwards to target.onViewClicked. The clickable views are also kept in this object so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.eltalin.o2o.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.common.R;

public class GroupSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private GroupSubmitActivity target;

  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View imgLeftView;
  private View discountView;
  private View goodsInfoView;
  private View downView;
  private View upView;
  private View buyView;

  @UiThread
  public GroupSubmitActivity_ViewBinding(GroupSubmitActivity target) {
    // Searches the whole window through its decor view, so setContentView has to run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSubmitActivity_ViewBinding(final GroupSubmitActivity target, View source) {
    this.target = target;

    View view;
    // tv_title comes from the common module's R class and the other ids from the app's R class. A
    // missing view or the wrong type makes findRequiredViewAsType throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_original, "field 'tvOriginal'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_market, "field 'tvMarket'", TextView.class);
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, com.melladex.yunsong.R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, com.melladex.yunsong.R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_goodsInfo, "method 'onViewClicked'");
    goodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.tv_down, "method 'onViewClicked'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.tv_up, "method 'onViewClicked'");
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_discount gets a listener even though onViewClicked has no case for it.
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_discount, "method 'onViewClicked'");
    discountView = view;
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
    GroupSubmitActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShopName = null;
    target.tvGoodsName = null;
    target.tvCount = null;
    target.tvRule = null;
    target.tvOriginal = null;
    target.tvMarket = null;
    target.imgLeft = null;
    target.rlTitle = null;
    target.tvBuy = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // forwarding callbacks.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    goodsInfoView.setOnClickListener(null);
    goodsInfoView = null;
    downView.setOnClickListener(null);
    downView = null;
    upView.setOnClickListener(null);
    upView = null;
    discountView.setOnClickListener(null);
    discountView = null;
  }
}
