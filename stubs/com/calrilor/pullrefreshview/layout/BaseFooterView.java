/*
 * Stand-in for com.calrilor.pullrefreshview.layout.BaseFooterView of the pull-to-refresh library
 * (not served; the first commit holds only its R). The footer strip below a list: pulling the list
 * up at its end shows "loading" here and calls the OnLoadListener until stopLoad().
 */
package com.calrilor.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseFooterView extends LinearLayout {

    public interface OnLoadListener {
        void onLoad(BaseFooterView view);
    }

    private OnLoadListener onLoadListener;
    private boolean loading;

    public BaseFooterView(Context context) {
        this(context, null);
    }

    public BaseFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setText("正在加载…");
        addView(textView);
        setVisibility(GONE);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PullTouchHelper helper = PullTouchHelper.attach(this);
        if (helper != null) {
            helper.footer = this;
        }
    }

    void startLoad() {
        if (loading) {
            return;
        }
        loading = true;
        setVisibility(VISIBLE);
        if (onLoadListener != null) {
            onLoadListener.onLoad(this);
        }
    }

    public void stopLoad() {
        loading = false;
        setVisibility(GONE);
    }
}
