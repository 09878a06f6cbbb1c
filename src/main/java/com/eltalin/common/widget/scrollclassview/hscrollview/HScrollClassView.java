/*
 * Fills a container with one HClassItemView per string, styles all of them with the same color
 * pair, and keeps one highlighted. setClassDatas rebuilds the items and highlights index 0.
 * Clicking an item reports its text and index to the OnItemSelected listener, when one is set, and
 * then highlights that item. The selection is tracked only through the children's visual state and
 * is not stored in a field.
 */
package com.eltalin.common.widget.scrollclassview.hscrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.common.R;

import java.util.List;

/**
 * Description： 水平滚动的分类控件
 */
public class HScrollClassView extends FrameLayout {
    private LinearLayout egglaViewScrollclassContainer;
    private OnItemSelected onItemSelected;

    public OnItemSelected getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public HScrollClassView(Context context) {
        this(context, null);
    }

    public HScrollClassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HScrollClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_hscrollclass, this);
        initView();
    }

    private void initView() {
        egglaViewScrollclassContainer = (LinearLayout) findViewById(R.id.dht_view_scrollclass_container);
    }

    public void setClassDatas(List<String> classDatas, @NonNull int[] itemStyleColor) {
        // A null list leaves the current items untouched, while an empty list clears them.
        if (classDatas != null) {
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                final HClassItemView egglaHClassItemView = new HClassItemView(getContext());
                // Captured for each item so the click reports the text the item was built with,
                // even if the list changes later.
                final String data = classDatas.get(i);
                egglaHClassItemView.setStyleColor(itemStyleColor);
                egglaHClassItemView.setTabText(data);
                if (i == 0)
                    egglaHClassItemView.setStatusSelect(true);
                final int finalI = i;
                egglaHClassItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The highlight moves even when no listener is set.
                        if (onItemSelected != null)
                            onItemSelected.onItemSelected(data, finalI);
                        updateStatus(finalI);
                    }
                });
                egglaViewScrollclassContainer.addView(egglaHClassItemView);
            }
        }
    }

    private void updateStatus(int selectPosition) {
        // Every child is cast to HClassItemView, so the container must hold only items added by
        // setClassDatas.
        for (int i = 0; i < egglaViewScrollclassContainer.getChildCount(); i++) {
            HClassItemView childAt = (HClassItemView) egglaViewScrollclassContainer.getChildAt(i);
            if (i == selectPosition) {
                childAt.setStatusSelect(true);
            } else {
                childAt.setStatusSelect(false);
            }
        }
    }

    public interface OnItemSelected {
        void onItemSelected(String data, int position);
    }
}
