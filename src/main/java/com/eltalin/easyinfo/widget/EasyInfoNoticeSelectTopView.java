/*
 * Vertical single-choice list of top-placement price options, one EasyInfoNoticeSelectTopItemView
 * per bean showing its days and price. setDatas only stores the list until a runnable posted in
 * the constructor sets mIsLayout and builds the rows; after that, setDatas rebuilds at once. A
 * click stores the index, highlights that row through updateStatus, and passes the bean and index
 * to the listener if one is set at that moment.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltalin.easyinfo.bean.EasyInfoTopMoneyListBean;

import java.util.List;

/**
 * 描述   : 信息置顶支付的选择器
 */
public class EasyInfoNoticeSelectTopView extends LinearLayout {
    /**
     * Set by the posted runnable. Until then, setDatas defers building.
     */
    private boolean mIsLayout = false;
    private List<EasyInfoTopMoneyListBean.DataBean> mDatas;
    private OnItemClickListener onItemClickListener;
    /**
     * Stays -1 until a row is clicked, and is kept across setDatas calls.
     */
    private int mChoicePosition = -1;

    public EasyInfoNoticeSelectTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutParams();
        initListener();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public List<EasyInfoTopMoneyListBean.DataBean> getmDatas() {
        return mDatas;
    }

    /**
     * A null or empty list removes the existing rows without adding new ones.
     */
    public void setDatas(List<EasyInfoTopMoneyListBean.DataBean> mDatas) {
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


    public EasyInfoNoticeSelectTopView(Context context) {
        this(context, null);
    }

    public EasyInfoNoticeSelectTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initListener() {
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
     * Child index equals data index, because rows are added in list order and nothing else is
     * added.
     */
    private void initDatas2View() {
        for (int i = 0;i<mDatas.size();i++){
            EasyInfoNoticeSelectTopItemView noticeSelectTopItemView = new EasyInfoNoticeSelectTopItemView(getContext());
            int finalI = i;
            EasyInfoTopMoneyListBean.DataBean dataBean = mDatas.get(i);
            noticeSelectTopItemView.setMoney(dataBean.getPrice());
            noticeSelectTopItemView.setDay(dataBean.getDays());
            // The listener is read at click time, so it may be set before or after the rows are
            // built.
            noticeSelectTopItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChoicePosition = finalI;
                    updateStatus(finalI);
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(dataBean,finalI);
                    }
                }
            });
            addView(noticeSelectTopItemView);
        }
    }

    /**
     * Casts every child to the item view and highlights only the clicked index.
     */
    private void updateStatus(int finalI) {
        for (int i = 0;i<getChildCount();i++){
            EasyInfoNoticeSelectTopItemView childAt = (EasyInfoNoticeSelectTopItemView) getChildAt(i);
            if (i == finalI){
                childAt.setItemSelect(true);
            }else {
                childAt.setItemSelect(false);
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(EasyInfoTopMoneyListBean.DataBean data, int position);
    }

    public int getChoiceItem(){
        return mChoicePosition;
    }

    /**
     * Call only after a row has been clicked and while mDatas still holds that index.
     */
    public EasyInfoTopMoneyListBean.DataBean getChoiceData(){
        return mDatas.get(mChoicePosition);
    }
}
