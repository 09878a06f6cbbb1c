/*
 * Shows the same dot indicator row as EasyInfoIndefitor, but builds it from
 * EasyInfoInfefitorWhiteItem dots, which take their colours from the white colour resources. It
 * inflates the same layout resource and finds the same container id. setCount rebuilds the dots,
 * and setSelectItem moves the highlight among them.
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

public class EasyInfoIndefitorWhite extends FrameLayout {

    private LinearLayout easyinfoViewIndefitorContainer;

    public EasyInfoIndefitorWhite(@NonNull Context context) {
        this(context, null);
    }


    public EasyInfoIndefitorWhite(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoIndefitorWhite(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.easyinfo_view_indefitor, this);
        initView();
    }

    private void initView() {
        easyinfoViewIndefitorContainer = (LinearLayout) findViewById(R.id.easyinfo_view_indefitor_container);
    }

    public void setCount(int indefitorSize){
        // Removing the old dots first means the row always holds exactly indefitorSize dots, or
        // none when the size is zero or negative.
        easyinfoViewIndefitorContainer.removeAllViews();

        for (int i = 0; i < indefitorSize; i++) {
            // each dot needs its own params so the margins stay distinct
            LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(25, 25);
            // Dots are fixed at 25 by 25 pixels and centred on the row's vertical axis.
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            EasyInfoInfefitorWhiteItem infoInfefitorItem = new EasyInfoInfefitorWhiteItem(getContext());

            // The first dot starts out selected and has no left margin. Every later dot is pushed
            // 10 pixels right, so four dots span 25×4 + 10×3 = 130 pixels.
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
            // The cast holds only while the container contains white dots added by setCount.
            EasyInfoInfefitorWhiteItem item = (EasyInfoInfefitorWhiteItem) easyinfoViewIndefitorContainer.getChildAt(i);
            // Every dot is visited, so the previously selected dot is cleared in the same pass. An
            // out-of-range position clears them all.
            if (i == position) {
                item.setSelect(true);
            }else {
                item.setSelect(false);
            }
        }
    }

}
