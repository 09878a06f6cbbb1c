/*
 * A single tab cell: an inflated layout with a label and an icon, given weight 1 so that cells in
 * a LinearLayout row share the spare width. setImgIcon stores a default icon id and a selected
 * icon id, and setSelect swaps between them while toggling the label's selected state. setImgIcon
 * must run before setSelect, otherwise both icon fields still hold 0.
 */
package com.eltalin.signin.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.signin.R;

public class EasyTabItem extends FrameLayout {

    private       TextView  mTvTabText;
    private       ImageView mImgIcon;
    /**
     * Drawable resource ids that stay 0 until setImgIcon is called.
     */
    private       int       mDefaultIcon;
    private       int       mSelectIcon;


    public EasyTabItem(@NonNull Context context) {
        this(context, null);
    }

    public EasyTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyTabItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout params are used because EasyTabLayout adds these items to a LinearLayout
        // container. WRAP_CONTENT width with weight 1 splits the leftover width evenly among the
        // items.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight=1;
        setLayoutParams(layoutParams);
        // Inflates into this view as the parent, so initView's findViewById lookups must come
        // after this call.
        View.inflate(context, R.layout.signin_view_easytabitem, this);
        initView();
    }

    private void initView() {
        mTvTabText = (TextView) findViewById(R.id.view_easytabitem_tv_tabtext);
        mImgIcon = (ImageView) findViewById(R.id.view_easytabitem_img_icon);
    }


    /**
     * 设置TabItem tab文字
     *
     * @param tabText
     */
    public void setTabText(String tabText) {
        mTvTabText.setText(tabText);
    }


    /**
     * 设置选中和未选中时的icon
     *
     * @param defaultIcon  未选中时的icon
     * @param selectIcon 选中时的icon
     */
    public void setImgIcon(@DrawableRes int defaultIcon, @DrawableRes int selectIcon) {
        this.mDefaultIcon = defaultIcon;
        this.mSelectIcon = selectIcon;
        // Shows the unselected icon at once; selection is applied separately through setSelect.
        mImgIcon.setImageResource(defaultIcon);
    }


    /**
     * 设置选中状态
     *
     * @param
     */
    public void setSelect(boolean isSelect) {
        // Sets the label's selected state so that any selected-state styling in the layout follows
        // it.
        if (isSelect) {
            mTvTabText.setSelected(true);
            mImgIcon.setImageResource(mSelectIcon);
        } else {
            mTvTabText.setSelected(false);
            mImgIcon.setImageResource(mDefaultIcon);
        }
    }
}
