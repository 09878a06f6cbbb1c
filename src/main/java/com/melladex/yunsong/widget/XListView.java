/*
 * Adds a text header and footer to a ListView and turns gestures into two callbacks. A downward
 * drag that starts and ends with the first row in view and covers pullDistance calls onRefresh.
 * Stopping a scroll on the last row, or tapping the footer, calls onLoadMore. The refreshing and
 * loading flags block repeat calls, so the owner must end each request with stopRefresh or
 * stopLoadMore.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down at its top and loads the next page when its footer is
 * reached or tapped.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final float PULL_DISTANCE_DP = 60;

	private IXListViewListener listener;
	private TextView headerView;
	private TextView footerView;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;
	private float downY = -1;
	private final float pullDistance;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels, which is 120 px at density 2.
		pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(pad, pad, pad, pad);
		headerView.setText("正在刷新...");
		headerView.setVisibility(View.GONE);
		// Not selectable, so the header produces no item click.
		addHeaderView(headerView, null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(pad, pad, pad, pad);
		footerView.setText("查看更多");
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		// Registers the list as its own scroll listener. A later setOnScrollListener call from
		// outside replaces it and stops load-more on scroll.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			headerView.setVisibility(View.GONE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Resets the footer label but not the loading flag. Only stopLoadMore clears that flag.
		footerView.setText("查看更多");
	}

	public void stopRefresh() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText("查看更多");
	}

	private void startRefresh() {
		// Ignored while a refresh is running, when pull refresh is off, or when there is no
		// listener.
		if (refreshing || !pullRefreshEnable || listener == null) {
			return;
		}
		refreshing = true;
		headerView.setVisibility(View.VISIBLE);
		listener.onRefresh();
	}

	private void startLoadMore() {
		if (loading || !pullLoadEnable || listener == null) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag is tracked only when it starts with the first row in view. -1 marks no
			// tracked drag.
			downY = getFirstVisiblePosition() == 0 ? ev.getRawY() : -1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Raw screen y is used, so the list's own scrolling does not change the distance. Down
			// at 300 and up at 450 with pullDistance 120 passes, since 150 > 120.
			if (downY >= 0 && ev.getRawY() - downY > pullDistance && getFirstVisiblePosition() == 0) {
				startRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		// The event still goes to ListView, so the pull also scrolls the list as usual.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position is the footer. Load-more
		// starts when scrolling stops with the footer in view.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
