/*
 * Provides one choice item for EasyInfoMultipleChoiceView: a title with a line beneath it,
 * inflated from a layout. setName writes the title text. setSelectStatus marks the title selected
 * and shows the line, while unselected items hide the line.
 */
package com.eltalin.easyinfo.widget.multiplechoice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.widget.multiplechoice.impl.EasyInfoMultipleChoiceItemView;

public class EasyInfoSelectItemView extends FrameLayout implements EasyInfoMultipleChoiceItemView {

    private TextView viewFitnesstabitemTvTitle;
    private View viewFitnesstabitemViewLine;

    public EasyInfoSelectItemView(@NonNull Context context) {
        this(context, null);
    }


    public EasyInfoSelectItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoSelectItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.easyinfo_item_selectfilter, this);
        initView();
        // These full-width params apply only until a parent sets others.
        // EasyInfoMultipleChoiceView replaces them with zero-width weighted params right after
        // creating the item.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    private void initView() {
        viewFitnesstabitemTvTitle = (TextView)findViewById( R.id.view_fitnesstabitem_tv_title);
        viewFitnesstabitemViewLine = findViewById( R.id.view_fitnesstabitem_view_line);
    }

    @Override
    public void setName(String name) {
        viewFitnesstabitemTvTitle.setText(name);
    }

    @Override
    public void setSelectStatus(boolean isSelect) {
        // Setting the selected state lets any state-dependent styling on the title follow the
        // choice.
        viewFitnesstabitemTvTitle.setSelected(isSelect);
        // INVISIBLE keeps the line's space reserved, so an item's height stays the same when the
        // selection moves away from it.
        viewFitnesstabitemViewLine.setVisibility(isSelect ? VISIBLE : INVISIBLE);
    }
}
