/*
 * Looks up the fragment's views in its inflated layout, stores them in the fragment's fields and
 * routes clicks on four views to the fragment's single onViewClicked handler. The constructor does
 * every lookup and listener registration in one pass. unbind reverses that work by clearing each
 * fragment field and detaching each listener, then dropping its own references. The object keeps
 * the target and the four clickable views because unbind needs them. unbind must come after
 * construction and can run only once, since a second call finds target already null and throws.
 */
package com.eltalin.o2o.fragment.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.common.R;

public class MeiTuanGroupGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared, which
   * is what the check in unbind tests.
   */
  private MeiTuanGroupGoodsFragment target;

  /**
   * This field and the three below hold the clickable views only so unbind can remove their
   * listeners later.
   */
  private View btnBuyView;

  private View imgStarView;

  private View imgBackView;

  private View rlCouponView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type makes Utils throw
   * partway through, leaving the fields assigned before that point already set on the fragment.
   */
  @UiThread
  public MeiTuanGroupGoodsFragment_ViewBinding(final MeiTuanGroupGoodsFragment target,
      View source) {
    this.target = target;

    // This id comes from com.eltalin.common.R while all the others come from com.melladex.yunsong.R.
    // Changing either R class changes which id is looked up.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvGroupInfo = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_groupInfo, "field 'tvGroupInfo'", TextView.class);
    target.mImgRecycler = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.mImgRecycler, "field 'mImgRecycler'", RecyclerView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_original, "field 'tvOriginal'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_market, "field 'tvMarket'", TextView.class);
    // btn_buy is both a field and a click source, so it is found once as a plain View and then
    // cast; the description string names both uses so an error message points at either.
    View view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, com.melladex.yunsong.R.id.btn_buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same method with the clicked view, so onViewClicked
        // has to tell them apart itself, for example by view id.
        target.onViewClicked(p0);
      }
    });
    target.card_view = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.card_view, "field 'card_view'", CardView.class);
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_star, "field 'imgStar' and method 'onViewClicked'");
    target.imgStar = Utils.castView(view, com.melladex.yunsong.R.id.img_star, "field 'imgStar'", ImageView.class);
    imgStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_sellCount, "field 'tvSellCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvGoodstype = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_goodstype, "field 'tvGoodstype'", TextView.class);
    target.tvGoodsName2 = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_goodsName2, "field 'tvGoodsName2'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrprice = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_orprice, "field 'tvOrprice'", TextView.class);
    target.tvTrip = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_trip, "field 'tvTrip'", TextView.class);
    target.tvNumFlag = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_num_flag, "field 'tvNumFlag'", TextView.class);
    target.tvEndtime2 = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_endtime2, "field 'tvEndtime2'", TextView.class);
    target.tvTrip2 = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_trip2, "field 'tvTrip2'", TextView.class);
    target.tvOrprice2 = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_orprice2, "field 'tvOrprice2'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.tvYuyue = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    // img_back has no field on the fragment; only its listener is set, and the view is kept here
    // just so unbind can clear it.
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_coupon is likewise a click source without a fragment field.
    view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.rl_coupon, "method 'onViewClicked'");
    rlCouponView = view;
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
    // The field is copied to a local before it is nulled so the rest of the method can still reach
    // the fragment.
    MeiTuanGroupGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fields assigned in the constructor is nulled here, so the fragment holds no view
    // references once its layout is gone.
    target.tvTitle = null;
    target.imgHeader = null;
    target.tvGoodsName = null;
    target.tvCoupon = null;
    target.tvGroupInfo = null;
    target.mImgRecycler = null;
    target.tvOriginal = null;
    target.tvMarket = null;
    target.btnBuy = null;
    target.card_view = null;
    target.imgStar = null;
    target.tvShopName = null;
    target.tvEndtime = null;
    target.tvSellCount = null;
    target.tvScore = null;
    target.tvGoodstype = null;
    target.tvGoodsName2 = null;
    target.tvPrice = null;
    target.tvOrprice = null;
    target.tvTrip = null;
    target.tvNumFlag = null;
    target.tvEndtime2 = null;
    target.tvTrip2 = null;
    target.tvOrprice2 = null;
    target.tvDesc = null;
    target.vpBanner = null;
    target.tvYuyue = null;

    // The anonymous listeners capture target, so removing them breaks the path from these views
    // back to the fragment.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    imgStarView.setOnClickListener(null);
    imgStarView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
  }
}
