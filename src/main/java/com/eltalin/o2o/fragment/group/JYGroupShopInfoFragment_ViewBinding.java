/*
 * Wires a JYGroupShopInfoFragment to its inflated layout: the constructor looks up each required
 * view in source, stores it in the fragment's field, and attaches debounced click listeners to
 * four views that all forward to target.onViewClicked. unbind reverses this by nulling the
 * fragment's fields and detaching those listeners. A view missing from the layout makes the lookup
 * throw while the constructor runs. unbind may be called only once per binding.
 */
package com.eltalin.o2o.fragment.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.common.R;
import com.eltalin.o2o.widget.ShopBannerView;

public class JYGroupShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null as already unbound.
   */
  private JYGroupShopInfoFragment target;

  /**
   * The four clickable views are kept here only so that unbind can detach their listeners.
   */
  private View llCommentView;
  private View imgLeftView;
  private View imgTelView;
  private View llMapView;

  @UiThread
  public JYGroupShopInfoFragment_ViewBinding(final JYGroupShopInfoFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.img_header, "field 'imgHeader'", ShopBannerView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.mGoodsRecycler = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.mGoodsRecycler, "field 'mGoodsRecycler'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_comment, "field 'tvComment'", TextView.class);
    View view;
    // The same view is both a field and a click target, so it is looked up once as a plain View
    // for the listener and then cast for the LinearLayout field.
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, com.melladex.yunsong.R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    // The anonymous listener captures target, so the click is routed to whichever fragment
    // instance was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentRecycler = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.mCommentRecycler, "field 'mCommentRecycler'", RecyclerView.class);
    target.rvVoucher = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    // This view gets a click listener only; the fragment has no field for it.
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_tel, "method 'onViewClicked'");
    imgTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_map, "method 'onViewClicked'");
    llMapView = view;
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
    JYGroupShopInfoFragment target = this.target;
    // A second unbind fails here rather than calling methods on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgHeader = null;
    target.tvShopName = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.mGoodsRecycler = null;
    target.tvComment = null;
    target.llComment = null;
    target.mCommentRecycler = null;
    target.rvVoucher = null;
    target.tvVoucher = null;

    // Detaching listeners drops the views' references to the captured fragment, and nulling the
    // holder fields stops this object from keeping the views.
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgTelView.setOnClickListener(null);
    imgTelView = null;
    llMapView.setOnClickListener(null);
    llMapView = null;
  }
}
