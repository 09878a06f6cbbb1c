/*
 * Builds a horizontal row of tab items and keeps one of them marked selected. The constructors
 * inflate the layout and look up the inner LinearLayout. setDatas then creates one EasyTabItem per
 * text entry, selects the first one, and gives each item a click listener. That listener calls
 * updateTabStatus and then notifies the optional OnTabSelectListener. Selection state lives only
 * in the child views, so the listener can be set before or after setDatas.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.easyinfo.R;

public class EasyTabLayout extends FrameLayout {

    private LinearLayout mContainer;

    public EasyTabLayout(@NonNull Context context) {
        this(context,null);
    }

    public EasyTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.easyinfo_view_easytab,this);
        // setDatas and updateTabStatus both depend on this container, so it must be found before
        // either of them runs.
        mContainer = (LinearLayout) findViewById(R.id.view_easytab_container);
    }

    /**
     * 设置数据，
     * @param tabTextDatas
     * @param defaultIconDatas
     * @param selectIconDatas
     */
    public void setDatas(String[] tabTextDatas, int[] defaultIconDatas, int[] selectIconDatas){
        // The three arrays are read with the same index, so each icon array needs at least
        // tabTextDatas.length entries or an ArrayIndexOutOfBoundsException is thrown. The
        // container is not cleared here, so a second call appends new tabs after the existing
        // ones.
        for (int i = 0; i < tabTextDatas.length; i++) {
            EasyTabItem easyTabItem = new EasyTabItem(getContext());
            easyTabItem.setTabText(tabTextDatas[i]);
            easyTabItem.setImgIcon(defaultIconDatas[i],selectIconDatas[i]);
            // The anonymous listener can only capture an effectively final value, so the loop
            // index is copied here.
            final int finalI = i;
            if (i == 0){
                easyTabItem.setSelect(true);
            }
            easyTabItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is redrawn before the callback fires, so the listener runs
                    // with the clicked tab already shown as selected.
                    updateTabStatus(finalI);
                    if (onTabSelectListener != null){
                        onTabSelectListener.onItemSelect(finalI);
                    }
                }
            });
            mContainer.addView(easyTabItem);
        }
    }

    /**
     * 更新条目选择状态
     * @param selectPosition
     */
    private void updateTabStatus(int selectPosition){
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            // This cast requires every child of the container to be an EasyTabItem.
            EasyTabItem childAt = (EasyTabItem) mContainer.getChildAt(i);
            if (i == selectPosition){
                childAt.setSelect(true);
            }else {
                childAt.setSelect(false);
            }
        }
    }

    private OnTabSelectListener onTabSelectListener;

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener{
        void onItemSelect(int position);
    }

}
