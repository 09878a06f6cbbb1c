/*
 * Turns FlowLayout's single choice into toggles. onItemClick flips the tapped item and, if a
 * listener is set, passes it the tapped data and a fresh list of all selected data. getSelectDatas
 * pairs each child with mDatas by index, which is the order setDatas builds them in.
 */
package com.eltalin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FlowLayout} with several choices: a tap toggles that item, and the listener gets the
 * tapped data together with every selected data, in the order of the items.
 */
public class MoreChoiceFlowLayout extends FlowLayout {

    public interface OnItemSelectListener<T extends ModuleImpl> {
        void onItemSelect(int position, T data, List<T> selectDatas);
    }

    /**
     * Kept raw so one field can hold a listener for any data type; the unchecked call in
     * onItemClick relies on the caller using the type of the data given to setDatas.
     */
    @SuppressWarnings("rawtypes")
    private OnItemSelectListener onMoreSelectListener;

    public MoreChoiceFlowLayout(Context context) {
        super(context);
    }

    public MoreChoiceFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreChoiceFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This listener type differs from FlowLayout's, so setting one does not set the other, and
     * onItemClick here calls only this one.
     */
    public <T extends ModuleImpl> void setOnItemSelectListener(OnItemSelectListener<T> listener) {
        this.onMoreSelectListener = listener;
    }

    /** The datas whose items are selected, in item order. */
    public List<ModuleImpl> getSelectDatas() {
        List<ModuleImpl> select = new ArrayList<>();
        // Bounding by both sizes keeps the index inside mDatas even if the child count differs
        // from the data count.
        for (int i = 0; i < getChildCount() && i < mDatas.size(); i++) {
            View child = getChildAt(i);
            if (child instanceof ItemViewImpl && ((ItemViewImpl) child).isSelect()) {
                select.add(mDatas.get(i));
            }
        }
        return select;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onItemClick(int position, ItemViewImpl item, ModuleImpl data) {
        item.setSelect(!item.isSelect());
        if (onMoreSelectListener != null) {
            onMoreSelectListener.onItemSelect(position, data, getSelectDatas());
        }
    }
}
