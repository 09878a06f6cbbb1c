/*
 * Stacks child views vertically in the order an EgglaCombinationHelper lists them and passes
 * refresh requests down to them. init builds the children: it creates views from listed classes
 * through EgglaViewHelper and adds listed views as they are. onRefresh then reaches each direct
 * child that implements EgglaViewRefreshListener.
 */
package com.eltalin.o2o.widget.eggla;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltalin.o2o.widget.eggla.helper.EgglaCombinationHelper;
import com.eltalin.o2o.widget.eggla.helper.EgglaViewHelper;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;

/**
 * 类似于积木效果的容器
 *
 */

public class EgglaContainerView extends LinearLayout implements EgglaViewRefreshListener {
    public EgglaContainerView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOrientation(VERTICAL);
    }

    public void init(EgglaCombinationHelper helper) {
        // Clearing first makes a repeated init replace the children instead of appending to them.
        removeAllViews();
        for (Object object : helper) {
            // Entries that are neither a Class nor a View are skipped without error.
            if (object instanceof Class) {
                View view = EgglaViewHelper.instanceView(getContext(), ((Class) object));
                addView(view);
            } else if (object instanceof View) {
                addView((View) object);
            }
        }
    }

    @Override
    public void onRefresh() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only direct children are visited; children that do not implement the listener are
            // left untouched.
            if (child instanceof EgglaViewRefreshListener) {
                EgglaViewRefreshListener refreshListener = (EgglaViewRefreshListener) child;
                refreshListener.onRefresh();
            }
        }
    }
}
