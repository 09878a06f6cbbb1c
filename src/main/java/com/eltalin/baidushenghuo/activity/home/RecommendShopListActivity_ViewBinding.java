/*
 * Connects the activity's four annotated view fields to views in its layout by id, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root view.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendShopListActivity_ViewBinding implements Unbinder {
  private RecommendShopListActivity target;

  @UiThread
  public RecommendShopListActivity_ViewBinding(RecommendShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendShopListActivity_ViewBinding(RecommendShopListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another type makes binding fail with an
    // exception that names the field.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_recommend_shop, "field 'rvShop'", RecyclerView.class);
    target.tv_main_title = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tv_main_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendShopListActivity target = this.target;
    // Clearing target first means unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rvShop = null;
    target.tv_main_title = null;
    target.tv_back = null;
  }
}
