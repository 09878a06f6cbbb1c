/*
 * Renders one entry of a horizontal category strip: a title and an underline inflated from a
 * layout, switched between a default look and a selected look. Selecting shows the underline and
 * paints the title in the select color. Deselecting hides the underline as INVISIBLE, so it keeps
 * its space and the item keeps its size. The colors are read when setStatusSelect runs, so call
 * setStyleColor first.
 */
package com.eltalin.common.widget.scrollclassview.hscrollview;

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
 * Description： 水平滚动分类item
 */
public class HClassItemView extends FrameLayout {
    private View viewFitnesstabitemViewLine;
    private TextView viewFitnesstabitemTvTitle;

    /**
     * These ARGB defaults stay in use until setStyleColor receives at least two colors.
     */
    private int textDefaultColor = 0xFF000000;// 默认字体颜色
    private int textSelectColor = 0xFFFFFF00;// 选择颜色

    public HClassItemView(@NonNull Context context) {
        this(context, null);
    }

    public HClassItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_hclassview, this);
        viewFitnesstabitemViewLine = findViewById(R.id.view_fitnesstabitem_view_line);
        viewFitnesstabitemTvTitle = (TextView) findViewById(R.id.view_fitnesstabitem_tv_title);
        // Wrap-content params, so each item takes only its content's width within the
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * 设置字体默认颜色以及选中颜色
     *
     * @param colors
     */
    public void setStyleColor(@NonNull int[] colors) {
        // Index 0 becomes the select color and index 1 the default color. Arrays with fewer than
        // two entries leave both colors and the underline unchanged.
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
