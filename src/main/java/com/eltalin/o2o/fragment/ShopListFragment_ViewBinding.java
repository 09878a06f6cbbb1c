/*
 * Connects a ShopListFragment to its layout: the constructor assigns eight view fields and
 * attaches click listeners to six views, all forwarding to the fragment's onViewClicked, and
 * unbind undoes both. The six clickable views are also kept in view0 to view5 because unbind still
 * needs them after the target's fields have been nulled. Construct it once per inflated layout and
 * call unbind exactly once afterwards.
 */
package com.eltalin.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeIndustryView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  /**
   * This is the same view as target.etSearch, held separately so its listener can still be removed
   * after the target's fields are nulled.
   */
  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    View view;
    // Looks up each required view by id and casts it; a missing id or a view of another class
    // throws, naming the field in the message.
    target.eggla_activity_goodsclass_img_shopcar = Utils.findRequiredViewAsType(source, R.id.eggla_activity_goodsclass_img_shopcar, "field 'eggla_activity_goodsclass_img_shopcar'", ImageView.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'lv_order'", PullToRefreshListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.egglaHomeIndustryView = Utils.findRequiredViewAsType(source, R.id.eitv, "field 'egglaHomeIndustryView'", EgglaHomeIndustryView.class);
    // et_search is looked up a second time to attach its click listener; this lookup returns the
    // same view that was bound to etSearch above.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    view0 = view;
    // Every listener forwards the clicked view to the single onViewClicked, so the handler has to
    // tell the sources apart by that view. The debouncing base drops any click that arrives before
    // the re-enable step posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eggla_activity_goodsclass_img_shopcar, "method 'onViewClicked'");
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and nulling this.target first means a second unbind throws at the check below
    // instead of failing later on view fields that are already null.
    ShopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eggla_activity_goodsclass_img_shopcar = null;
    target.lv_order = null;
    target.etSearch = null;
    target.tvComprehensive = null;
    target.tvDistance = null;
    target.tvSalesVolume = null;
    target.tvScreen = null;
    target.egglaHomeIndustryView = null;

    // Listeners are detached so the views no longer reach the fragment through the anonymous
    // classes, which capture target.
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
  }
}
