/*
 * Shows an adapter's items as a row inside a HorizontalScrollView, which is this AdapterView's
 * only child. setAdapter swaps the data observer, and fill rebuilds the whole row from getView
 * whenever the data changes. Each child reports its clicks through the AdapterView item-click
 * path. Measuring and layout pass straight through to the scroller.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A one-row list whose items stand side by side and scroll sideways.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final HorizontalScrollView scroller;
	private final LinearLayout row;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new HorizontalScrollView(context);
		scroller.setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		scroller.addView(row);
		// addViewInLayout is used because AdapterView rejects addView. It also attaches the
		// scroller without requesting a layout.
		addViewInLayout(scroller, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering the observer stops the old adapter's changes from rebuilding this row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	private void fill() {
		// Every change drops all children and builds new ones with no recycling, so the cost grows
		// with the item count.
		row.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// convertView is always null, so the adapter creates a fresh view for every item.
			View child = adapter.getView(i, null, row);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured per item so the click reports the right index. The id
					// is read from the adapter at click time.
					performItemClick(v, position, adapter.getItemId(position));
				}
			});
			row.addView(child);
		}
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view takes the scroller's measured size, limited by the parent's measure specs.
		measureChild(scroller, widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(resolveSize(scroller.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(scroller.getMeasuredHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The scroller fills this view. right - left and bottom - top turn the parent coordinates
		// into the view's own size.
		scroller.layout(0, 0, right - left, bottom - top);
	}
}
