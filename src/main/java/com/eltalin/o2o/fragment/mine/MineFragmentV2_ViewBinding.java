/*
 * Binds five views of a MineFragmentV2 layout into the fragment's fields and makes two of them,
 * iv_head and iv_setup, forward clicks to the fragment's onViewClicked. unbind clears the fields
 * and removes both listeners, and it may run only once.
 */
package com.eltalin.o2o.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.eltalin.baidushenghuo.views.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class MineFragmentV2_ViewBinding implements Unbinder {
  private MineFragmentV2 target;

  private View view0;

  private View view1;

  @UiThread
  public MineFragmentV2_ViewBinding(final MineFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_setup = Utils.findRequiredViewAsType(source, R.id.iv_setup, "field 'iv_setup'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // This id comes from com.eltalin.common.R rather than the app's R, so tv_name must be defined
    // in that package's resources and be present in this layout.
    target.tv_name = Utils.findRequiredViewAsType(source, com.eltalin.common.R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'onViewClicked'");
    view0 = view;
    // Both listeners call the same onViewClicked with the clicked view, which is how the handler
    // can tell the head image from the setup icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setup, "method 'onViewClicked'");
    view1 = view;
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
    MineFragmentV2 target = this.target;
    // Fails on a second call because this.target is already null; nulling it before the rest keeps
    // view0 and view1 from being dereferenced twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_phone = null;
    target.iv_setup = null;
    target.recyclerView = null;
    target.tv_name = null;

    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
