/*
 * Binds three views of a HomeFragmentV3 layout into the fragment's fields when constructed and
 * clears them in unbind. It keeps the fragment so that unbind knows what to reset.
 */
package com.eltalin.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import pl.droidsonroids.gif.GifImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class HomeFragmentV3_ViewBinding implements Unbinder {
  private HomeFragmentV3 target;

  @UiThread
  public HomeFragmentV3_ViewBinding(final HomeFragmentV3 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different class, so a layout change surfaces here at construction.
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
    target.gifFooter = Utils.findRequiredViewAsType(source, R.id.gif_footer, "field 'gifFooter'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIndex = null;
    target.refresh = null;
    target.gifFooter = null;
  }
}
