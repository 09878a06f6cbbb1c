/*
 * Shows a row of dot indicators with one dot highlighted. setCount rebuilds the dots inside the
 * inflated container and selects the first one. setSelectItem later moves the highlight by walking
 * the existing children. Until setCount has run there are no dots, so setSelectItem changes
 * nothing.
 */
package com.eltalin.easyinfo.widget.indefitor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.easyinfo.R;

public class EasyInfoIndefitor extends FrameLayout {

    private LinearLayout easyinfoViewIndefitorContainer;

    public EasyInfoIndefitor(@NonNull Context context) {
        this(context, null);
    }


    public EasyInfoIndefitor(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoIndefitor(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.easyinfo_view_indefitor, this);
        initView();
    }

    private void initView() {
        easyinfoViewIndefitorContainer = (LinearLayout) findViewById(R.id.easyinfo_view_indefitor_container);
    }

    public void setCount(int indefitorSize){
        // Clearing first makes repeated calls replace the dots rather than add to them, so
        // setCount(3) after setCount(5) leaves three dots. A count of zero or less leaves the
        // container empty.
        easyinfoViewIndefitorContainer.removeAllViews();

        for (int i = 0; i < indefitorSize; i++) {
            // each dot needs its own params so the margins stay distinct
            LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(25, 25);
            // Each dot is 25 by 25 raw pixels and is centred vertically in the row.
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            EasyInfoInfefitorItem infoInfefitorItem = new EasyInfoInfefitorItem(getContext());

            // Only dots after the first get a left margin, so spacing appears only between dots:
            // three dots take 25+10+25+10+25 = 95 pixels.
            if (i == 0) {
                infoInfefitorItem.setSelect(true);
                layoutParams.leftMargin = 0;
            }else {
                layoutParams.leftMargin = 10;
            }
            infoInfefitorItem.setLayoutParams(layoutParams);
            easyinfoViewIndefitorContainer.addView(infoInfefitorItem);
        }
    }

    public void setSelectItem(int position){
        for (int i = 0; i < easyinfoViewIndefitorContainer.getChildCount(); i++) {
            EasyInfoInfefitorItem item = (EasyInfoInfefitorItem) easyinfoViewIndefitorContainer.getChildAt(i);
            // A position outside 0 to count-1 matches no child, so every dot ends up unselected.
            if (i == position) {
                item.setSelect(true);
            }else {
                item.setSelect(false);
            }
        }
    }

}
