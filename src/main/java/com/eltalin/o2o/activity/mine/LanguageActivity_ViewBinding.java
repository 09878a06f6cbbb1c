/*
 * Binds LanguageActivity's back view, title and six language texts into its fields. Clicks on back
 * and on every language text go to the one onViewClicked(View), which gets the clicked view so it
 * can tell them apart by id. unbind() clears the eight fields and detaches the seven listeners,
 * and it may run only once.
 */
package com.eltalin.o2o.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * view0 to view6 hold the clickable views in the order back, Chinese, English, Cambodian,
   * Laotian, txt_wiwuer and Japan, so that unbind() can detach each listener.
   */
  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.txtChinese = Utils.findRequiredViewAsType(source, R.id.txt_chinese, "field 'txtChinese'", TextView.class);
    target.txtEnglish = Utils.findRequiredViewAsType(source, R.id.txt_english, "field 'txtEnglish'", TextView.class);
    target.txt_cambodian = Utils.findRequiredViewAsType(source, R.id.txt_cambodian, "field 'txt_cambodian'", TextView.class);
    target.txt_laotian = Utils.findRequiredViewAsType(source, R.id.txt_laotian, "field 'txt_laotian'", TextView.class);
    // The view with id txt_wiwuer fills the field txt_weiwuer; the id and the field name differ,
    // and each must match as written here.
    target.txt_weiwuer = Utils.findRequiredViewAsType(source, R.id.txt_wiwuer, "field 'txt_weiwuer'", TextView.class);
    target.txtJapan = Utils.findRequiredViewAsType(source, R.id.txt_japan, "field 'txtJapan'", TextView.class);
    // tv_back is already bound as tvBack above and is looked up again here for its click listener;
    // both lookups give the same view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on, so onViewClicked has to branch on its id for all seven
        // sources.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chinese, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_english, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cambodian, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_laotian, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_wiwuer, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_japan, "method 'onViewClicked'");
    view6 = view;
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
    LanguageActivity target = this.target;
    // Bindings can be cleared once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvMainTitle = null;
    target.txtChinese = null;
    target.txtEnglish = null;
    target.txt_cambodian = null;
    target.txt_laotian = null;
    target.txt_weiwuer = null;
    target.txtJapan = null;

    // Removing each listener drops its reference to the activity, so the views no longer call into
    // it.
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
  }
}
