/*
 * Shows a list of strings as a single horizontal row of inflated TextViews, with exactly one item
 * marked selected at a time. setDatas stores the list, but views are only built once the runnable
 * posted from the constructor has run and set mIsLayout. Until then the stored list waits, and
 * that runnable builds it. Item click handlers are attached at build time and only if a listener
 * is already set. So setOnItemClickListener must come before the views are built, or setDatas must
 * be called again afterwards.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

import java.util.List;

public class EgglaGridTextView extends LinearLayout {
    private List<String> mDatas ;
    public interface OnItemClickListener{
        public void onItemClick(int i,String data);
    }
    /**
     * Read only while items are being built, so setting it later leaves existing items without
     * click handlers until the next rebuild.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getmDatas() {
        return mDatas;
    }

    /**
     * Before the posted layout runnable runs, this only stores the list. Afterwards it clears the
     * row and rebuilds it; a null or empty list leaves the row empty.
     */
    public void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        if(mIsLayout){
            if(getChildCount()>0){
                removeAllViews();
            }
            if(mDatas!=null && mDatas.size()>0){
                initDatas2View();
            }
        }
    }

    public EgglaGridTextView(Context context) {
        this(context,null);
    }

    public EgglaGridTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * Stays false until the runnable posted in initListener runs on the UI thread.
     */
    private boolean mIsLayout=false;
    public EgglaGridTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutParams();
        initListener();
    }

    /**
     * 监听是否完成布局
     */
    private void initListener(){
        // Posted rather than run now, so it runs after the constructor returns. A setDatas call
        // made right after construction is therefore picked up here.
        post(new Runnable() {
            @Override
            public void run() {
                mIsLayout=true;
                if(getChildCount()>0){
                    removeAllViews();
                }
                if(mDatas!=null && mDatas.size()>0){
                    initDatas2View();
                }
            }
        });
    }

    /**
     * 初始化布局相关
     */
    private void initLayoutParams() {
        // Makes the row fill its parent's width and wrap its height, with children placed side by
        // side.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(HORIZONTAL);
    }

    /**
     * 初始化数据到视图
     */
    private void initDatas2View() {
        // One params object is shared by every item, giving each a 30px left margin, including the
        // first.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin=30;
        for (int i = 0; i <mDatas.size() ; i++) {
            TextView textView = (TextView) View.inflate(getContext(), R.layout.eggla_item_gridtextview , null);
             // The first item starts selected; updateStatus moves the selection later.
             if(i==0){
                textView.setSelected(true);
            }
            if(onItemClickListener!=null){
                final int finalI = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection is updated before the callback, so the listener already sees
                        // the new state.
                        updateStatus(finalI);
                        onItemClickListener.onItemClick(finalI, mDatas.get(finalI));

                    }
                });
            }
            textView.setLayoutParams(layoutParams);
            textView.setText(mDatas.get(i));
            addView(textView);
        }
    }
    /**
     * Casts every child to TextView, so the row must contain only the TextViews added by
     * initDatas2View. An index outside the child range simply deselects everything.
     */
    private void updateStatus(int finalI) {
        for (int i = 0; i <getChildCount() ; i++) {
            TextView childAt = (TextView) getChildAt(i);
            if(i==finalI){
                childAt.setSelected(true);
            }else{
                childAt.setSelected(false);

            }
        }
    }
}
