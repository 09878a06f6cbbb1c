/*
 * Binds the map, header, type row, city label, the four labels tvPaotui, tvHuoyun, tvDaigou and
 * tvBangban, and the address rows from an inflated layout into ErrandsFragment's fields. It also
 * routes clicks on eight of those views to the fragment's single onViewClicked handler. The
 * constructor does every lookup and listener wiring in one pass and keeps each clickable view in a
 * field of its own. unbind later undoes both: it nulls the fragment's view fields and detaches
 * every listener. The layout must contain every id looked up here, and unbind may run only once
 * per binding.
 */
package com.eltalin.baidushenghuo.fragment.paotui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.common.utils.cluster.ClusterRender;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.TiTiLatLng;
import com.eltalin.baidushenghuo.bean.home.PostmanListBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.order.PaotuiOrderListActivity;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ErrandsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind nulls it and treats null as the sign that the bindings are
   * already cleared.
   */
  private ErrandsFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. tv_order and
   * rl_address_push are reached only through these fields, because the fragment has no field for
   * them.
   */
  private View view_tv_city;
  private View view_tv_order;
  private View view_tv_paotui;
  private View view_tv_huoyun;
  private View view_tv_daigou;
  private View view_tv_bangban;
  private View view_rl_address_push;
  private View view_rl_address_send;

  /**
   * source is the root whose subtree holds every id below. The fragment fields written here must
   * be visible to this class, so they cannot be private.
   */
  @UiThread
  public ErrandsFragment_ViewBinding(final ErrandsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; only the per-view fields keep the reference.
    View view;
    // A missing id, or a view of another class, throws IllegalStateException naming the field in
    // the quoted text, so the layout and the fields must match.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPaotui = Utils.findRequiredViewAsType(source, R.id.tv_paotui, "field 'tvPaotui'", TextView.class);
    target.tvHuoyun = Utils.findRequiredViewAsType(source, R.id.tv_huoyun, "field 'tvHuoyun'", TextView.class);
    target.tvDaigou = Utils.findRequiredViewAsType(source, R.id.tv_daigou, "field 'tvDaigou'", TextView.class);
    target.tvBangban = Utils.findRequiredViewAsType(source, R.id.tv_bangban, "field 'tvBangban'", TextView.class);
    target.tvAddressPush = Utils.findRequiredViewAsType(source, R.id.tv_address_push, "field 'tvAddressPush'", TextView.class);
    target.tvAddressSend = Utils.findRequiredViewAsType(source, R.id.tv_address_send, "field 'tvAddressSend'", TextView.class);
    target.rl_address_send = Utils.findRequiredViewAsType(source, R.id.rl_address_send, "field 'rl_address_send'", RelativeLayout.class);
    // tv_city is looked up again for its click listener. The lookup returns the same view already
    // stored in tvCity.
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'onViewClicked'");
    view_tv_city = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click on any debounced
    // view is still pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same handler, which receives the clicked view and must
        // tell the eight apart by it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    view_tv_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paotui, "method 'onViewClicked'");
    view_tv_paotui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huoyun, "method 'onViewClicked'");
    view_tv_huoyun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daigou, "method 'onViewClicked'");
    view_tv_daigou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bangban, "method 'onViewClicked'");
    view_tv_bangban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_push, "method 'onViewClicked'");
    view_rl_address_push = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_address_send is both stored in the fragment's rl_address_send field above and given a
    // listener here.
    view = Utils.findRequiredView(source, R.id.rl_address_send, "method 'onViewClicked'");
    view_rl_address_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor. It is meant to be called once, when the bound views are no longer
   * used.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the fragment's fields are reset.
    ErrandsFragment target = this.target;
    // A second call throws this clear message instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding on to the old view tree.
    target.mMapView = null;
    target.layoutHead = null;
    target.llType = null;
    target.tvCity = null;
    target.tvPaotui = null;
    target.tvHuoyun = null;
    target.tvDaigou = null;
    target.tvBangban = null;
    target.tvAddressPush = null;
    target.tvAddressSend = null;
    target.rl_address_send = null;

    // Each anonymous listener captured the fragment, so it is detached before the view reference
    // is dropped.
    view_tv_city.setOnClickListener(null);
    view_tv_city = null;
    view_tv_order.setOnClickListener(null);
    view_tv_order = null;
    view_tv_paotui.setOnClickListener(null);
    view_tv_paotui = null;
    view_tv_huoyun.setOnClickListener(null);
    view_tv_huoyun = null;
    view_tv_daigou.setOnClickListener(null);
    view_tv_daigou = null;
    view_tv_bangban.setOnClickListener(null);
    view_tv_bangban = null;
    view_rl_address_push.setOnClickListener(null);
    view_rl_address_push = null;
    view_rl_address_send.setOnClickListener(null);
    view_rl_address_send = null;
  }
}
