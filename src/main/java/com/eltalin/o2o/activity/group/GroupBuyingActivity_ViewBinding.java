/*
 * ButterKnife Unbinder for GroupBuyingActivity. The constructor looks up each annotated view by id
 * and assigns it to the matching activity field. unbind() sets those same fields back to null and
 * drops the activity reference.
 */
package com.eltalin.o2o.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.yunsong.R;
import com.common.view.LoadListView;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;

public class GroupBuyingActivity_ViewBinding implements Unbinder {
	private GroupBuyingActivity target;

	@UiThread
	public GroupBuyingActivity_ViewBinding(GroupBuyingActivity target) {
		// The window's decor view serves as the search root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GroupBuyingActivity_ViewBinding(GroupBuyingActivity target, View source) {
		this.target = target;

		// Each lookup is required: a missing view or a wrong type fails at once with a message
		// naming the field.
		target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
		target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
		target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
		target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
		target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", LoadListView.class);
		target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sr_manage, "field 'mSwipeLayout'", MySwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GroupBuyingActivity target = this.target;
		// Unbinding is one-shot; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgLeft = null;
		target.etSearchContent = null;
		target.llEdit = null;
		target.rl_top = null;
		target.lvRecommend = null;
		target.mSwipeLayout = null;
	}
}
