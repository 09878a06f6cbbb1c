/*
 * Holds the view binding for a SpecLvAdapter row. The constructor looks up the name, subtitle and
 * tag-flow views in the given row view and stores them in the adapter's fields. unbind sets those
 * fields back to null. The fields hold nothing until the constructor has run, and unbind works
 * only once.
 */
package com.eltalin.baidushenghuo.adapter.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for SpecLvAdapter, which binds itself to each spec row it fills.
 */
public class SpecLvAdapter_ViewBinding implements Unbinder {
  private SpecLvAdapter target;

  @UiThread
  public SpecLvAdapter_ViewBinding(SpecLvAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row has no view with this id or the view is of
    // another type, so a broken layout fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecLvAdapter target = this.target;
    // A second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tv_sub_title = null;
    target.tagFlow = null;
  }
}
