/*
 * Finds the order screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on ten of them to the activity's one onViewClicked handler, which gets the clicked
 * view. The constructor does all lookups and listener wiring at once, and unbind undoes it: it
 * nulls the activity's fields and takes listeners off the same ten views. The ten view fields hold
 * on to the clickable views because unbind must reach them again. The expected order is one
 * construction, then at most one unbind; a second unbind throws.
 */
package com.eltalin.o2o.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.common.R;

public class GroupOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a null here means the bindings are
     * already gone.
     */
    private GroupOrderActivity target;

    /**
     * Only views with click listeners are kept here, five of them also stored in the activity and
     * five only here, so unbind can remove their listeners without a new lookup.
     */
    private View imgTelView;
    private View tvCancelView;
    private View tvDoView;
    private View llGroupInfoView;
    private View llEvaluateView;
    private View imgLeftView;
    private View rlGoodsInfoView;
    private View llDiscountView;
    private View llMapView;
    private View llShopInfoView;

    @UiThread
    public GroupOrderActivity_ViewBinding(GroupOrderActivity target) {
        // Uses the window's decor view as the search root, so every id below must be in the
        // activity's current content view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupOrderActivity_ViewBinding(final GroupOrderActivity target, View source) {
        // Every lookup below is required, so a missing id or a view of the wrong type stops
        // binding with an error whose text comes from the quoted field or method description.
        this.target = target;

        // The title id comes from a different R class than every other id here, so it must be in
        // the same layout tree as the rest.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgGoods = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_orderCount, "field 'tvOrderCount'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_shopName, "field 'tvShopName'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_intro, "field 'tvIntro'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View, then
        // cast, so the cast and the listener act on the same instance.
        View view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_tel, "field 'imgTel' and method 'onViewClicked'");
        target.imgTel = Utils.castView(view, com.melladex.yunsong.R.id.img_tel, "field 'imgTel'", ImageView.class);
        // Kept so unbind can clear this listener even after the activity's field has been nulled.
        imgTelView = view;
        // The debouncing listener drops rapid repeat clicks, and each clickable view forwards to
        // the same handler, which must tell them apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_distance, "field 'tvDistance'", TextView.class);
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, com.melladex.yunsong.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.tv_do, "field 'tvDo' and method 'onViewClicked'");
        target.tvDo = Utils.castView(view, com.melladex.yunsong.R.id.tv_do, "field 'tvDo'", TextView.class);
        tvDoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlBuy is bound as a field but gets no listener.
        target.rlBuy = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_groupInfo, "field 'llGroupInfo' and method 'onViewClicked'");
        target.llGroupInfo = Utils.castView(view, com.melladex.yunsong.R.id.ll_groupInfo, "field 'llGroupInfo'", LinearLayout.class);
        llGroupInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_evaluate, "field 'llEvaluate' and method 'onViewClicked'");
        // The layout view for llEvaluate is cast to RelativeLayout, so the activity field and the
        // layout element must both be of that type or the cast fails at bind time.
        target.llEvaluate = Utils.castView(view, com.melladex.yunsong.R.id.ll_evaluate, "field 'llEvaluate'", RelativeLayout.class);
        llEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCouponNo = Utils.findRequiredViewAsType(source, com.melladex.yunsong.R.id.tv_couponNo, "field 'tvCouponNo'", TextView.class);
        // Back, goods info, discount, map and shop info views are looked up only to attach the
        // click handler, so the activity gets no field for them.
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.img_left, "method 'onViewClicked'");
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.rl_goodsInfo, "method 'onViewClicked'");
        rlGoodsInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_discount, "method 'onViewClicked'");
        llDiscountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_map, "method 'onViewClicked'");
        llMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.melladex.yunsong.R.id.ll_shopInfo, "method 'onViewClicked'");
        llShopInfoView = view;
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
        GroupOrderActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on view
        // fields that were already nulled and fail with a null pointer.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so this binding no longer refers to the activity,
        // whatever happens in the steps below.
        this.target = null;

        // Nulls all twenty activity fields set in the constructor, so the activity stops holding
        // views that may belong to a destroyed window.
        target.tvTitle = null;
        target.imgGoods = null;
        target.tvGoodsName = null;
        target.tvPrice = null;
        target.tvStatus = null;
        target.ratingBar = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.tvOrderCount = null;
        target.tvShopName = null;
        target.tvIntro = null;
        target.imgTel = null;
        target.tvAddress = null;
        target.tvDistance = null;
        target.tvCancel = null;
        target.tvDo = null;
        target.rlBuy = null;
        target.llGroupInfo = null;
        target.llEvaluate = null;
        target.tvCouponNo = null;

        // Each listener is removed before the view reference is dropped, because the anonymous
        // listeners capture the activity, and a view left with one would keep the activity
        // reachable.
        imgTelView.setOnClickListener(null);
        imgTelView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvDoView.setOnClickListener(null);
        tvDoView = null;
        llGroupInfoView.setOnClickListener(null);
        llGroupInfoView = null;
        llEvaluateView.setOnClickListener(null);
        llEvaluateView = null;
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        rlGoodsInfoView.setOnClickListener(null);
        rlGoodsInfoView = null;
        llDiscountView.setOnClickListener(null);
        llDiscountView = null;
        llMapView.setOnClickListener(null);
        llMapView = null;
        // Last of the ten clickable views; after this no listener set by this binding stays
        // attached and both sides have dropped their references.
        llShopInfoView.setOnClickListener(null);
        llShopInfoView = null;
    }
}
