/*
 * Connects a MineFragmentV3 to its layout: the constructor assigns twenty-four view fields, then
 * attaches eighteen click listeners that all forward to the fragment's onViewClicked, keeping each
 * clicked view in view0 to view17. unbind reverses this once: it clears the target reference,
 * nulls every field, then detaches and forgets each listener. Every lookup is required, so the
 * layout must contain each id, and the constructor must run after the layout exists and before any
 * of these fields are read.
 */
package com.eltalin.o2o.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.eltalin.baidushenghuo.views.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class MineFragmentV3_ViewBinding implements Unbinder {
  private MineFragmentV3 target;

  /**
   * view0 to view17 follow the listener order below, starting with iv_message; the index says
   * nothing about position in the layout.
   */
  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  private View view12;

  private View view13;

  /**
   * view14 and view15 hold ll_protocol and ll_policy, which have no field on the fragment, so
   * these are the only references unbind can use to detach their listeners.
   */
  private View view14;

  private View view15;

  private View view16;

  private View view17;

  @UiThread
  public MineFragmentV3_ViewBinding(final MineFragmentV3 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class. An exception
    // here aborts the constructor with the earlier fields already assigned and no listener
    // attached.
    target.iv_setup = Utils.findRequiredViewAsType(source, R.id.iv_setup, "field 'iv_setup'", ImageView.class);
    // iv_head is cast to CircleImageView, so the layout must declare that class, or a subclass,
    // under this id.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_blance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'tv_blance'", TextView.class);
    target.tv_redNum = Utils.findRequiredViewAsType(source, R.id.tv_redNum, "field 'tv_redNum'", TextView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_language_2 = Utils.findRequiredViewAsType(source, R.id.tv_language_2, "field 'tv_language_2'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tv_jifen_shop = Utils.findRequiredViewAsType(source, R.id.tv_jifen_shop, "field 'tv_jifen_shop'", TextView.class);
    target.tv_fenxiao = Utils.findRequiredViewAsType(source, R.id.tv_fenxiao, "field 'tv_fenxiao'", TextView.class);
    // tv_phone, tv_blance, tv_redNum, tv_postman, tv_check, rl_money, mRecycler and mRecycler_my
    // are bound as fields only; no click listener is attached to them in this class.
    target.tv_postman = Utils.findRequiredViewAsType(source, R.id.tv_postman, "field 'tv_postman'", TextView.class);
    target.ll_feedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    target.ll_new_version = Utils.findRequiredViewAsType(source, R.id.ll_new_version, "field 'll_new_version'", LinearLayout.class);
    target.ll_customer_service = Utils.findRequiredViewAsType(source, R.id.ll_customer_service, "field 'll_customer_service'", LinearLayout.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.ll_balance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    // rl_money is requested as a LinearLayout, so the element under that id must be one, or a
    // subclass, or the lookup throws.
    target.rl_money = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rl_money'", LinearLayout.class);
    target.ll_red_envelopes = Utils.findRequiredViewAsType(source, R.id.ll_red_envelopes, "field 'll_red_envelopes'", LinearLayout.class);
    // mRecycler and mRecycler_my are two separate RecyclerViews; only their references are set
    // here, with nothing about adapters or layout managers.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecycler_my = Utils.findRequiredViewAsType(source, R.id.mRecycler_my, "field 'mRecycler_my'", RecyclerView.class);
    // Listeners are attached only after all fields are set; iv_message is looked up again here,
    // and the lookup returns the same view as for the field above.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view0 = view;
    // Every listener forwards the clicked view to one onViewClicked, so the handler tells the
    // eighteen sources apart by that view. The debouncing base drops any click that arrives before
    // the re-enable step posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_envelopes, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenxiao, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setup, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_language and tv_language_2, at view7 and view12, are separate views with separate
    // listeners that reach the same handler.
    view = Utils.findRequiredView(source, R.id.tv_language, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_version, "method 'onViewClicked'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language_2, "method 'onViewClicked'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jifen_shop, "method 'onViewClicked'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are click-only views: ll_protocol and ll_policy are found here for their listeners and
    // are never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_policy, "method 'onViewClicked'");
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_head gets its listener near the end even though its field is bound second; listener order
    // only decides which viewN slot holds it.
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'onViewClicked'");
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name is both a bound TextView field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewClicked'");
    view17 = view;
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
    MineFragmentV3 target = this.target;
    // A second unbind throws here because this.target was already nulled by the first; clearing it
    // before the fields and listeners is what makes this check reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to these views, so after unbind reading any of these fields
    // yields null.
    target.iv_setup = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_blance = null;
    target.tv_redNum = null;
    target.iv_message = null;
    target.tv_language = null;
    target.tv_language_2 = null;
    target.tv_share = null;
    target.tv_recommend = null;
    target.tv_jifen_shop = null;
    target.tv_fenxiao = null;
    target.tv_postman = null;
    target.ll_feedback = null;
    target.ll_new_version = null;
    target.ll_customer_service = null;
    target.ll_about = null;
    target.tv_check = null;
    target.ll_balance = null;
    target.rl_money = null;
    target.ll_red_envelopes = null;
    target.mRecycler = null;
    target.mRecycler_my = null;

    // Detaching the listeners cuts the link from each view back to the fragment, which every
    // anonymous listener captures as target; each viewN is nulled right after.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    // view17 is tv_name; after this line the binding holds no references to views or to the
    // fragment.
    view17.setOnClickListener(null);
    view17 = null;
  }
}
