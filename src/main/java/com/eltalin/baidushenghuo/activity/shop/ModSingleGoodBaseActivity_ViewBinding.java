/*
 * Binds the views of ModSingleGoodBaseActivity's goods detail layout into the activity's fields,
 * and sends clicks on ten views to its onViewClicked method. The constructor looks up every view
 * under a source view, assigns it to the target, and keeps each clickable view in its own field so
 * unbind can later remove its listener. unbind clears every field and listener it set, and it may
 * run only once per binding. The "old" and regular detail sections, the cart panel and the
 * evaluation list all come from the same layout, so every id below must exist in it.
 */
package com.eltalin.baidushenghuo.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.adapter.GoodGridViewrAdapter;
import com.eltalin.baidushenghuo.adapter.SingLeGoodAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewColorAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewSizeAdapter;
import com.eltalin.baidushenghuo.adapter.shop.GoodEvaluateListAdapter;
import com.eltalin.baidushenghuo.adapter.shop.SingGoodCarLittleAdapter;
import com.eltalin.baidushenghuo.adapter.shop.SpecLvAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.assistant.onCallSingleListener;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.guigeBean.Spec;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecUpData;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;
import com.eltalin.baidushenghuo.o2o.shopCar.GoodsSpecsAdapter;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.BCPopUpWindowsUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.GlideImageLoader;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StatusBarUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.NoScrollListView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.youth.banner.Banner;
import de.greenrobot.event.EventBus;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModSingleGoodBaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it back to null, which is
   * how a repeated unbind is detected.
   */
  private ModSingleGoodBaseActivity target;

  /**
   * Each view_ field holds a clickable view only so that unbind can remove its listener. The
   * activity never reads these fields.
   */
  private View view_iv_back;
  private View view_iv_goods_detail_reduce;
  private View view_iv_goods_detail_add;
  private View view_tv_goods_detail_select_spec;
  private View view_lin_goods_show_car;
  private View view_tv_buy_car_settle;
  private View view_view_buy_car_close;
  private View view_tv_clear_buy_car;
  private View view_iv_old_goods_detail_reduce;
  private View view_iv_old_goods_detail_add;

  @UiThread
  public ModSingleGoodBaseActivity_ViewBinding(ModSingleGoodBaseActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's content
    // can be found. The activity must already have its content view set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModSingleGoodBaseActivity_ViewBinding(final ModSingleGoodBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
    // missing from the layout, and it fails when the view has another type. A layout change must
    // keep every id and type used below.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_name, "field 'tvGoodsDetailName'", TextView.class);
    target.tvGoodsDetailSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_sale, "field 'tvGoodsDetailSale'", TextView.class);
    target.flShopGoodsBottom = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_bottom, "field 'flShopGoodsBottom'", FrameLayout.class);
    target.tvOldGoodsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_name, "field 'tvOldGoodsDetailName'", TextView.class);
    target.ivOldGoodsDetailReduce = Utils.findRequiredViewAsType(source, R.id.iv_old_goods_detail_reduce, "field 'ivOldGoodsDetailReduce'", ImageView.class);
    target.tvOldGoodsDetailAddCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_add_car_number, "field 'tvOldGoodsDetailAddCarNumber'", TextView.class);
    target.ivOldGoodsDetailAdd = Utils.findRequiredViewAsType(source, R.id.iv_old_goods_detail_add, "field 'ivOldGoodsDetailAdd'", ImageView.class);
    target.tvOldGoodsDetailSale = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_sale, "field 'tvOldGoodsDetailSale'", TextView.class);
    target.tvOldGoodsDetailNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_new_price, "field 'tvOldGoodsDetailNewPrice'", TextView.class);
    target.linOldGoodsDetailAddCar = Utils.findRequiredViewAsType(source, R.id.lin_old_goods_detail_add_car, "field 'linOldGoodsDetailAddCar'", LinearLayout.class);
    target.llGoodsDetailOldAll = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_old_all, "field 'llGoodsDetailOldAll'", LinearLayout.class);
    target.tvOldGoodsDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_goods_detail_old_price, "field 'tvOldGoodsDetailOldPrice'", TextView.class);
    target.llGoodsDetailAll = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_all, "field 'llGoodsDetailAll'", LinearLayout.class);
    target.tvGoodsDetailNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_new_price, "field 'tvGoodsDetailNewPrice'", TextView.class);
    target.tvGoodsDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_old_price, "field 'tvGoodsDetailOldPrice'", TextView.class);
    target.tvGoodsDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_content, "field 'tvGoodsDetailContent'", TextView.class);
    target.lvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'lvListView'", ListView.class);
    target.tvGoodsDetailSelectSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_select_spec, "field 'tvGoodsDetailSelectSpec'", TextView.class);
    target.rlShopGoodsBuyCar = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_buy_car, "field 'rlShopGoodsBuyCar'", RelativeLayout.class);
    target.lvShopGoodsBuyCar = Utils.findRequiredViewAsType(source, R.id.lv_shop_goods_buy_car, "field 'lvShopGoodsBuyCar'", ListView.class);
    // Expects the custom NoScrollListView type. A plain ListView under this id would fail the type
    // check.
    target.lvEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_evaluate, "field 'lvEvaluate'", NoScrollListView.class);
    target.tvBuyCarGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_goods_money, "field 'tvBuyCarGoodsMoney'", TextView.class);
    target.tvBuyCarGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_goods_num, "field 'tvBuyCarGoodsNum'", TextView.class);
    target.tvBuyCarGoodsSendMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_goods_send_money, "field 'tvBuyCarGoodsSendMoney'", TextView.class);
    target.tvBuyCarSettle = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_settle, "field 'tvBuyCarSettle'", TextView.class);
    target.tvClearBuyCar = Utils.findRequiredViewAsType(source, R.id.tv_clear_buy_car, "field 'tvClearBuyCar'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.ivGoodsDetailReduce = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_reduce, "field 'ivGoodsDetailReduce'", ImageView.class);
    target.tvGoodsDetailAddCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_add_car_number, "field 'tvGoodsDetailAddCarNumber'", TextView.class);
    target.ivGoodsDetailAdd = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_add, "field 'ivGoodsDetailAdd'", ImageView.class);
    target.tvOldType = Utils.findRequiredViewAsType(source, R.id.tv_old_type, "field 'tvOldType'", TextView.class);
    target.linGoodsDetailAddCar = Utils.findRequiredViewAsType(source, R.id.lin_goods_detail_add_car, "field 'linGoodsDetailAddCar'", LinearLayout.class);
    // findRequiredView only checks that the view exists. The method name is there only to word the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread's next
    // pass, so a quick double tap fires onViewClicked only once. Every listener here passes the
    // clicked view to that same method, which is therefore the one place that tells these ten
    // views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The regular section's reduce and add buttons. The old section's pair is wired separately
    // further down, yet it reaches the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_goods_detail_reduce, "method 'onViewClicked'");
    view_iv_goods_detail_reduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_detail_add, "method 'onViewClicked'");
    view_iv_goods_detail_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_select_spec, "method 'onViewClicked'");
    view_tv_goods_detail_select_spec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_goods_show_car, "method 'onViewClicked'");
    view_lin_goods_show_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Settle, close and clear belong to the cart panel. Like the other views, they share
    // onViewClicked and the debounce.
    view = Utils.findRequiredView(source, R.id.tv_buy_car_settle, "method 'onViewClicked'");
    view_tv_buy_car_settle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_buy_car_close, "method 'onViewClicked'");
    view_view_buy_car_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_buy_car, "method 'onViewClicked'");
    view_tv_clear_buy_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The old section has its own reduce and add views, separate from those of the regular
    // section. Both pairs must stay in the layout, because findRequiredView throws when either is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_old_goods_detail_reduce, "method 'onViewClicked'");
    view_iv_old_goods_detail_reduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_goods_detail_add, "method 'onViewClicked'");
    view_iv_old_goods_detail_add = view;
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
    ModSingleGoodBaseActivity target = this.target;
    // A second call throws here before any field is touched, so listeners and views are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so every later unbind call fails the check above.
    this.target = null;

    // After these assignments the activity no longer holds any bound view. Any activity code that
    // runs after unbind must not use these fields.
    target.banner = null;
    target.tvGoodsDetailName = null;
    target.tvGoodsDetailSale = null;
    target.flShopGoodsBottom = null;
    target.tvOldGoodsDetailName = null;
    target.ivOldGoodsDetailReduce = null;
    target.tvOldGoodsDetailAddCarNumber = null;
    target.ivOldGoodsDetailAdd = null;
    target.tvOldGoodsDetailSale = null;
    target.tvOldGoodsDetailNewPrice = null;
    target.linOldGoodsDetailAddCar = null;
    target.llGoodsDetailOldAll = null;
    target.tvOldGoodsDetailOldPrice = null;
    target.llGoodsDetailAll = null;
    target.tvGoodsDetailNewPrice = null;
    target.tvGoodsDetailOldPrice = null;
    target.tvGoodsDetailContent = null;
    target.lvListView = null;
    target.tvGoodsDetailSelectSpec = null;
    target.rlShopGoodsBuyCar = null;
    target.lvShopGoodsBuyCar = null;
    target.lvEvaluate = null;
    target.tvBuyCarGoodsMoney = null;
    target.tvBuyCarGoodsNum = null;
    target.tvBuyCarGoodsSendMoney = null;
    target.tvBuyCarSettle = null;
    target.tvClearBuyCar = null;
    target.tvEvaluate = null;
    target.ivGoodsDetailReduce = null;
    target.tvGoodsDetailAddCarNumber = null;
    target.ivGoodsDetailAdd = null;
    target.tvOldType = null;
    target.linGoodsDetailAddCar = null;

    // Each listener closes over the target, so removing it lets the views stop holding the
    // activity. The listener is removed while the field still points at the view, and only then is
    // the field nulled.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_goods_detail_reduce.setOnClickListener(null);
    view_iv_goods_detail_reduce = null;
    view_iv_goods_detail_add.setOnClickListener(null);
    view_iv_goods_detail_add = null;
    view_tv_goods_detail_select_spec.setOnClickListener(null);
    view_tv_goods_detail_select_spec = null;
    view_lin_goods_show_car.setOnClickListener(null);
    view_lin_goods_show_car = null;
    view_tv_buy_car_settle.setOnClickListener(null);
    view_tv_buy_car_settle = null;
    view_view_buy_car_close.setOnClickListener(null);
    view_view_buy_car_close = null;
    view_tv_clear_buy_car.setOnClickListener(null);
    view_tv_clear_buy_car = null;
    view_iv_old_goods_detail_reduce.setOnClickListener(null);
    view_iv_old_goods_detail_reduce = null;
    view_iv_old_goods_detail_add.setOnClickListener(null);
    view_iv_old_goods_detail_add = null;
  }
}
