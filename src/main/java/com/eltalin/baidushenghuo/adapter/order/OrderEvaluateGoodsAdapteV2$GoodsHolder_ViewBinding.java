/*
 * Connects the views of one goods row to the fields of OrderEvaluateGoodsAdapteV2.GoodsHolder and
 * later clears them. The constructor looks up each id in the row view and assigns it with the
 * expected type. unbind sets every field to null, so the holder stops referencing the views.
 */
package com.eltalin.baidushenghuo.adapter.order;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;

public class OrderEvaluateGoodsAdapteV2$GoodsHolder_ViewBinding implements Unbinder {
  private OrderEvaluateGoodsAdapteV2.GoodsHolder target;

  @UiThread
  public OrderEvaluateGoodsAdapteV2$GoodsHolder_ViewBinding(OrderEvaluateGoodsAdapteV2.GoodsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent or the
    // view has another type, so the row layout must hold all six views.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.ivFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    target.rlZyOrderEvaluateAll = Utils.findRequiredViewAsType(source, R.id.rl_zy_order_evaluate_all, "field 'rlZyOrderEvaluateAll'", RelativeLayout.class);
    target.rbGoodsStar = Utils.findRequiredViewAsType(source, R.id.rb_goodsStar, "field 'rbGoodsStar'", DrawableRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateGoodsAdapteV2.GoodsHolder target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.ivFabulous = null;
    target.rlZyOrderEvaluateAll = null;
    target.rbGoodsStar = null;
  }
}
