/*
 * Arranges child views in rows that wrap, and builds those children itself from a list of data.
 * setDatas clears both the views and mDatas, then creates one item view per data by reflection. It
 * sets each item's text from the data's name and, when selection is allowed, sends a tap to
 * onItemClick with the item's index. mDatas and the children share indexes, which subclasses rely
 * on to map a selected child back to its data. onMeasure and onLayout walk the children with the
 * same wrapping rule and skip GONE ones, so the rows measured are the rows placed.
 */
package com.eltalin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new row when a child does not fit. Filled by
 * {@link #setDatas}: one item view (of the given class) per data, showing the data's name; a tap
 * selects that item alone and is reported to the {@link OnItemSelectListener}.
 */
public class FlowLayout extends ViewGroup {

    /** Data shown by one item: its name is the item's text. */
    public interface ModuleImpl {
        String getName();
    }

    /** An item view of the flow: a View with a text and a selected state. */
    public interface ItemViewImpl {
        void setSelect(boolean isSelect);

        boolean isSelect();

        void setItemText(String text);
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, ModuleImpl data);
    }

    /**
     * Holds the data of each item at the same index as its child view; setDatas replaces it whole
     * and subclasses read it.
     */
    protected final List<ModuleImpl> mDatas = new ArrayList<>();
    private OnItemSelectListener onItemSelectListener;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Both gaps are 5dp turned into pixels and truncated; at density 2.75 that is 13 px.
        mHorizontalSpacing = (int) (5 * density);
        mVerticalSpacing = (int) (5 * density);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Replaces the items: one view of itemClass (built through its (Context) constructor) per data.
     */
    public void setDatas(List<? extends ModuleImpl> datas, Class<? extends ItemViewImpl> itemClass) {
        setDatas(datas, itemClass, true);
    }

    /**
     * @param canSelect false shows the items only; taps do nothing
     */
    public void setDatas(List<? extends ModuleImpl> datas, Class<? extends ItemViewImpl> itemClass, boolean canSelect) {
        // Views and data are cleared before the null check, so a null list leaves the layout empty
        // rather than showing the old items.
        removeAllViews();
        mDatas.clear();
        if (datas == null) {
            return;
        }
        mDatas.addAll(datas);
        for (int i = 0; i < mDatas.size(); i++) {
            final ModuleImpl data = mDatas.get(i);
            // newItem throws IllegalArgumentException when itemClass has no public (Context)
            // constructor or is not a View.
            final View item = newItem(itemClass);
            ((ItemViewImpl) item).setItemText(data == null ? null : data.getName());
            // With canSelect false no click listener is set, so onItemClick is never reached and a
            // tap never selects an item.
            if (canSelect) {
                // The index is copied into a final local so each listener reports its own
                // position, not the loop's final value.
                final int position = i;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position, (ItemViewImpl) item, data);
                    }
                });
            }
            addView(item);
        }
    }

    /**
     * Reflection needs a public constructor taking exactly a Context. Any failure, including a
     * ClassCastException for a class that is not a View, is rethrown as IllegalArgumentException
     * with the cause kept.
     */
    private View newItem(Class<? extends ItemViewImpl> itemClass) {
        try {
            Constructor<? extends ItemViewImpl> constructor = itemClass.getConstructor(Context.class);
            return (View) constructor.newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("item view " + itemClass.getName() + " needs a public (Context) constructor", e);
        }
    }

    /** Single choice: the tapped item becomes the only selected one. */
    protected void onItemClick(int position, ItemViewImpl item, ModuleImpl data) {
        // Every ItemViewImpl child is set, the tapped one to true and all others to false, so at
        // most one stays selected; the listener runs after the states change.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ItemViewImpl) {
                ((ItemViewImpl) child).setSelect(child == item);
            }
        }
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(position, data);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under UNSPECIFIED there is no limit, so everything goes on one row; otherwise the row
        // limit is the width inside the padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A child wraps only when the row already holds something, so a child wider than
            // maxWidth gets a row of its own and no empty row is ever closed. Example: maxWidth
            // 300, spacing 10, widths 120, 120 and 80 give 120, then 250, then 250+10+80=340,
            // which exceeds 300, so the 80 starts row two.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + mVerticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here;
        // with no visible child both stay 0 and only the padding remains.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // EXACTLY takes the given width; otherwise the width is the widest row plus padding,
        // capped by the given size under AT_MOST.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            w = Math.min(w, widthSize);
        }
        setMeasuredDimension(w, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is in the view's own coordinates, because child.layout takes positions
        // relative to this layout.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Same rule as onMeasure: x past the left padding means the row is not empty, and x
            // already includes the gap after the previous child.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
