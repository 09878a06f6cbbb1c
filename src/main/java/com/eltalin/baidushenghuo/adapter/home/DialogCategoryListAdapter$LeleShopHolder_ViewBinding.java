/*
 * Connects a DialogCategoryListAdapter.LeleShopHolder to its item view. The constructor fills the
 * holder's two TextView fields from the source view, and unbind nulls them and drops the holder.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;

public class DialogCategoryListAdapter$LeleShopHolder_ViewBinding implements Unbinder {
  private DialogCategoryListAdapter.LeleShopHolder target;

  @UiThread
  public DialogCategoryListAdapter$LeleShopHolder_ViewBinding(
      DialogCategoryListAdapter.LeleShopHolder target, View source) {
    this.target = target;

    // Throws, with the quoted field description in the message, if the id is missing or the view
    // is not a TextView.
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_categoryName, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCategoryListAdapter.LeleShopHolder target = this.target;
    // Because target is cleared just below, a second unbind call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsNum = null;
    target.tvCategoryName = null;
  }
}
