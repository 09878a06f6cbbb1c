/*
 * Inflates one text tag into itself and gives FlowLayout its text and selected state through
 * ItemViewImpl. Selection is stored on the inner TextView, so drawables that depend on the
 * selected state show it.
 */
package com.eltalin.o2o.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.common.widget.FlowLayout;
import com.melladex.yunsong.R;

/**
 * One shop activity tag in a FlowLayout (the shop lists and the shop page).
 */
public class ShopHdItem extends FrameLayout implements FlowLayout.ItemViewImpl {
    private TextView itemShophdTvName;

    public ShopHdItem(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, so the layout is inflated once
        // whichever constructor is used.
        this(context, null);
    }

    public ShopHdItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopHdItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout as a child, which is what lets
        // findViewById below find the name view.
        inflate(context, R.layout.o2o_item_shophd, this);
        itemShophdTvName = (TextView) findViewById(R.id.item_shophd_tv_name);
    }

    @Override
    public void setSelect(boolean isSelect) {
        itemShophdTvName.setSelected(isSelect);
    }

    @Override
    public boolean isSelect() {
        // Reads the TextView's own flag, so the state is held in only one place.
        return itemShophdTvName.isSelected();
    }

    @Override
    public void setItemText(String text) {
        itemShophdTvName.setText(text);
    }
}
