/*
 * Switches a container between its own content children and three status views that are built on
 * first use. Each show method inflates its layout once, adds it as a full-size child, and then
 * shows only that child. showContent does the reverse: it hides the status views and shows every
 * other child. Comparing identity against the three fields is how status views are told apart from
 * content.
 */
package com.eltalin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltalin.common.R;

/**
 * Wraps a list or page and shows one of its states: the content (its own children), loading,
 * empty or error. Tapping the empty or error view calls the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content children are made VISIBLE even if they were hidden before a status was
            // shown, so a child meant to stay GONE must be hidden again afterwards.
            child.setVisibility(isStatusView(child) ? View.GONE : View.VISIBLE);
        }
    }

    public void showLoading() {
        if (mLoadingView == null) {
            // The loading view gets no click listener; only the empty and error views forward taps
            // to retry.
            mLoadingView = addStatusView(R.layout.multiple_status_loading_view, false);
        }
        showOnly(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addStatusView(R.layout.multiple_status_empty_view, true);
        }
        showOnly(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addStatusView(R.layout.multiple_status_error_view, true);
        }
        showOnly(mErrorView);
    }

    private View addStatusView(int layoutId, boolean retry) {
        // Inflating with this as parent and attach set to false lets the layout's root be built,
        // but its parameters are replaced by MATCH_PARENT when it is added below.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (retry) {
            // The retry field is read at tap time, so a listener set after the view was built is
            // still used.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
        }
        // Added last, so it is drawn above the content children.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void showOnly(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isStatusView(View view) {
        return view == mLoadingView || view == mEmptyView || view == mErrorView;
    }
}
