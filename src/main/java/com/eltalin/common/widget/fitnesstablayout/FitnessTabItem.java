/*
 * Builds one equal-width tab from an inflated layout holding a title text and an underline view.
 * Selecting the tab sets the title's selected state and animates the underline's horizontal scale
 * between 0 and 1. The constructor collapses the underline with a short animation, so a new tab
 * looks unselected until setStatusSelect(true) is called.
 */
package com.eltalin.common.widget.fitnesstablayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.common.R;

/**
 * Description： 顶部tab
 */
public class FitnessTabItem extends FrameLayout {
    private View viewFitnesstabitemViewLine;
    private TextView viewFitnesstabitemTvTitle;

    public FitnessTabItem(@NonNull Context context) {
        this(context, null);
    }

    public FitnessTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitnessTabItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_fitnesstabitem, this);
        viewFitnesstabitemViewLine = findViewById(R.id.view_fitnesstabitem_view_line);
        viewFitnesstabitemTvTitle = (TextView) findViewById(R.id.view_fitnesstabitem_tv_title);
        // Width 0 with weight 1 makes sibling tabs in a LinearLayout share its width equally. A
        // parent that adds this view without giving its own params keeps these.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.width = 0;
        setLayoutParams(layoutParams);

        // Shrinks the underline to zero width over 10 ms so it starts hidden.
        viewFitnesstabitemViewLine.animate()
                .scaleX(0)
                .setDuration(10)
                .start();

    }

    /**
     * 设置选中状态
     *
     * @param isSelect 是否选中
     */
    public void setStatusSelect(boolean isSelect) {
        viewFitnesstabitemTvTitle.setSelected(isSelect);
        // Both branches run the same 50 ms linear scale, one toward full width and one toward
        // zero. A call made during a running animation starts from the underline's current scale.
        if (isSelect) {
            viewFitnesstabitemViewLine.animate()
                    .setInterpolator(new LinearInterpolator())
                    .scaleX(1)
                    .setDuration(50)
                    .start();
        } else {
            viewFitnesstabitemViewLine.animate()
                    .setInterpolator(new LinearInterpolator())
                    .scaleX(0)
                    .setDuration(50)
                    .start();
        }
    }

    public void setTabText(String tabText) {
        viewFitnesstabitemTvTitle.setText(tabText);
    }
}
