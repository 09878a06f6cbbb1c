/*
 * Fills a container with one VClassItemView per string in the list, gives all of them one color
 * pair, and keeps one highlighted. setClassDatas rebuilds everything and highlights the first
 * item. A click passes the item's text to the OnItemSelected listener, if one is set, and then
 * moves the highlight to that item. The listener receives only the text, which is looked up in the
 * list at click time.
 */
package com.eltalin.common.widget.scrollclassview.vscrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.common.R;

import java.util.List;

/**
 * Description： 垂直滚动的分类控件
 */
public class VScrollClassView extends FrameLayout {
    private LinearLayout egglaViewScrollclassContainer;
    private OnItemSelected onItemSelected;

    public OnItemSelected getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public VScrollClassView(Context context) {
        this(context, null);
    }

    public VScrollClassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VScrollClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_vscrollclass, this);
        // These params apply when the view is added without explicit params. Adding it with params
        // replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
    }

    private void initView() {
        egglaViewScrollclassContainer = (LinearLayout) findViewById(R.id.eggla_view_vscrollclass_container);
    }

    public void setClassDatas(final List<String> classDatas, @NonNull int[] itemStyleColor) {
        // A null list keeps the existing items, while an empty list clears them.
        if (classDatas != null) {
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                final VClassItemView egglaVClassItemView = new VClassItemView(getContext());
                egglaVClassItemView.setTabText(classDatas.get(i));
                egglaVClassItemView.setStyleColor(itemStyleColor);
                if (i == 0)
                    egglaVClassItemView.setStatusSelect(true);
                final int finalI = i;
                egglaVClassItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the caller's list at click time, so the list must still hold this
                        // index, and the value reported is whatever the list holds then.
                        if (onItemSelected != null)
                            onItemSelected.onItemSelected(classDatas.get(finalI));
                        updateStatus(finalI);
                    }
                });
                egglaViewScrollclassContainer.addView(egglaVClassItemView);
            }
        }
    }

    private void updateStatus(int selectPosition) {
        // Every child is cast to VClassItemView and gets the selected look only at selectPosition.
        for (int i = 0; i < egglaViewScrollclassContainer.getChildCount(); i++) {
            VClassItemView childAt = (VClassItemView) egglaViewScrollclassContainer.getChildAt(i);
            if (i == selectPosition) {
                childAt.setStatusSelect(true);
            } else {
                childAt.setStatusSelect(false);
            }
        }
    }

    public interface OnItemSelected {
        void onItemSelected(String itemName);
    }
}
