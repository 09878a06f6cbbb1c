/*
 * A single tab cell for a vertical category list. It inflates a layout holding a title text and an
 * indicator line into this frame. It gives itself wrap-content LinearLayout params so it sizes to
 * its label when added to a LinearLayout. The owning list drives it: setTabText sets the label,
 * and setStatusSelect switches the selected look.
 */
package com.eltalin.baidushenghuo.views.scrollclassview.vscrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

/**
 * @Description 综合分类viewitem
 */
public class EgglaVClassItemView extends FrameLayout {


    private View viewFitnesstabitemViewLine;
    private TextView viewFitnesstabitemTvTitle;

    public EgglaVClassItemView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaVClassItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaVClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_vclassview,this);
        viewFitnesstabitemViewLine=findViewById(R.id.view_fitnesstabitem_view_line);
        viewFitnesstabitemTvTitle=findViewById(R.id.view_fitnesstabitem_tv_title);

        // These params are LinearLayout.LayoutParams because the item is added to a LinearLayout
        // container, which expects its children's params to be of that type.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }



    public void setStatusSelect(boolean isSelect){
        // Marks the title's view state as selected or not, while the indicator line below is
        // toggled on its own.
        viewFitnesstabitemTvTitle.setSelected(isSelect);
        if (isSelect){
            viewFitnesstabitemViewLine.setVisibility(VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the line's space, so the item's size does not
            // change when selection moves away from it.
            viewFitnesstabitemViewLine.setVisibility(INVISIBLE);
        }
    }



    public void setTabText(String tabText){
        viewFitnesstabitemTvTitle.setText(tabText);
    }

}
