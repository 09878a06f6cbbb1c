/*
 * Builds a vertical list by inflating one child view per item instead of using an adapter or
 * recycling views. setDatas clears the old children and inflates the given layout for each item.
 * It lets the optional convert listener fill each row and attaches a click handler. That handler
 * reports the row's index and item to whatever item-click listener is set at the moment of the
 * click. The constructor fixes the width to match the parent, the height to wrap the rows and the
 * orientation to vertical.
 */
package com.eltalin.o2o.widget.eggla.simplelistview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 简单的列表
 */

public class EgglaSimpleListView extends LinearLayout {

    /**
     * item点击事件
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EgglaSimpleListView(Context context) {
        this(context, null);
    }

    public EgglaSimpleListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaSimpleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Height wraps the children, so the view grows by one row height for each item passed to
        // setDatas.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
    }

    /**
     * 设置数据
     *
     * @param context
     * @param layoutRes         Item 布局
     * @param items             item 数据
     * @param covertViewListener 转换数据的监听
     */
    public void setDatas(@NonNull Context context, @LayoutRes int layoutRes, @NonNull final List<? extends Object> items, EgglaSimpleListView.CovertViewListener covertViewListener) {
        // Clearing first makes a second call replace the rows instead of appending to them; an
        // empty list leaves the view with no children.
        removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            // With a null root, the layout_ attributes on the item layout's root are not applied,
            // so addView gives the row this container's default layout params.
            View itemView = inflate(context, layoutRes, null);
            if (covertViewListener != null) {
                covertViewListener.covert(itemView, (Object) items.get(i));
            }

            // A fixed copy of the index for the anonymous listener. The item itself is looked up
            // in items only when the click happens.
            final int finalI = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so one set after setDatas still
                    // receives clicks; with none set, clicks are ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(finalI, (Object) items.get(finalI));
                    }
                }
            });

            addView(itemView);
        }

    }

    /**
     * 数据转换
     *
     * @param <T>
     */
    public interface CovertViewListener<T> {
        /**
         * Called once per item inside setDatas, after inflation and before the row is added, so
         * the row is filled before it is shown.
         */
        void covert(View itemView, T item);
    }

    /**
     * item 点击
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        /**
         * position is the item's index in the list last passed to setDatas; for a 3-item list the
         * rows report 0, 1 and 2.
         */
        void onItemClick(int position, T item);
    }
}
