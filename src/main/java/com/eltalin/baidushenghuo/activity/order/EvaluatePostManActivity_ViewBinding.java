/*
 * ButterKnife binding for EvaluatePostManActivity. The constructor looks up each view by id under
 * a root view and stores it in the activity's package-private fields. unbind clears those fields
 * once and rejects any later call.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.views.CircleImageView;

public class EvaluatePostManActivity_ViewBinding implements Unbinder {
  private EvaluatePostManActivity target;

  @UiThread
  public EvaluatePostManActivity_ViewBinding(EvaluatePostManActivity target) {
    // This form uses the window's decor view as the root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatePostManActivity_ViewBinding(EvaluatePostManActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.ivPostHead = Utils.findRequiredViewAsType(source, R.id.iv_post_head, "field 'ivPostHead'", CircleImageView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.ivBumanyi = Utils.findRequiredViewAsType(source, R.id.iv_bumanyi, "field 'ivBumanyi'", ImageView.class);
    target.ivManyi = Utils.findRequiredViewAsType(source, R.id.iv_manyi, "field 'ivManyi'", ImageView.class);
    target.tvPingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
    target.btComment = Utils.findRequiredViewAsType(source, R.id.bt_comment, "field 'btComment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatePostManActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its references to the views after unbinding.
    target.tvTitle = null;
    target.tvClose = null;
    target.ivPostHead = null;
    target.tvPostName = null;
    target.ivBumanyi = null;
    target.ivManyi = null;
    target.tvPingjia = null;
    target.etPost = null;
    target.btComment = null;
  }
}
