/*
 * Binds ModShopListActivity's views for Butter Knife. The constructor finds ten views into the
 * activity's fields and sets a click listener on seven of them, all calling the activity's
 * onViewClicked; unbind undoes both. Views are looked up under a source view, by default the
 * window's decor view. The seven clicked views are also kept here, so unbind can remove their
 * listeners after the activity's fields are cleared.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.ModHomeShopListAdapter;
import com.eltalin.baidushenghuo.adapter.home.ModShopListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.ModHomeShopHuodongBean;
import com.eltalin.baidushenghuo.bean.PlatformListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModShopListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ModShopListActivity target;

  /**
   * Held only to clear their listeners in unbind; each is the same view as the activity field with
   * the same id.
   */
  private View view_tv_back;
  private View view_et_search;
  private View view_tv_distance;
  private View view_tv_comprehensive;
  private View view_tv_sales_volume;
  private View view_tv_screen;
  private View view_iv_main_right;

  @UiThread
  public ModShopListActivity_ViewBinding(ModShopListActivity target) {
    // The decor view holds the whole window, so any id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModShopListActivity_ViewBinding(final ModShopListActivity target, View source) {
    this.target = target;

    // One local reused for each click binding below.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing, and casts the view to the given class, so a layout without one of these ids fails
    // here at once.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivMainRight = Utils.findRequiredViewAsType(source, R.id.iv_main_right, "field 'ivMainRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field lv_order is bound to the id pull_listview; the names differ.
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'lv_order'", PullToRefreshListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    // Same view as tvBack; the description string only appears in the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view_tv_back = view;
    // After a click, further clicks on any debounced view are dropped until the main thread runs a
    // posted re-enable step, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views call the same method, which must tell them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    view_et_search = view;
    // The search field gets a plain click listener too, so a tap on it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance, "method 'onViewClicked'");
    view_tv_distance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "method 'onViewClicked'");
    view_tv_comprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "method 'onViewClicked'");
    view_tv_sales_volume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    view_tv_screen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_main_right is bound twice, as the field ivMainRight and here for clicks; both refer to
    // one view.
    view = Utils.findRequiredView(source, R.id.iv_main_right, "method 'onViewClicked'");
    view_iv_main_right = view;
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
    // Copied into a local before the field is cleared.
    ModShopListActivity target = this.target;
    // A second call throws, so unbind must be called once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so code running after unbind sees null rather than old
    // views.
    target.tvBack = null;
    target.tvMainTitle = null;
    target.ivMainRight = null;
    target.recyclerView = null;
    target.lv_order = null;
    target.etSearch = null;
    target.tvComprehensive = null;
    target.tvSalesVolume = null;
    target.tvDistance = null;
    target.tvScreen = null;

    // Listeners are removed because each holds the activity through target; after this the views
    // no longer reach it.
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_et_search.setOnClickListener(null);
    view_et_search = null;
    view_tv_distance.setOnClickListener(null);
    view_tv_distance = null;
    view_tv_comprehensive.setOnClickListener(null);
    view_tv_comprehensive = null;
    view_tv_sales_volume.setOnClickListener(null);
    view_tv_sales_volume = null;
    view_tv_screen.setOnClickListener(null);
    view_tv_screen = null;
    view_iv_main_right.setOnClickListener(null);
    view_iv_main_right = null;
  }
}
