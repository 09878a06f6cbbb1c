/*
 * ScrollView that, after each scroll, decides whether it is at the top, at the bottom or in
 * between. It calls the matching ISmartScrollChangedListener method unless the loading flag is
 * set. Every scroll change is also passed to an optional ScrollViewListener before that check. The
 * setLoading overloads set the flag and add or remove one shared footer view on a ListView, which
 * holds back top and bottom callbacks while a load runs.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.fragment.HomeFragment;
import com.eltalin.baidushenghuo.fragment.ModHomeBaseFragment;

/**
 * 智能ScrollView：
 * 检测滚动位置变化
 */
public class SmartScrollView extends ScrollView {

	public static interface ISmartScrollChangedListener {
		void onScrolledToBottom();

		void onScrolledToTop();
	}

	private ISmartScrollChangedListener mSmartScrollChangedListener;

	private boolean isLoading ;
	/**
	 * The view starts at scroll position 0, so it counts as being at the top.
	 */
	private boolean isScrolledToTop = true;
	private boolean isScrolledToBottom = false;
	private ListView mListView ;
	private View mFooterView ;

	public SmartScrollView(Context context) {
		super(context);
		// The footer is inflated once for each instance and the same view is added and removed
		// each time.
		mFooterView = View.inflate(context, R.layout.view_footer ,null);
	}

	public SmartScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooterView = View.inflate(context, R.layout.view_footer ,null);
	}

	public SmartScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mFooterView = View.inflate(context, R.layout.view_footer ,null);
	}
	public void setScanScrollChangedListener(
			ISmartScrollChangedListener smartScrollChangedListener) {
		mSmartScrollChangedListener = smartScrollChangedListener;
	}

	/**
	 * 根据滚动位置更新是否到顶部/底部，并通知监听
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (getScrollY() == 0) {
			isScrolledToTop = true;
			isScrolledToBottom = false;
		} else if (getScrollY()+getHeight()-getPaddingTop()-getPaddingBottom()==getChildAt(0).getHeight()) {
			isScrolledToBottom = true;
			isScrolledToTop = false;
		} else {
			isScrolledToTop = false;
			isScrolledToBottom = false;
		}

		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}

		notifyScrollChangedListeners();

	}

	/**
	 * At most one callback is made per scroll change, and top takes precedence. While isLoading is
	 * true neither callback fires.
	 */
	private void notifyScrollChangedListeners() {
		if (isScrolledToTop) {
			if (mSmartScrollChangedListener != null && !isLoading) {
				mSmartScrollChangedListener.onScrolledToTop();
			}
		} else if (isScrolledToBottom) {
			if (mSmartScrollChangedListener != null && !isLoading) {
				mSmartScrollChangedListener.onScrolledToBottom();
			}
		}
	}

	private ScrollViewListener scrollViewListener = null;
	
	public void setLoading(boolean loading) {
		// The ListView comes from the static field on ModHomeBaseFragment, or from the one on
		// HomeFragment when the first is null.
		mListView =  ModHomeBaseFragment.lv_recommend_shop;
		if(mListView == null) {
			if(HomeFragment.lv_recommend_shop != null) mListView = HomeFragment.lv_recommend_shop;
		}
		isLoading = loading;
		if (loading){
			mListView.addFooterView(mFooterView);
		}else {
			mListView.removeFooterView(mFooterView);
		}
	}


	public void setLoading(boolean loading , ListView listView) {
		mListView = listView ;
		// A null list returns before isLoading changes, so the flag keeps its earlier value.
		if (mListView == null) return;
		isLoading = loading;
		if (loading){
			mListView.addFooterView(mFooterView);
		}else {
			mListView.removeFooterView(mFooterView);
		}
	}

	public boolean getLoding(){
		return isLoading;
	}
	
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
	
	public interface ScrollViewListener {
		void onScrollChanged(SmartScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
