/*
 * Assigns each view field of RecommendShopAdapter's shop card holder from the inflated row and
 * nulls them all again on unbind. The constructor runs from ButterKnife.bind in the holder's
 * constructor, and each lookup fails immediately if its id is missing or the view has another
 * type. unbind may be called once; the target reference is dropped first so a repeated call is
 * detected.
 */
package com.eltalin.baidushenghuo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.views.RoundedImageView;

public class RecommendShopAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private RecommendShopAdapter.ShopViewHolder target;

  @UiThread
  public RecommendShopAdapter$ShopViewHolder_ViewBinding(RecommendShopAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names the field in its error message so a missing or mistyped view points to the
    // field that failed.
    target.llShopAll = Utils.findRequiredViewAsType(source, R.id.ll_recommend_shop_all, "field 'llShopAll'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_shop_goods, "field 'rvGoods'", RecyclerView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_recommend_shop_icon, "field 'ivShopIcon'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_shop_name, "field 'tvShopName'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_recommend_shop_join, "field 'btnJoin'", Button.class);
    target.tvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_recommend_shop_info, "field 'tvShopInfo'", TextView.class);
    target.llShopSub = Utils.findRequiredViewAsType(source, R.id.ll_recommend_shop_sub, "field 'llShopSub'", LinearLayout.class);
    target.tvShopSub = Utils.findRequiredViewAsType(source, R.id.tv_recommend_shop_sub, "field 'tvShopSub'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_send_price, "field 'tvSendPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendShopAdapter.ShopViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShopAll = null;
    target.rvGoods = null;
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.btnJoin = null;
    target.tvShopInfo = null;
    target.llShopSub = null;
    target.tvShopSub = null;
    target.tvSendPrice = null;
  }
}
