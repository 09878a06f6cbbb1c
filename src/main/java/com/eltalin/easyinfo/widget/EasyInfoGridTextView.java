/*
 * Lays out a list of names as rows of three equally sized text cells with single selection. Cells
 * are sized from getWidth(), which is zero until the view has been laid out. For that reason the
 * constructor posts a runnable that sets mIsLayout and builds the cells, and setDatas only
 * rebuilds at once after that flag is set. A click records the position in mChoicePosition, marks
 * that cell selected through updateStatus and notifies the listener; getChoiceData maps the
 * position back to its bean.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoInformationClassBean;

import java.util.List;

/**
 * 描述   : 网格型的选择
 */
public class EasyInfoGridTextView extends LinearLayout {
    /**
     * Becomes true once the posted runnable has run and getWidth() can be used for sizing.
     */
    private boolean mIsLayout = false;
    private List<EasyInfoInformationClassBean.DataBean> mDatas;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means nothing is chosen. Rebuilding with new data does not reset it.
     */
    private int mChoicePosition = -1;

    public EasyInfoGridTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutParams();
        initListener();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public List<EasyInfoInformationClassBean.DataBean> getmDatas() {
        return mDatas;
    }

    /**
     * Before the first layout this only stores the list, and the posted runnable builds it later.
     * Passing null or an empty list clears the existing cells.
     */
    public void setDatas(List<EasyInfoInformationClassBean.DataBean> mDatas) {
        this.mDatas = mDatas;
        if (mIsLayout){
            if (getChildCount()>0){
                removeAllViews();
            }
            if (mDatas!=null && mDatas.size()>0){
                initDatas2View();
            }
        }
    }


    public EasyInfoGridTextView(Context context) {
        this(context, null);
    }

    public EasyInfoGridTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initListener() {
        // Runs after the view is attached and laid out, so getWidth() reflects the real width.
        post(new Runnable() {
            @Override
            public void run() {
                mIsLayout = true;
                if (getChildCount()>0){
                    removeAllViews();
                }
                if (mDatas!=null && mDatas.size()>0){
                    initDatas2View();
                }
            }
        });
    }

    private void initLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
    }

    /**
     * Expects mDatas to be non-empty and the view to be measured already; both callers check the
     * list first.
     */
    private void initDatas2View() {
        LinearLayout.LayoutParams layoutParamsContainer = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(HORIZONTAL);
        layoutParamsContainer.bottomMargin = 20;
        linearLayout.setLayoutParams(layoutParamsContainer);
        // One twenty-seventh of the width is the gap between neighbouring cells.
        int itemMargenLeft = getWidth() / 27;
        //由于可能计算出来有小数部分，，所以要加个1进行补余
        int widthCut = itemMargenLeft * 2 / 3 + 1;
        // Each of the three cells gives up two thirds of a gap, since two gaps share a row. With a
        // width of 1080 the gap is 40 and widthCut is 80/3+1 = 27, giving cells 333 wide and 120
        // high, so 333 + 2 × (40 + 333) = 1079 fits. Without the extra 1 each cell would be 334
        // and the row 1082, which is wider than the view.
        LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(0, 0);
        layoutParamsImg.width = getWidth() / 3 - widthCut;
        layoutParamsImg.height = getWidth() / 9;
        // Cells after the first in a row use these params, which differ only by the left gap.
        LinearLayout.LayoutParams layoutParamsImgMargen = new LinearLayout.LayoutParams(0, 0);
        layoutParamsImgMargen.width = getWidth() / 3 - widthCut;
        layoutParamsImgMargen.height = getWidth() / 9;
        layoutParamsImgMargen.leftMargin = itemMargenLeft;
        // The first row is added before the loop so that item 0 has a container.
        addView(linearLayout);
        for (int i = 0; i < mDatas.size(); i++) {
            // Every third item after the first starts a new row. All rows share the same container
            // params, including the 20 px bottom margin.
            if ((i % 3) == 0 && i != 0) {
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(HORIZONTAL);
                linearLayout.setLayoutParams(layoutParamsContainer);
                addView(linearLayout);
            }
            TextView textView = (TextView) inflate(getContext(), R.layout.easyinfo_item_gridtextview, null);
            if ((i % 3) == 0) {
                textView.setLayoutParams(layoutParamsImg);
            } else {
                textView.setLayoutParams(layoutParamsImgMargen);
            }
            // Click handlers are attached only if a listener exists when the cells are built.
            // setOnItemClickListener must therefore come before the layout pass or the setDatas
            // call.
            if (onItemClickListener!=null){
                int finalI = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChoicePosition = finalI;
                        updateStatus(finalI);
                        onItemClickListener.onItemClick(finalI);
                    }
                });
            }
            textView.setText(mDatas.get(i).getName());
            linearLayout.addView(textView);
        }
    }

    /**
     * Each row holds three cells, so row i, column n is data index i*3+n. Exactly that cell is
     * marked selected and every other one is cleared.
     */
    private void updateStatus(int finalI) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) getChildAt(i);
            for (int n = 0;n<childAt.getChildCount();n++){
                int realPos = (i*3)+n;
                TextView textView = (TextView) childAt.getChildAt(n);
                if (realPos==finalI){
                    textView.setSelected(true);
                }else {
                    textView.setSelected(false);
                }
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public int getChoiceItem(){
        return mChoicePosition;
    }

    /**
     * Returns null when there is no data or the stored position is out of range, for example after
     * setDatas with a shorter list.
     */
    public EasyInfoInformationClassBean.DataBean getChoiceData(){
        return mDatas!=null && mDatas.size()>0 && mChoicePosition>=0 && mChoicePosition<mDatas.size() ? mDatas.get(mChoicePosition) : null;
    }
}
