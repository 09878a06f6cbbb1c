/*
 * Binds GroupComListActivity's title, refresh layout and comment list from a root view, and sends
 * back-button clicks to its onViewClicked(). unbind() undoes both and may run only once.
 */
package com.eltalin.o2o.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.common.view.LoadListView;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;

public class GroupComListActivity_ViewBinding implements Unbinder {
  private GroupComListActivity target;

  /**
   * Kept only so that unbind() can remove the click listener from the back view.
   */
  private View view0;

  @UiThread
  public GroupComListActivity_ViewBinding(GroupComListActivity target) {
    // Without a given root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupComListActivity_ViewBinding(final GroupComListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sr_manage, "field 'mSwipeLayout'", MySwipeRefreshLayout.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", LoadListView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view0 = view;
    // Butter Knife's debouncing listener drops a click that arrives right after one it has already
    // taken.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupComListActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSwipeLayout = null;
    target.lvComment = null;

    view0.setOnClickListener(null);
    view0 = null;
  }
}
