/*
 * Connects an ErrandsOrderDetailsFragment to its layout. The constructor looks up each view by id
 * under a root view and stores it in the fragment's matching field, and unbind clears those fields
 * again. findRequiredViewAsType fails when a view is missing or has the wrong type, and it uses
 * the quoted field name in its message. The constructor must run first, and unbind may run only
 * once, since a second call throws after the target reference has been cleared.
 */
package com.eltalin.baidushenghuo.activity.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.baidushenghuo.R;

public class ErrandsOrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It also serves as the bound flag, because unbind sets it
   * to null.
   */
  private ErrandsOrderDetailsFragment target;

  @UiThread
  public ErrandsOrderDetailsFragment_ViewBinding(ErrandsOrderDetailsFragment target,
      View source) {
    // Kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    // Each lookup searches only below source, so source must be the inflated fragment layout that
    // contains all of these ids.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderType2 = Utils.findRequiredViewAsType(source, R.id.tv_order_type_2, "field 'tvOrderType2'", TextView.class);
    target.tvAddressUser = Utils.findRequiredViewAsType(source, R.id.tv_address_user, "field 'tvAddressUser'", TextView.class);
    target.tvAddressUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_user_phone, "field 'tvAddressUserPhone'", TextView.class);
    target.tvAddressSend = Utils.findRequiredViewAsType(source, R.id.tv_address_send, "field 'tvAddressSend'", TextView.class);
    target.tvAddressSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_send_phone, "field 'tvAddressSendPhone'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_do = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tv_do'", TextView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    // srManage is typed as the support SwipeRefreshLayout, so the element with id sr_manage must
    // be of that class.
    target.srManage = Utils.findRequiredViewAsType(source, R.id.sr_manage, "field 'srManage'", SwipeRefreshLayout.class);
    target.tvBasics = Utils.findRequiredViewAsType(source, R.id.tv_basics, "field 'tvBasics'", TextView.class);
    target.tvGratuity = Utils.findRequiredViewAsType(source, R.id.tv_gratuity, "field 'tvGratuity'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOrderPushTime = Utils.findRequiredViewAsType(source, R.id.tv_order_push_time, "field 'tvOrderPushTime'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.ivPostman = Utils.findRequiredViewAsType(source, R.id.iv_postman, "field 'ivPostman'", ImageView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostPingjia = Utils.findRequiredViewAsType(source, R.id.tv_post_pingjia, "field 'tvPostPingjia'", TextView.class);
    target.ivPostmanShoucang = Utils.findRequiredViewAsType(source, R.id.iv_postman_shoucang, "field 'ivPostmanShoucang'", ImageView.class);
    // llPostMan is declared as a ConstraintLayout despite its ll prefix, so the element with id
    // ll_post_man must be a ConstraintLayout.
    target.llPostMan = Utils.findRequiredViewAsType(source, R.id.ll_post_man, "field 'llPostMan'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrandsOrderDetailsFragment target = this.target;
    // Stops a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    // Setting every bound field to null drops the fragment's references to the old views, so it no
    // longer holds them once its layout is gone.
    target.tvStatus = null;
    target.tvOrderType = null;
    target.tvOrderType2 = null;
    target.tvAddressUser = null;
    target.tvAddressUserPhone = null;
    target.tvAddressSend = null;
    target.tvAddressSendPhone = null;
    target.tvDistance = null;
    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tv_refund = null;
    target.tv_cancel = null;
    target.tv_do = null;
    target.ll_btn = null;
    target.srManage = null;
    target.tvBasics = null;
    target.tvGratuity = null;
    target.tvFreight = null;
    target.tvOrderPushTime = null;
    target.tvRemarks = null;
    target.ivPostman = null;
    target.tvPostName = null;
    target.tvPostPingjia = null;
    target.ivPostmanShoucang = null;
    target.llPostMan = null;
  }
}
