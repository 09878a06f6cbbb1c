/*
 * Hosts a row of FitnessTabItem views built from a string array and keeps one of them marked
 * selected. setTabDatas replaces all tabs and marks index 0. Each tab's click handler reports its
 * index to the registered OnItemSelectListener and then reselects the children by index.
 * setTabSelect changes the selection from code without notifying the listener. A click made while
 * no listener is set changes nothing, so set the listener before users can click.
 */
package com.eltalin.common.widget.fitnesstablayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.common.R;

/**
 * Description： 带动画效果的tablayout
 */
public class FitnessTabLayout extends FrameLayout {
    private LinearLayout viewFitnesstablayoutContainer;
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public FitnessTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public FitnessTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitnessTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_fitnesstablayout, this);
        viewFitnesstablayoutContainer = (LinearLayout) findViewById(R.id.view_fitnesstablayout_container);
    }

    /**
     * 添加item数据
     *
     * @param tabs
     */
    public void setTabDatas(String[] tabs) {
        // Old tabs are removed so repeated calls rebuild from scratch. An empty array leaves the
        // container empty.
        if (viewFitnesstablayoutContainer.getChildCount() > 0) {
            viewFitnesstablayoutContainer.removeAllViews();
        }
        for (int i = 0; i < tabs.length; i++) {
            FitnessTabItem fitnessTabItem = new FitnessTabItem(getContext());
            fitnessTabItem.setTabText(tabs[i]);
            // Copied into a final local so each click handler keeps its own index; for example,
            // the third tab always reports 2.
            final int index = i;
            fitnessTabItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(index);
                        // The listener is notified before the visual selection moves.
                        updateTabSelect(index);
                    }
                }
            });
            // Only the first tab starts selected. The others keep the collapsed underline set in
            // FitnessTabItem's constructor.
            if (i == 0)
                fitnessTabItem.setStatusSelect(true);
            viewFitnesstablayoutContainer.addView(fitnessTabItem);
        }
    }

    /**
     * 根据下标设置item选择
     *
     * @param position
     */
    @SuppressWarnings("unused")
    public void setTabSelect(int position) {
        // A position outside 0 to childCount-1 deselects every tab.
        for (int i = 0; i < viewFitnesstablayoutContainer.getChildCount(); i++) {
            FitnessTabItem childAt = (FitnessTabItem) viewFitnesstablayoutContainer.getChildAt(i);
            if (i == position) {
                childAt.setStatusSelect(true);
            } else {
                childAt.setStatusSelect(false);
            }
        }
    }

    private void updateTabSelect(int selectedIndex) {
        for (int i = 0; i < viewFitnesstablayoutContainer.getChildCount(); i++) {
            FitnessTabItem childAt = (FitnessTabItem) viewFitnesstablayoutContainer.getChildAt(i);
            if (i == selectedIndex) {
                childAt.setStatusSelect(true);
            } else {
                childAt.setStatusSelect(false);
            }
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}
