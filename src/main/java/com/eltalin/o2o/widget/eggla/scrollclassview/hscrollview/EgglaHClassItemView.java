/*
 * A single tab cell for the horizontal category row: it inflates a title text and an underline
 * view, and setStatusSelect switches both together. Every constructor leads to the three-argument
 * one, which must finish its view lookups before either setter runs.
 */
package com.eltalin.o2o.widget.eggla.scrollclassview.hscrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;

public class EgglaHClassItemView extends FrameLayout {
    private View viewFitnesstabitemViewLine;
    private TextView viewFitnesstabitemTvTitle;

    public EgglaHClassItemView(@NonNull Context context) {
        this(context,null);
    }

    public EgglaHClassItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EgglaHClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly inside this
        // FrameLayout, so the findViewById calls below can find them.
        inflate(context, R.layout.eggla_item_hclassview,this);
        viewFitnesstabitemViewLine = findViewById(com.eltalin.signin.R.id.view_fitnesstabitem_view_line);
        viewFitnesstabitemTvTitle = findViewById(com.eltalin.signin.R.id.view_fitnesstabitem_tv_title);
        // Wrap-content parameters let each tab size itself to its text inside the LinearLayout
        // row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * 选中状态
     */
    public void setStatusSelect(boolean isSelect){
        viewFitnesstabitemTvTitle.setSelected(isSelect);
        if (isSelect){
            viewFitnesstabitemViewLine.setVisibility(VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the underline's space, so the cell's height stays
            // the same when selection moves.
            viewFitnesstabitemViewLine.setVisibility(INVISIBLE);
        }
    }

    public void setTabText(String tabText){
        viewFitnesstabitemTvTitle.setText(tabText);
    }
}
