/*
 * A vertical category cell with a title, an indicator line, a background container and an optional
 * tags label. setStatusSelect switches the line's visibility and the container's color together,
 * so the selected row stands out.
 */
package com.eltalin.o2o.widget.eggla.scrollclassview.vscrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;

public class EgglaVClassItemView extends FrameLayout {
    private View viewFitnesstabitemViewLine;
    private TextView viewFitnesstabitemTvTitle;
    private LinearLayout llContainer;
    private TextView viewFitnesstabitemTvTags;

    public EgglaVClassItemView(@NonNull Context context) {
        this(context,null);
    }

    public EgglaVClassItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EgglaVClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.eggla_item_vclassview,this);
        // The title and line ids come from com.eltalin.signin.R, while the tags label and
        // container come from this module's R. All four must exist in eggla_item_vclassview.
        viewFitnesstabitemViewLine = findViewById(com.eltalin.signin.R.id.view_fitnesstabitem_view_line);
        viewFitnesstabitemTvTitle = findViewById(com.eltalin.signin.R.id.view_fitnesstabitem_tv_title);
        viewFitnesstabitemTvTags = findViewById(R.id.view_fitnesstabitem_tv_tags);
        llContainer = findViewById(R.id.ll_fitnesstabitem_container);
        // Match-parent width makes each cell span the full column, so its background color fills
        // the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * 选中状态
     */
    public void setStatusSelect(boolean isSelect){
        viewFitnesstabitemTvTitle.setSelected(isSelect);
        if (isSelect){
            viewFitnesstabitemViewLine.setVisibility(VISIBLE);
            llContainer.setBackgroundColor(getResources().getColor(R.color.Home_Category_Select_Bg));
        }else {
            viewFitnesstabitemViewLine.setVisibility(INVISIBLE);
            llContainer.setBackgroundColor(getResources().getColor(R.color.Home_Category_Bg));
        }
    }

    public void setTabText(String tabText){
        viewFitnesstabitemTvTitle.setText(tabText);
    }


    /**
     * This overloads View.setTag(Object) rather than overriding it. A String argument resolves
     * here, shows the label and stores no view tag. Nothing in this class hides the label again.
     */
    public void setTag(String tab){
        viewFitnesstabitemTvTags.setVisibility(VISIBLE);
        viewFitnesstabitemTvTags.setText(tab);
    }


}
