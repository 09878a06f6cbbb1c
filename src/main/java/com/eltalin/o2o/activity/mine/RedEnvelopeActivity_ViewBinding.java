/*
 * Binds RedEnvelopeActivity's back view, title, round head image, name, amount field and status
 * bar strip. Clicks on back and on the pay button go to onViewClicked(View), which tells them
 * apart by id. unbind() releases the six fields and both listeners, and it may run only once.
 */
package com.eltalin.o2o.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.eltalin.baidushenghuo.views.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;

  /**
   * view0 (back) and view1 (pay) keep the clickable views only so that unbind() can detach their
   * listeners.
   */
  private View view0;

  private View view1;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target) {
    // Searches the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeActivity_ViewBinding(final RedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // This id comes from the common module's R, not from the app's R, and must exist in the
    // inflated layout, or the lookup throws.
    target.tvName = Utils.findRequiredViewAsType(source, com.eltalin.common.R.id.tv_name, "field 'tvName'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.systemBarTint = Utils.findRequiredViewAsType(source, R.id.system_bar_tint, "field 'systemBarTint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button has no field of its own; the activity reaches it only through this listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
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
    RedEnvelopeActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvMainTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.etPrice = null;
    target.systemBarTint = null;

    // Clearing the listeners drops their hold on the activity after unbinding.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
