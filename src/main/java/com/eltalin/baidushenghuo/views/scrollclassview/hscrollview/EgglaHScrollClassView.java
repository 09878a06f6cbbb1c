/*
 * Horizontal strip of text tabs where one tab is selected at a time. setClassDatas rebuilds one
 * EgglaHClassItemView per string inside a container inflated from a layout and marks the first tab
 * selected. Each tab gets a click handler that reports its index to the OnItemSelected listener,
 * if one is set, and then calls updateStatus to highlight only that tab. Handlers read the
 * listener field at click time, so it can be set before or after setClassDatas.
 */
package com.eltalin.baidushenghuo.views.scrollclassview.hscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.baidushenghuo.R;

import java.util.List;

public class EgglaHScrollClassView extends FrameLayout {
    private LinearLayout egglaViewScrollclassContainer;

    public OnItemSelected getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    private OnItemSelected onItemSelected;

    public EgglaHScrollClassView(Context context) {
        this(context, null);
    }

    public EgglaHScrollClassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaHScrollClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_scrollclass, this);
        initView();
    }

    private void initView() {
        egglaViewScrollclassContainer = (LinearLayout) findViewById(R.id.eggla_view_scrollclass_container);
    }

    public void setClassDatas(List<String> classDatas) {
        // A null list leaves the existing tabs unchanged; an empty list clears them all.
        if (classDatas != null) {
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                EgglaHClassItemView egglaHClassItemView = new EgglaHClassItemView(getContext());
                egglaHClassItemView.setTabText(classDatas.get(i));
                // Only index 0 is set selected here; the other tabs keep the layout's default look
                // until updateStatus runs.
                if (i == 0) {
                    egglaHClassItemView.setStatusSelect(true);
                }
                // Copied to a final local so that the anonymous listener captures this loop pass's
                // index.
                final int finalI = i;
                egglaHClassItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemSelected != null) {
                            // The listener is notified before the highlight moves; for example,
                            // tapping the third tab reports 2 and then selects child 2.
                            onItemSelected.onItemSelected(finalI);
                        }
                        updateStatus(finalI);
                    }
                });
                egglaViewScrollclassContainer.addView(egglaHClassItemView);
            }
        }
    }

    /**
     * Child index equals tab index because setClassDatas adds only EgglaHClassItemView children,
     * in list order, which also makes the cast below hold.
     */
    private void updateStatus(int selectPosition) {
        for (int i = 0; i < egglaViewScrollclassContainer.getChildCount(); i++) {
            EgglaHClassItemView childAt = (EgglaHClassItemView) egglaViewScrollclassContainer.getChildAt(i);
            if (i == selectPosition) {
                childAt.setStatusSelect(true);
            } else {
                childAt.setStatusSelect(false);
            }
        }
    }

    public interface OnItemSelected {
        void onItemSelected(int position);
    }
}
