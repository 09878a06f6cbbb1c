/*
 * Lays out a horizontal strip of equal-width choice views, one per data item, and keeps one of
 * them selected. setClassDatas clears the strip and creates each child through
 * EasyInfoViewHelper.instanceView from the given class. If the child implements
 * EasyInfoMultipleChoiceItemView, it receives its item's name and the first one is selected. A
 * click calls updateStatus, then the OnItemChoice callback with the position and the clicked item.
 */
package com.eltalin.easyinfo.widget.multiplechoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltalin.easyinfo.utils.EasyInfoViewHelper;
import com.eltalin.easyinfo.widget.multiplechoice.impl.EasyInfoMultipleChoiceItemModule;
import com.eltalin.easyinfo.widget.multiplechoice.impl.EasyInfoMultipleChoiceItemView;

import java.util.List;

public class EasyInfoMultipleChoiceView extends LinearLayout {

    private List<? extends EasyInfoMultipleChoiceItemModule> classDatas;

    public OnItemChoice getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemChoice onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public EasyInfoMultipleChoiceView(Context context) {
        this(context,null);
    }

    public EasyInfoMultipleChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoMultipleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A horizontal orientation is what lets the weight-1 children split the width between
        // them.
        setOrientation(HORIZONTAL);
    }

    /**
     *
     * @param classDatas       数据集
     * @param itemViewClazz   item 视图
     */
    public void setClassDatas(List<? extends EasyInfoMultipleChoiceItemModule> classDatas, Class<? extends EasyInfoMultipleChoiceItemView> itemViewClazz) {
        // A null list is ignored: the current children and the stored list stay as they were.
        if (classDatas != null) {
            this.classDatas = classDatas;
            // 清空数据
            removeAllViews();
            // 创建 分类View
            for (int i = 0; i < classDatas.size(); i++) {
                View itemView = EasyInfoViewHelper.instanceView(getContext(), itemViewClazz); // 创建 目标 View
                // A zero width with weight 1 gives every child an equal share, so four items on a
                // 400-pixel strip are 100 pixels each.
                LinearLayout.LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                itemView.setLayoutParams(layoutParams); // 设置大小
                // A view that does not implement the item interface is still added and clickable,
                // but it gets no name and no initial selection.
                if (itemView instanceof EasyInfoMultipleChoiceItemView) {
                    EasyInfoMultipleChoiceItemView multipleChoiceItemView = (EasyInfoMultipleChoiceItemView) itemView;
                    multipleChoiceItemView.setName(classDatas.get(i).getName());
                    if (i == 0) {
                        multipleChoiceItemView.setSelectStatus(true);
                    }
                }
                final int finalI = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateStatus(finalI);
                        if (onItemSelected != null){
                            // The listener reads from the list passed to this call, at the index
                            // captured for this child.
                            onItemSelected.onItemSelect(finalI, classDatas.get(finalI));
                        }
                    }
                });
                addView(itemView);
            }
        }
    }

    /**
     * 更新状态
     * @param selectPosition  被选中的分类位置
     */
    private void updateStatus(int selectPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast needs every child to implement EasyInfoMultipleChoiceItemView.
            EasyInfoMultipleChoiceItemView childAt = (EasyInfoMultipleChoiceItemView) getChildAt(i);
            if (i == selectPosition) {
                childAt.setSelectStatus(true);
            } else {
                childAt.setSelectStatus(false);
            }
        }
    }

    private OnItemChoice onItemSelected;

    /**
     * The type parameter lets a caller receive the clicked item as its own module type rather than
     * the base interface.
     */
    public interface OnItemChoice<T extends EasyInfoMultipleChoiceItemModule>{
        void onItemSelect(int position, T t);
    }
}
