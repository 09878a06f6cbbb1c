/*
 * Footer for the home list that inflates its own layout and exposes one switch, isEmpty, to show
 * or hide the empty-state block inside it. The first two constructors chain to the three-argument
 * one, so inflation and the lookup of the block happen once whichever constructor is used.
 */
package com.eltalin.easyinfo.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltalin.easyinfo.R;

public class EasyInfoHomeFooterView extends FrameLayout {

    private LinearLayout easyinfoViewReviewfooterLayoutEmpty;

    public EasyInfoHomeFooterView(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoHomeFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoHomeFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before initView runs, because findViewById
        // searches the inflated children.
        View.inflate(context, R.layout.easyinfo_view_homefooter, this);
        initView();
    }

    private void initView() {
        easyinfoViewReviewfooterLayoutEmpty = (LinearLayout) findViewById(R.id.easyinfo_view_homefooter_layout_empty);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden empty block takes up no space in the
     * footer.
     */
    public void isEmpty(boolean isEmpty) {
        if (isEmpty) {
            easyinfoViewReviewfooterLayoutEmpty.setVisibility(VISIBLE);
        } else {
            easyinfoViewReviewfooterLayoutEmpty.setVisibility(GONE);
        }
    }
}
