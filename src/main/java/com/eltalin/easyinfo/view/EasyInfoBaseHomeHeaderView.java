/*
 * Abstract FrameLayout base for the home page header. It fixes the two calls a host page makes on
 * it: turning the banner's automatic scrolling on or off, and reloading the header's content. Its
 * three constructors pass straight through to FrameLayout.
 */
package com.eltalin.easyinfo.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class EasyInfoBaseHomeHeaderView extends FrameLayout {

    public EasyInfoBaseHomeHeaderView(@NonNull Context context) {
        super(context);
    }

    public EasyInfoBaseHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyInfoBaseHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置是否自动滚动
     */
    public abstract void setAutoScroll(boolean isAuto);

    /**
     * 布局自刷新
     */
    public abstract void refresh();
}
