/*
 * Renders one entry of a vertical category list: a title and a marker line inflated from a layout.
 * Selecting shows the line and colors the title with the select color. Deselecting hides the line
 * as INVISIBLE, which keeps the item's size, and restores the default color. setStatusSelect reads
 * the colors when it runs, so set them first through setStyleColor.
 */
package com.eltalin.common.widget.scrollclassview.vscrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.common.R;

/**
 * Description：滑动的分类 单个item
 */
public class VClassItemView extends FrameLayout {
    private View viewFitnesstabitemViewLine;
    private TextView viewFitnesstabitemTvTitle;

    /**
     * These ARGB defaults stay in use unless setStyleColor receives at least two colors.
     */
    private int textDefaultColor = 0xFF000000;// 默认字体颜色
    private int textSelectColor = 0xFFFFFF00;// 选择颜色

    public VClassItemView(@NonNull Context context) {
        this(context, null);
    }

    public VClassItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_vclassview, this);
        viewFitnesstabitemViewLine = findViewById(R.id.view_fitnesstabitem_view_line);
        viewFitnesstabitemTvTitle = (TextView) findViewById(R.id.view_fitnesstabitem_tv_title);
        // Wrap-content params; a parent LinearLayout that adds this item without params uses
        // these.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * 设置单个item字体颜色，以及单个item选择状态
     *
     * @param colors
     */
    public void setStyleColor(@NonNull int[] colors) {
        // colors[0] becomes the select color and also tints the line, and colors[1] becomes the
        // default text color. Arrays with fewer than two entries are ignored.
        if (colors.length >= 2) {
            textDefaultColor = colors[1];
            textSelectColor = colors[0];
            viewFitnesstabitemViewLine.setBackgroundColor(textSelectColor);
        }
    }

    /**
     * 设置选中状态
     *
     * @param isSelect 是否选中
     */
    public void setStatusSelect(boolean isSelect) {
        if (isSelect) {
            viewFitnesstabitemViewLine.setVisibility(VISIBLE);
            viewFitnesstabitemTvTitle.setTextColor(textSelectColor);
        } else {
            viewFitnesstabitemViewLine.setVisibility(INVISIBLE);
            viewFitnesstabitemTvTitle.setTextColor(textDefaultColor);
        }
    }

    public void setTabText(String tabText) {
        viewFitnesstabitemTvTitle.setText(tabText);
    }
}
