/*
 * Connects a MeiTuanGroupShopInfoFragment to its layout: the constructor fills sixteen view
 * fields, then attaches click listeners to five views that all call the fragment's onViewClicked.
 * unbind clears both the fields and the listeners. Construction has to happen after the layout
 * exists, since every lookup is required, and unbind may run only once.
 */
package com.eltalin.o2o.fragment.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.eltalin.o2o.widget.meituan.group.MeiTuanGroupShopBannerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class MeiTuanGroupShopInfoFragment_ViewBinding implements Unbinder {
  private MeiTuanGroupShopInfoFragment target;

  /**
   * Holds the img_back view so its listener can be removed; view0 to view4 follow the order in
   * which the listeners are attached below.
   */
  private View view0;

  private View view1;

  private View view2;

  /**
   * ll_comment and ll_map, held in view3 and view4, have no matching field on the fragment, so
   * these two references are the only handle unbind has on them.
   */
  private View view3;

  private View view4;

  @UiThread
  public MeiTuanGroupShopInfoFragment_ViewBinding(final MeiTuanGroupShopInfoFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required: if any id is absent from the layout or the view is not of the
    // requested class, construction stops there, leaving earlier fields assigned and no listener
    // attached.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    // rvBanner is typed as MeiTuanGroupShopBannerView, so the layout element with id rv_banner
    // must be that class or a subclass.
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", MeiTuanGroupShopBannerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.imgStar = Utils.findRequiredViewAsType(source, R.id.img_star, "field 'imgStar'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAverageprice = Utils.findRequiredViewAsType(source, R.id.tv_averageprice, "field 'tvAverageprice'", TextView.class);
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
    target.mCommentRecycler = Utils.findRequiredViewAsType(source, R.id.mCommentRecycler, "field 'mCommentRecycler'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llGroupgoods = Utils.findRequiredViewAsType(source, R.id.ll_groupgoods, "field 'llGroupgoods'", LinearLayout.class);
    target.llQuan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'llQuan'", LinearLayout.class);
    target.tvCategoryandshangquan = Utils.findRequiredViewAsType(source, R.id.tv_categoryandshangquan, "field 'tvCategoryandshangquan'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tvWorktime'", TextView.class);
    // img_back, img_search and img_star are bound both as fields and as click sources, and both
    // lookups return the same view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view0 = view;
    // All five listeners pass the clicked view to one onViewClicked, so the handler tells the
    // sources apart by that view. The debouncing base drops a click that arrives before the
    // previous click's re-enable step has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_star, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is click-only: it is looked up here purely to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map, "method 'onViewClicked'");
    view4 = view;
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
    MeiTuanGroupShopInfoFragment target = this.target;
    // this.target is cleared before anything else, so a repeated unbind fails fast at this check
    // rather than dereferencing view0, which is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgSearch = null;
    target.rvBanner = null;
    target.rvGoods = null;
    target.tvShopname = null;
    target.imgStar = null;
    target.tvScore = null;
    target.tvAverageprice = null;
    target.rvVoucher = null;
    target.mCommentRecycler = null;
    target.tvAddress = null;
    target.llGroupgoods = null;
    target.llQuan = null;
    target.tvCategoryandshangquan = null;
    target.llPhone = null;
    target.tvWorktime = null;

    // Detaching the listeners removes the path from these views back to the fragment through the
    // captured target.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
