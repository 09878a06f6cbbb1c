/*
 * Binds ShopListActivityV2's header views (back arrow, back text, title, search box, right icon),
 * two RecyclerViews and four sort and filter texts. It routes eight clickable views to the single
 * onViewClicked(View), which must tell them apart by id. unbind() clears the eleven fields and
 * detaches the eight listeners, and it throws if called twice.
 */
package com.eltalin.o2o.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class ShopListActivityV2_ViewBinding implements Unbinder {
  private ShopListActivityV2 target;

  /**
   * view0 to view7 hold, in order, tv_back, et_search, tv_comprehensive, tv_distance,
   * tv_sales_volume, tv_screen, img_back and iv_main_right, and are used only by unbind().
   */
  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  @UiThread
  public ShopListActivityV2_ViewBinding(ShopListActivityV2 target) {
    // The decor view is searched, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivityV2_ViewBinding(final ShopListActivityV2 target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivMainRight = Utils.findRequiredViewAsType(source, R.id.iv_main_right, "field 'ivMainRight'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // There are two lists: recyclerView under its own id, and lv_order found under id
    // pull_listview, which must be a RecyclerView in the layout or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'lv_order'", RecyclerView.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    // Every clickable view is also bound as a field above; each is looked up again by id here to
    // get its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box takes clicks, so tapping it reaches onViewClicked like the buttons do,
    // instead of only giving it focus.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four sort and filter texts share one handler, which must branch on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener order differs from the field order: distance comes before sales volume here,
    // which is why view3 is tv_distance and view4 is tv_sales_volume.
    view = Utils.findRequiredView(source, R.id.tv_distance, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both back views, img_back and tv_back, are clickable and report to the handler separately,
    // each with its own id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right-hand header icon is the last clickable view and is kept as view7.
    view = Utils.findRequiredView(source, R.id.iv_main_right, "method 'onViewClicked'");
    view7 = view;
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
    ShopListActivityV2 target = this.target;
    // Bindings may be cleared once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etSearch = null;
    target.ivMainRight = null;
    target.tvBack = null;
    target.tvMainTitle = null;
    target.recyclerView = null;
    target.lv_order = null;
    target.tvComprehensive = null;
    target.tvSalesVolume = null;
    target.tvDistance = null;
    target.tvScreen = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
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
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
