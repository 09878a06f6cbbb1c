/*
 * Wraps a single inflated TextView as a selectable, recolorable chip. The selected flag, the text
 * and the background color all live on that TextView, so callers read state back through
 * getItemSelect and getItemText.
 */
package com.eltalin.common.widget.flowlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.common.R;

public class FlowLayoutItem extends FrameLayout {

    private TextView mTv_Item;

    public FlowLayoutItem(@NonNull Context context) {
        this(context, null);
    }

    public FlowLayoutItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        inflate(getContext(), R.layout.item_flowlayout, this);
        mTv_Item = (TextView) findViewById(R.id.item_flowlayout_tv);
    }

    /**
     * 设置选中/取消
     *
     * @param isselect
     */
    public void setItemSelect(boolean isselect) {
        // getItemSelect reports this flag, and it also drives any state-dependent styling of the
        // TextView.
        mTv_Item.setSelected(isselect);
    }

    public boolean getItemSelect() {
        return mTv_Item.isSelected();
    }

    /**
     * 设置item文字
     *
     * @param text
     */
    public void setItemText(String text) {
        mTv_Item.setText(text);
    }

    /**
     * 获取文字内容
     *
     * @return
     */
    public String getItemText() {
        // Trims leading and trailing whitespace, so the result can differ from what setItemText
        // received.
        return mTv_Item.getText().toString().trim();
    }

    /**
     * 设置颜色
     *
     * @param color
     */
    public void setItemBG(int color) {
        // The TextView's background must be a GradientDrawable, or this cast throws. Only its fill
        // color changes; its other properties stay as they were.
        GradientDrawable mGroupDrawable = (GradientDrawable) this.mTv_Item.getBackground();
        mGroupDrawable.setColor(color);
        mTv_Item.setBackground(mGroupDrawable);
    }


}
