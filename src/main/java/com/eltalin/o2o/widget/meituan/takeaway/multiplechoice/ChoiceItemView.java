/*
 * A single option view for the multiple-choice row: it inflates a layout holding one TextView and
 * keeps its chosen state as that TextView's selected flag. setName writes the label, changeStatus
 * flips the flag and reports the new value, and isChoice reads it unchanged, so the TextView is
 * the only place the state lives.
 */
package com.eltalin.o2o.widget.meituan.takeaway.multiplechoice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.impl.MultipleChoiceItemView;

public class ChoiceItemView extends FrameLayout implements MultipleChoiceItemView {

    private TextView itemMultiplechoiceTv;

    public ChoiceItemView(@NonNull Context context) {
        this(context, null);
    }

    public ChoiceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.item_multiplechoice, this);
        itemMultiplechoiceTv = findViewById(R.id.item_multiplechoice_tv);
        // Fills the parent's width; MultipleChoiceView replaces these params with its own weighted
        // ones after creating the item.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public void setName(String name) {
        itemMultiplechoiceTv.setText(name);
    }

    @Override
    public boolean changeStatus() {
        // Example: an unselected item becomes selected and the method returns true; a second call
        // returns false.
        itemMultiplechoiceTv.setSelected(!itemMultiplechoiceTv.isSelected());
        return itemMultiplechoiceTv.isSelected();
    }

    @Override
    public boolean isChoice() {
        return itemMultiplechoiceTv.isSelected();
    }
}
