/*
 * A vertical category list built from GoodsBean.DataBean entries. setClassDatas clears the
 * inflated LinearLayout container and adds one EgglaVClassItemView per entry, labelled with its
 * name, with the first entry preselected. A click on an item first reports the clicked entry to
 * the OnItemSelected listener, if one is set. Then updateStatus re-marks every child so only the
 * clicked position stays selected. The listener is read at click time, so it may be set before or
 * after the data.
 */
package com.eltalin.baidushenghuo.views.scrollclassview.vscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.GoodsBean;

import java.util.List;

/**
 * @Description vertical类目滚动view
 */
public class EgglaVScrollClassView extends FrameLayout {
    /**
     * May be null; clicks then only move the selection highlight and report nothing.
     */
    private OnItemSelected onItemSelected;
    public OnItemSelected getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    private LinearLayout egglaViewScrollclassContainer;

    public EgglaVScrollClassView(Context context) {
        this(context, null);
    }

    public EgglaVScrollClassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaVScrollClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.view_vscrollclass, this);
        // Fills the parent's width and wraps its height around the stacked items.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initView();
    }


    private void initView() {
        egglaViewScrollclassContainer=findViewById(R.id.eggla_view_vscrollclass_container);
    }


    /**
     * A null list leaves the current items untouched, while an empty list clears them and adds
     * none. With three entries, three items are added and only item 0 starts selected.
     */
    public void setClassDatas(List<GoodsBean.DataBean> classDatas){
        if (classDatas!=null){
            egglaViewScrollclassContainer.removeAllViews();
            for (int i = 0; i < classDatas.size(); i++) {
                EgglaVClassItemView egglaHClassItemView=new EgglaVClassItemView(getContext());
                egglaHClassItemView.setTabText(classDatas.get(i).getName());
                if (i==0){
                    egglaHClassItemView.setStatusSelect(true);
                }
                // Copies the loop index for the click handler, which then reads this same list
                // object, so later changes to the list change which entry is reported.
                final int finalI = i;
                egglaHClassItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemSelected!=null){
                            // The listener is notified before the highlight moves, so it runs
                            // while the previous item still looks selected.
                            onItemSelected.onItemSelected(classDatas.get(finalI));
                        }
                        updateStatus(finalI);
                    }
                });
                egglaViewScrollclassContainer.addView(egglaHClassItemView);
            }
        }
    }

    /**
     * Child index equals data index because the container is cleared and filled in list order. For
     * example, clicking position 2 of 4 selects child 2 and clears children 0, 1 and 3.
     */
    private void updateStatus(int selectPosition) {
        for (int i = 0; i < egglaViewScrollclassContainer.getChildCount(); i++) {
            EgglaVClassItemView childAt = (EgglaVClassItemView) egglaViewScrollclassContainer.getChildAt(i);
            if (i==selectPosition){
                childAt.setStatusSelect(true);
            }else {
                childAt.setStatusSelect(false);
            }
        }
    }



    /**
     * Callback receiving the data entry of the clicked item.
     */
    public interface OnItemSelected{
        void onItemSelected(GoodsBean.DataBean dataBean);
    }
}
