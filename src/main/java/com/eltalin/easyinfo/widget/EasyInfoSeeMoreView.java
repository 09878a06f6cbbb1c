/*
 * Collapsible text block that shows content limited to two lines, with a toggle that expands it to
 * twenty. A second TextView receives the same text, and its line count decides whether the toggle
 * is shown at all. setText resets to the collapsed state. A runnable posted in the constructor
 * repeats the line-count check after the first layout pass, when getLineCount returns real values.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.easyinfo.R;

/**
 * 描述   : 展开更多
 */
public class EasyInfoSeeMoreView extends FrameLayout {
    /**
     * Shared by the click handler and setText; false means collapsed.
     */
    private boolean mIsShowAll = false;
    private TextView viewSeemoreTvcontent;
    private TextView viewSeemoreTvlinecount;
    private TextView viewSeemoreTvSeemore;

    public EasyInfoSeeMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.easyinfo_view_seemore, this);
        initView();
        initListener();
    }

    public EasyInfoSeeMoreView(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoSeeMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        viewSeemoreTvcontent = (TextView) findViewById(R.id.view_seemore_tvcontent);
        viewSeemoreTvlinecount = (TextView) findViewById(R.id.view_seemore_tvlinecount);
        viewSeemoreTvSeemore = (TextView) findViewById(R.id.view_seemore_tv_seemore);
    }

    private void initListener() {
        viewSeemoreTvSeemore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing restores two lines. Expanding allows twenty, so text longer than that
                // stays cut.
                if (mIsShowAll) {
                    viewSeemoreTvcontent.setMaxLines(2);
                    viewSeemoreTvSeemore.setText(R.string.easyinfo_main_home_item_seemore);
                } else {
                    viewSeemoreTvcontent.setMaxLines(20);
                    viewSeemoreTvSeemore.setText(R.string.easyinfo_main_home_item_seemin);
                }
                mIsShowAll = !mIsShowAll;
            }
        });

        // getLineCount is 0 before layout, so this check is deferred until the view has been laid
        // out; it runs only once.
        post(new Runnable() {
            @Override
            public void run() {
                if (viewSeemoreTvlinecount.getLineCount()>2){
                    viewSeemoreTvSeemore.setVisibility(VISIBLE);
                }else {
                    viewSeemoreTvSeemore.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Each call resets the view to collapsed with the expand label.
     */
    public void setText(String text){
        viewSeemoreTvcontent.setText(text);
        viewSeemoreTvlinecount.setText(text);
        //进行行数的判断，大于2行才开启展开收起,默认为收起
        viewSeemoreTvSeemore.setText(R.string.easyinfo_main_home_item_seemore);
        viewSeemoreTvcontent.setMaxLines(2);
        mIsShowAll = false;
        // If called before layout this sees zero lines and hides the toggle. The posted check from
        // the constructor can correct it, but only on its single run.
        if (viewSeemoreTvlinecount.getLineCount()>2){
            viewSeemoreTvSeemore.setVisibility(VISIBLE);
        }else {
            viewSeemoreTvSeemore.setVisibility(GONE);
        }
    }
}
