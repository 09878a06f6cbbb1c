/*
 * A pager title for an indicator that draws fake-bold text and switches its text color and size on
 * selection. The constructor gives both sizes the same converted value, so by default only the
 * color changes until a setter assigns different sizes. The sizes are kept as ints and passed to
 * setTextSize, which reads them as sp.
 */
package com.eltalin.o2o.widget.meituan.home;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeCategoryIndicatorItemView extends SimplePagerTitleView {

    private int normalTextSize = 14;
    private int selectTextSize = 17;

    public HomeCategoryIndicatorItemView(Context context) {
        super(context);
        // px2sp turns the pixel value into sp for the current display, and the result overrides
        // both field defaults.
        normalTextSize = ConvertUtils.px2sp(54);
        selectTextSize = ConvertUtils.px2sp(54);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // The stored size goes to setTextSize, which reads it as sp, matching the px2sp conversion
        // above.
        setTextSize(selectTextSize);

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        // Deselection restores the normal color and size. A setter changes the size only on the
        // next select or deselect call.
        setTextSize(normalTextSize);
    }

    public int getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public int getSelectTextSize() {
        return selectTextSize;
    }

    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
    }
}
