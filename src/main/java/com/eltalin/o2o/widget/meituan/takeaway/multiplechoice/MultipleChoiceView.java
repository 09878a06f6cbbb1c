/*
 * Lays out one equal-width item view per data entry in a horizontal row and lets each be toggled
 * on its own. setClassDatas builds the children: each is created from the given view class,
 * labelled from the matching data entry and given a click listener. On a click, the child at that
 * index flips its state, then all children are scanned to collect the data of the chosen ones, and
 * the listener, if set, receives the index, new state, entry and chosen list. Child i pairs with
 * classDatas entry i as long as no other views are added to this layout.
 */
package com.eltalin.o2o.widget.meituan.takeaway.multiplechoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.eltalin.common.R;
import com.eltalin.o2o.widget.eggla.helper.EgglaViewHelper;
import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.impl.MultipleChoiceItemModule;
import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.impl.MultipleChoiceItemView;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceView extends LinearLayout {

    /**
     * Stored as a raw type, so a listener typed with a subclass T receives classDatas entries and
     * a List of MultipleChoiceItemModule through an unchecked call.
     */
    private OnItemChoice onItemSelected;

    public interface OnItemChoice<T extends MultipleChoiceItemModule> {

        /**
         * item选择触发事件
         *
         * @param adapterPosition 当前索引
         * @param isChoice        当前索引是否选中：true 选中
         * @param data            当前索引对应数据对象
         * @param choices         所有选中的数据对象
         */
        void onItemChoice(int adapterPosition, boolean isChoice, T data, List<T> choices);
    }

    public OnItemChoice getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemChoice onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    /**
     * Data behind the current children; getChoices and the click handlers index it by child
     * position.
     */
    private List<? extends MultipleChoiceItemModule> classDatas;

    public MultipleChoiceView(Context context) {
        this(context, null);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置Item的数据，并且配置Item的View类型 以及点击事件
     */
    public void setClassDatas(List<? extends MultipleChoiceItemModule> classDatas, Class<? extends MultipleChoiceItemView> itemViewClazz) {
        // A null list is ignored and the old children and data stay; an empty list clears every
        // child and adds none.
        if (classDatas != null) {
            this.classDatas = classDatas;
            removeAllViews();//先清空View
            for (int i = 0; i < classDatas.size(); i++) {
                // Item views are built from the given class; getChoices and updateStatus cast
                // every child to MultipleChoiceItemView, so a class that does not implement it
                // fails on the first click.
                View itemView = EgglaViewHelper.instanceView(getContext(), itemViewClazz);
                // Width 0 with weight 1 splits the row evenly: with three items, each gets a third
                // of the width left after margins.
                LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                if (i == 0) {
                    layoutParams.leftMargin = 0;
                } else {
                    // Every item after the first gets a left gap from the dp_15 dimension,
                    // converted by ConvertUtils.px2dp, so gaps appear only between items and not
                    // at the row's start.
                    layoutParams.leftMargin = ConvertUtils.px2dp(getContext().getResources().getDimension(R.dimen.dp_15));
                }
                itemView.setLayoutParams(layoutParams);
                // Only views implementing the interface get a label; other views still get layout
                // params and a click listener.
                if (itemView instanceof MultipleChoiceItemView) {
                    MultipleChoiceItemView multipleChoiceItemView = (MultipleChoiceItemView) itemView;
                    multipleChoiceItemView.setName(classDatas.get(i).getName());
                }
                // Copy of i for the click listener, since the loop variable is not effectively
                // final.
                int finalI = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle runs first so that getChoices below already sees this item's
                        // new state.
                        boolean choiceStatus = updateStatus(finalI);
                        List<MultipleChoiceItemModule> choices = getChoices();
                        if (onItemSelected != null)
                            onItemSelected.onItemChoice(finalI, choiceStatus, classDatas.get(finalI), choices);
                    }
                });
                addView(itemView);
            }
        }
    }

    /**
     * Walks the children in order, so the result follows row order rather than click order; a new
     * list is built on each call.
     */
    private List<MultipleChoiceItemModule> getChoices() {
        List<MultipleChoiceItemModule> choiceDatas = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            MultipleChoiceItemView childAt = (MultipleChoiceItemView) getChildAt(i);
            if (childAt.isChoice()) {
                choiceDatas.add(classDatas.get(i));
            }
        }
        return choiceDatas;
    }

    /**
     * Returns the state after toggling: true when the item has just become chosen.
     */
    private boolean updateStatus(int selectPosition) {
        MultipleChoiceItemView childAt = (MultipleChoiceItemView) getChildAt(selectPosition);
        return childAt.changeStatus();
    }
}
