/*
 * Binds the five views of a recommended-goods row into a GoodsViewHolder. The constructor looks up
 * each view by id in the source view and casts it, and throws if a view is missing. unbind sets
 * those fields back to null.
 */
package com.eltalin.baidushenghuo.adapter.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.views.RoundedImageView;

public class RecommendShopGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private RecommendShopGoodsAdapter.GoodsViewHolder target;

  @UiThread
  public RecommendShopGoodsAdapter$GoodsViewHolder_ViewBinding(
      RecommendShopGoodsAdapter.GoodsViewHolder target, View source) {
    this.target = target;

    target.llAllGoods = Utils.findRequiredViewAsType(source, R.id.ll_recommend_shop_goods, "field 'llAllGoods'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_recommend_shop_good_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_shop_good_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_shop_good_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_shop_good_old_price, "field 'tvOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendShopGoodsAdapter.GoodsViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAllGoods = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
  }
}
