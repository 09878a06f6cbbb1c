/*
 * Wires the header ImageView of RecommendShopAdapter's image holder to the inflated row and clears
 * it on unbind. Unbinding works once; a second call throws because the target was already set to
 * null.
 */
package com.eltalin.baidushenghuo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;

public class RecommendShopAdapter$ShopImageViewHolder_ViewBinding implements Unbinder {
  private RecommendShopAdapter.ShopImageViewHolder target;

  @UiThread
  public RecommendShopAdapter$ShopImageViewHolder_ViewBinding(
      RecommendShopAdapter.ShopImageViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not an ImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_recommend_shop_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendShopAdapter.ShopImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
  }
}
