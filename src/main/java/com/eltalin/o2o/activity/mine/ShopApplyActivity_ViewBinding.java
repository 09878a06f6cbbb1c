/*
 * Binds ShopApplyActivity's back view, title, five title-and-info text pairs and start button.
 * Clicks on back and start go to onViewClicked(View), which must branch on the view's id. unbind()
 * clears the thirteen fields and the two listeners, and it may run only once.
 */
package com.eltalin.o2o.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class ShopApplyActivity_ViewBinding implements Unbinder {
  private ShopApplyActivity target;

  /**
   * view0 holds back and view1 holds start, kept only so that their listeners can be detached.
   */
  private View view0;

  private View view1;

  @UiThread
  public ShopApplyActivity_ViewBinding(ShopApplyActivity target) {
    // Uses the decor view as the root, so the content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopApplyActivity_ViewBinding(final ShopApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name when its id is missing or its view has another type,
    // so a layout change shows up at binding time rather than later as a null.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvOneInfo = Utils.findRequiredViewAsType(source, R.id.tv_one_info, "field 'tvOneInfo'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvTwoInfo = Utils.findRequiredViewAsType(source, R.id.tv_two_info, "field 'tvTwoInfo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvThreeInfo = Utils.findRequiredViewAsType(source, R.id.tv_three_info, "field 'tvThreeInfo'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    // The info fields of four and five are named tvFourinfo and tvFiveinfo, with a lowercase
    // "info"; these spellings are what the activity must declare.
    target.tvFourinfo = Utils.findRequiredViewAsType(source, R.id.tv_fourinfo, "field 'tvFourinfo'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvFiveinfo = Utils.findRequiredViewAsType(source, R.id.tv_fiveinfo, "field 'tvFiveinfo'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_start is bound twice, as the btnStart field and here for clicks; both are the same view.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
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
    ShopApplyActivity target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvMainTitle = null;
    target.tvOne = null;
    target.tvOneInfo = null;
    target.tvTwo = null;
    target.tvTwoInfo = null;
    target.tvThree = null;
    target.tvThreeInfo = null;
    target.tvFour = null;
    target.tvFourinfo = null;
    target.tvFive = null;
    target.tvFiveinfo = null;
    target.btnStart = null;

    // Removing the listeners drops their reference to the activity.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
