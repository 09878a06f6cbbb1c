/*
 * Stand-in for com.calrilor.pullrefreshview.layout.BaseHeaderView of the pull-to-refresh library
 * (not served; the first commit holds only its R). The header strip above a list: pulling the list
 * down at its top shows "refreshing" here and calls the OnRefreshListener until stopRefresh().
 */
package com.calrilor.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseHeaderView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(BaseHeaderView view);
    }

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setText("正在刷新…");
        addView(textView);
        setVisibility(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PullTouchHelper helper = PullTouchHelper.attach(this);
        if (helper != null) {
            helper.header = this;
        }
    }

    void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        setVisibility(GONE);
    }
}
