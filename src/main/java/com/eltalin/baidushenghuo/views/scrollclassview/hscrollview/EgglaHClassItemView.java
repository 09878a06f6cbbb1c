/*
 * One tab of a horizontal class strip. The constructor inflates a title and an underline view and
 * sizes the tab to wrap its content inside a LinearLayout parent, and setStatusSelect switches
 * between the selected and unselected look.
 */
package com.eltalin.baidushenghuo.views.scrollclassview.hscrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

public class EgglaHClassItemView extends FrameLayout {
    private View viewFitnesstabitemViewLine;
    private TextView viewFitnesstabitemTvTitle;

    public EgglaHClassItemView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHClassItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaHClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_item_hclassview, this);
        viewFitnesstabitemViewLine = findViewById(R.id.view_fitnesstabitem_view_line);
        viewFitnesstabitemTvTitle = (TextView) findViewById(R.id.view_fitnesstabitem_tv_title);
        // LinearLayout params are used because EgglaHScrollClassView adds these items to a
        // LinearLayout container; they wrap content in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
    }

    public void setStatusSelect(boolean isSelect) {
        // setSelected lets a state selector on the title change its look, and the underline is
        // visible only while the tab is selected.
        viewFitnesstabitemTvTitle.setSelected(isSelect);
        if (isSelect) {
            viewFitnesstabitemViewLine.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the line's space, so the tab's height stays the same when
            // the selection moves.
            viewFitnesstabitemViewLine.setVisibility(INVISIBLE);
        }
    }

    public void setTabText(String tabText) {
        viewFitnesstabitemTvTitle.setText(tabText);
    }
}
