/*
 * Chip-style item for MoreChoiceFlowLayout that shows one name on a details screen. It inflates a
 * layout and keeps its selection state in the name TextView's selected flag, so the flow layout's
 * setSelect and isSelect calls read and write the same state.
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
 * 描述   : 出租屋点击详情的显示名称
 */
public class EasyInfoRentHouseDetailsItem extends FrameLayout implements MoreChoiceFlowLayout.ItemViewImpl {
    private TextView itemShophdTvName;

    public EasyInfoRentHouseDetailsItem(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoRentHouseDetailsItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before the lookup; otherwise itemShophdTvName would be null.
     */
    public EasyInfoRentHouseDetailsItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.easyinfo_item_rentdetailshous, this);
        itemShophdTvName = (TextView) findViewById(R.id.item_shophd_tv_name);
    }

    @Override
    public void setSelect(boolean isSelect) {
        itemShophdTvName.setSelected(isSelect);
    }

    /**
     * Reports the flag last set through setSelect, or the layout's initial state.
     */
    @Override
    public boolean isSelect() {
        return itemShophdTvName.isSelected();
    }

    /**
     * Null or empty text is ignored, so the previous or layout-defined text stays.
     */
    @Override
    public void setItemText(String text) {
        if (!TextUtils.isEmpty(text)) {
            itemShophdTvName.setText(text);
        }
    }
}
