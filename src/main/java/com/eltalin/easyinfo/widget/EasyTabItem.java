/*
 * Tab cell with an icon and a label that swaps between two drawable resources on selection.
 * setImgIcon stores both resource ids and shows the default one. setSelect then picks one of them
 * and toggles the label's selected state.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.easyinfo.R;

/**
 * 描述   : 自定义TabItem
 */
public class EasyTabItem extends FrameLayout {
    private ImageView mImgIcon;
    private TextView mTvTabText;
    private int mDefaultIcon;
    private int mSelectIcon;

    public EasyTabItem(@NonNull Context context) {
        this(context, null);
    }

    public EasyTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A weight of 1 gives each tab an equal share when it is added to a horizontal LinearLayout
     * without its own params. Params supplied by the parent when the view is added replace these.
     */
    public EasyTabItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight  = 1;
        setLayoutParams(layoutParams);
        inflate(context, R.layout.easyinfo_view_easytabitem,this);
        initView();
    }

    private void initView() {
        mTvTabText = (TextView) findViewById(R.id.view_easytabitem_tv_tabtext);
        mImgIcon = (ImageView) findViewById(R.id.view_easytabitem_img_icon);
    }

    public void setTabText(String tabText){
        mTvTabText.setText(tabText);
    }

    /**
     * Must be called before setSelect; until then both stored ids are 0.
     */
    public void setImgIcon(@DrawableRes int defaultIcon, @DrawableRes int selectIcon){
        mDefaultIcon = defaultIcon;
        mSelectIcon = selectIcon;
        mImgIcon.setImageResource(defaultIcon);
    }

    /**
     * Only the label's selected flag and the icon resource change; the icon view's own selected
     * state is left alone.
     */
    public void setSelect(boolean isSelect){
        if (isSelect){
            mTvTabText.setSelected(true);
            mImgIcon.setImageResource(mSelectIcon);
        }else {
            mTvTabText.setSelected(false);
            mImgIcon.setImageResource(mDefaultIcon);
        }
    }
}
