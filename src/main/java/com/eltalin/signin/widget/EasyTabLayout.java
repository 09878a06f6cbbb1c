/*
 * Builds a row of EasyTabItem tabs from parallel arrays of labels and icon ids. setDatas adds one
 * item per label and selects the first. Each item gets a click listener that updates selection
 * through updateTabStatus and then reports the index to the registered OnTabSelectListener. No
 * selected index is stored; selection lives only in each child's state.
 */
package com.eltalin.signin.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.signin.R;

public class EasyTabLayout extends FrameLayout {
    private LinearLayout mContainer;

    public EasyTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public EasyTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.signin_view_easytab, this);
        mContainer = (LinearLayout) findViewById(R.id.view_easytab_container);
    }



    /**
     * 设置数据
     * @param
     */
    public void setDatas(String[] tabTextDatas,final int[] defaultIconDatas,final int[] selectIconDatas){
        // The icon arrays are read with the same i, so each must be at least as long as
        // tabTextDatas or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabTextDatas.length; i++) {
            final EasyTabItem easyTabItem=new EasyTabItem(getContext());
            easyTabItem.setTabText(tabTextDatas[i]);
            easyTabItem.setImgIcon(defaultIconDatas[i],selectIconDatas[i]);
            // Copied into a final local so the anonymous listener captures this item's own index.
            final int tabIndex=i;
            if(i==0){
                easyTabItem.setSelect(true);
            }
            easyTabItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is redrawn before the listener runs, so the callback sees the new
                    // state.
                    updateTabStatus(tabIndex);
                    if(onTabSelectListener!=null){
                        onTabSelectListener.onItemSelect(tabIndex);
                    }
                }
            });
            mContainer.addView(easyTabItem);
        }
    }

    private void updateTabStatus(int selectedIndex){
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            // The cast assumes every child of the container is an EasyTabItem, as setDatas adds.
            EasyTabItem itemAt= (EasyTabItem) mContainer.getChildAt(i);
            if(i==selectedIndex){
              itemAt.setSelect(true);
            }else {
                itemAt.setSelect(false);
            }
        }
    }

    /**
     * Optional. While null, clicks change only the visual selection.
     */
    private OnTabSelectListener onTabSelectListener;

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }



    /**
     * Callback for tab clicks, receiving the zero-based index of the clicked tab.
     */
    public interface OnTabSelectListener{
        /**
         * 点击事件回调
         *
         * @param position 点击条目下标
         */
        void onItemSelect(int position);
    }
}
