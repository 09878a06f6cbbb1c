/*
 * Connects the fragment's view fields and its click handler to the inflated layout;
 * ButterKnife.bind in onCreateView reaches this class by its name. The constructor finds each view
 * by id, stopping with the quoted field name in the error if an id is missing or has the wrong
 * type. It also routes clicks on the buy button, the back icon and the coupon row to
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.eltalin.o2o.fragment.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.common.R;

public class JYGroupGoodsFragment_ViewBinding implements Unbinder {
  private JYGroupGoodsFragment target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View viewBtnBuy;
  private View viewImgLeft;
  private View viewRlCoupon;

  @UiThread
  public JYGroupGoodsFragment_ViewBinding(final JYGroupGoodsFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvGroupInfo = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_groupInfo, "field 'tvGroupInfo'", TextView.class);
    target.mImgRecycler = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.mImgRecycler, "field 'mImgRecycler'", RecyclerView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_original, "field 'tvOriginal'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_market, "field 'tvMarket'", TextView.class);
    // The buy button is found once as a plain view, used both to attach the listener and, after a
    // checked cast, to fill btnBuy.
    View view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, com.melladex.yunsong.R.id.btn_buy, "field 'btnBuy'", TextView.class);
    viewBtnBuy = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // fast double tap on buy starts the order screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.card_view = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.card_view, "field 'card_view'", CardView.class);
    // The back icon and coupon row have no fields; only their click listeners are set.
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.rl_coupon, "method 'onViewClicked'");
    viewRlCoupon = view;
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
    JYGroupGoodsFragment target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgHeader = null;
    target.tvGoodsName = null;
    target.tvIntro = null;
    target.tvCoupon = null;
    target.tvGroupInfo = null;
    target.mImgRecycler = null;
    target.tvOriginal = null;
    target.tvMarket = null;
    target.btnBuy = null;
    target.card_view = null;

    // Clearing the listeners keeps the views from holding the fragment after unbinding.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
  }
}
