/*
 * Chip-style item for MoreChoiceFlowLayout that shows one rental requirement name. It inflates its
 * own layout and stores selection only in the name TextView's selected flag, which setSelect
 * writes and isSelect reads back for the flow layout.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.common.widget.MoreChoiceFlowLayout;
import com.eltalin.easyinfo.R;

/**
 * 描述   : 出租屋要求的显示名称
 */
public class EasyInfoRentHouseItem extends FrameLayout implements MoreChoiceFlowLayout.ItemViewImpl {
    private TextView itemShophdTvName;

    public EasyInfoRentHouseItem(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoRentHouseItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before the lookup; otherwise itemShophdTvName would be null.
     */
    public EasyInfoRentHouseItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.easyinfo_item_renthous, this);
        itemShophdTvName = (TextView) findViewById(R.id.item_shophd_tv_name);
    }

    @Override
    public void setSelect(boolean isSelect) {
        itemShophdTvName.setSelected(isSelect);
    }

    @Override
    public boolean isSelect() {
        return itemShophdTvName.isSelected();
    }

    /**
     * Null or empty text is ignored, leaving whatever text was shown before.
     */
    @Override
    public void setItemText(String text) {
        if (!TextUtils.isEmpty(text)) {
            itemShophdTvName.setText(text);
        }
    }
}
