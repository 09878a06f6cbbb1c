/*
 * Connects the views of ModSingleGoodActivityV2's layout to the activity's fields and sends clicks
 * on six of those views to the activity's onViewClicked method. The constructor looks up each view
 * by id under a root view and assigns it to a target field. Clickable views are also kept in this
 * object's own fields. unbind later uses those fields to detach the listeners and clears every
 * field it assigned. The binding holds the activity from construction until unbind, and unbind may
 * run only once.
 */
package com.eltalin.o2o.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.views.NoScrollListView;
import com.eltalin.o2o.widget.ShopCarView;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;
import com.youth.banner.Banner;

public class ModSingleGoodActivityV2_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, which uses null to mean
     * the bindings were already cleared.
     */
    private ModSingleGoodActivityV2 target;
    /**
     * These fields hold the views that got click listeners, so unbind can remove the listeners.
     * For iv_back this is the only reference, because the activity has no field for it.
     */
    private View ivGoodsDetailReduceView;
    private View ivGoodsDetailAddView;
    private View ivOldGoodsDetailReduceView;
    private View ivOldGoodsDetailAddView;
    private View tvGoodsDetailSelectSpecView;
    private View ivBackView;

    @UiThread
    public ModSingleGoodActivityV2_ViewBinding(ModSingleGoodActivityV2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModSingleGoodActivityV2_ViewBinding(final ModSingleGoodActivityV2 target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvGoodsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_name, "field 'tvGoodsDetailName'", TextView.class);
        target.tvGoodsDetailSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_sale, "field 'tvGoodsDetailSale'", TextView.class);
        target.tvGoodsDetailNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_new_price, "field 'tvGoodsDetailNewPrice'", TextView.class);
        target.tvGoodsDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_old_price, "field 'tvGoodsDetailOldPrice'", TextView.class);
        target.tvGoodsDetailAddCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_add_car_number, "field 'tvGoodsDetailAddCarNumber'", TextView.class);
        target.linGoodsDetailAddCar = Utils.findRequiredViewAsType(source, R.id.lin_goods_detail_add_car, "field 'linGoodsDetailAddCar'", LinearLayout.class);
        target.llGoodsDetailAll = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_all, "field 'llGoodsDetailAll'", LinearLayout.class);
        target.tvOldGoodsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_name, "field 'tvOldGoodsDetailName'", TextView.class);
        target.tvOldGoodsDetailSale = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_sale, "field 'tvOldGoodsDetailSale'", TextView.class);
        target.tvOldGoodsDetailNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_new_price, "field 'tvOldGoodsDetailNewPrice'", TextView.class);
        target.tvOldGoodsDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_old_price, "field 'tvOldGoodsDetailOldPrice'", TextView.class);
        target.tvOldGoodsDetailAddCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_add_car_number, "field 'tvOldGoodsDetailAddCarNumber'", TextView.class);
        target.linOldGoodsDetailAddCar = Utils.findRequiredViewAsType(source, R.id.lin_old_goods_detail_add_car, "field 'linOldGoodsDetailAddCar'", LinearLayout.class);
        target.lvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'lvListView'", ListView.class);
        target.llGoodsDetailOldAll = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_old_all, "field 'llGoodsDetailOldAll'", LinearLayout.class);
        target.ll_ll = Utils.findRequiredViewAsType(source, R.id.ll_ll, "field 'll_ll'", LinearLayout.class);
        target.tvGoodsDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_content, "field 'tvGoodsDetailContent'", TextView.class);
        // The same local is reused for each clickable view: find it as a plain View, cast it into
        // the activity field, keep it for unbind, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_goods_detail_reduce, "field 'ivGoodsDetailReduce' and method 'onViewClicked'");
        target.ivGoodsDetailReduce = Utils.castView(view, R.id.iv_goods_detail_reduce, "field 'ivGoodsDetailReduce'", ImageView.class);
        ivGoodsDetailReduceView = view;
        // ButterKnife's debouncing listener ignores extra clicks that arrive before it re-enables
        // itself. Every clickable view here calls the same onViewClicked, so that method must tell
        // the views apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_goods_detail_add, "field 'ivGoodsDetailAdd' and method 'onViewClicked'");
        target.ivGoodsDetailAdd = Utils.castView(view, R.id.iv_goods_detail_add, "field 'ivGoodsDetailAdd'", ImageView.class);
        ivGoodsDetailAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_old_goods_detail_reduce, "field 'ivOldGoodsDetailReduce' and method 'onViewClicked'");
        target.ivOldGoodsDetailReduce = Utils.castView(view, R.id.iv_old_goods_detail_reduce, "field 'ivOldGoodsDetailReduce'", ImageView.class);
        ivOldGoodsDetailReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_old_goods_detail_add, "field 'ivOldGoodsDetailAdd' and method 'onViewClicked'");
        target.ivOldGoodsDetailAdd = Utils.castView(view, R.id.iv_old_goods_detail_add, "field 'ivOldGoodsDetailAdd'", ImageView.class);
        ivOldGoodsDetailAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_detail_select_spec, "field 'tvGoodsDetailSelectSpec' and method 'onViewClicked'");
        target.tvGoodsDetailSelectSpec = Utils.castView(view, R.id.tv_goods_detail_select_spec, "field 'tvGoodsDetailSelectSpec'", TextView.class);
        tvGoodsDetailSelectSpecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only assigned to fields and get no listeners.
        target.tvOldType = Utils.findRequiredViewAsType(source, R.id.tv_old_type, "field 'tvOldType'", TextView.class);
        target.tvEvalute = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.lvEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_evaluate, "field 'lvEvaluate'", NoScrollListView.class);
        target.shopCarView = Utils.findRequiredViewAsType(source, R.id.shopcarview, "field 'shopCarView'", ShopCarView.class);
        target.shopCarDialog = Utils.findRequiredViewAsType(source, R.id.shopcardialog, "field 'shopCarDialog'", ShopCarDialog.class);
        // The back view gets a click listener but is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        ModSingleGoodActivityV2 target = this.target;
        // A second unbind call hits the null target and throws, because target is cleared before
        // any other work below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvGoodsDetailName = null;
        target.tvGoodsDetailSale = null;
        target.tvGoodsDetailNewPrice = null;
        target.tvGoodsDetailOldPrice = null;
        target.tvGoodsDetailAddCarNumber = null;
        target.linGoodsDetailAddCar = null;
        target.llGoodsDetailAll = null;
        target.tvOldGoodsDetailName = null;
        target.tvOldGoodsDetailSale = null;
        target.tvOldGoodsDetailNewPrice = null;
        target.tvOldGoodsDetailOldPrice = null;
        target.tvOldGoodsDetailAddCarNumber = null;
        target.linOldGoodsDetailAddCar = null;
        target.lvListView = null;
        target.llGoodsDetailOldAll = null;
        target.ll_ll = null;
        target.tvGoodsDetailContent = null;
        target.ivGoodsDetailReduce = null;
        target.ivGoodsDetailAdd = null;
        target.ivOldGoodsDetailReduce = null;
        target.ivOldGoodsDetailAdd = null;
        target.tvGoodsDetailSelectSpec = null;
        target.tvOldType = null;
        target.tvEvalute = null;
        target.lvEvaluate = null;
        target.shopCarView = null;
        target.shopCarDialog = null;

        // Each anonymous listener captured the activity. Removing the listeners stops these views
        // from keeping the activity reachable, and nulling the fields drops this binding's own
        // references.
        ivGoodsDetailReduceView.setOnClickListener(null);
        ivGoodsDetailReduceView = null;
        ivGoodsDetailAddView.setOnClickListener(null);
        ivGoodsDetailAddView = null;
        ivOldGoodsDetailReduceView.setOnClickListener(null);
        ivOldGoodsDetailReduceView = null;
        ivOldGoodsDetailAddView.setOnClickListener(null);
        ivOldGoodsDetailAddView = null;
        tvGoodsDetailSelectSpecView.setOnClickListener(null);
        tvGoodsDetailSelectSpecView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
