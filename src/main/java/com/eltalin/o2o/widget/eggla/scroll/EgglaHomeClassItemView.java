/*
 * One tab of the horizontal class strip, made of a title, a subtitle and a background image
 * inflated from a layout; setStatusSelect switches the look between selected and unselected. The
 * selected look depends on a stored style preference. When it equals "1", the subtitle gets a
 * filled background and the image is hidden. Otherwise the image is shown behind plain text.
 */
package com.eltalin.o2o.widget.eggla.scroll;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;

public class EgglaHomeClassItemView extends FrameLayout {
    private TextView viewFitnesstabitemTvFTitle;
    private TextView viewFitnesstabitemTvTitle;
    private ImageView imageView;

    public EgglaHomeClassItemView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHomeClassItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaHomeClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.eggla_item_homeclassview,this);
        viewFitnesstabitemTvFTitle = (TextView) findViewById(R.id.view_fitnesstabitem_tv_ftitle);
        viewFitnesstabitemTvTitle = (TextView) findViewById(R.id.view_fitnesstabitem_tv_title);
        imageView = (ImageView) findViewById(R.id.view_fitnesstabitem_img_bg);
        // Wrap-content size in both directions, so each tab is as wide as its text inside the
        // scrolling container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    public void setStatusSelect(boolean isSelect) {
        viewFitnesstabitemTvFTitle.setSelected(isSelect);

        if (isSelect){
            if ("1".equals(SharePreferenceMethodUtils.getHomeclassStyle())){
                imageView.setVisibility(GONE);
                viewFitnesstabitemTvTitle.setTextColor(getResources().getColor(com.eltalin.common.R.color.colorPrimary));
                viewFitnesstabitemTvFTitle.setTextColor(getResources().getColor(R.color.white));
                viewFitnesstabitemTvFTitle.setBackgroundResource(R.drawable.shape_bg_home_class_item);
            }else {
                imageView.setVisibility(VISIBLE);
                viewFitnesstabitemTvTitle.setTextColor(getResources().getColor(R.color.eggla_selector_homeclass));
                viewFitnesstabitemTvFTitle.setTextColor(getResources().getColor(R.color.eggla_selector_homeclass));
                viewFitnesstabitemTvFTitle.setBackground(null);
            }

        }else {
            // An unselected tab always hides the image and clears the subtitle background, undoing
            // either selected style. Switching the preference between calls therefore leaves no
            // leftover styling.
            imageView.setVisibility(GONE);
            viewFitnesstabitemTvTitle.setTextColor(getResources().getColor(R.color.eggla_selector_homeclass));
            viewFitnesstabitemTvFTitle.setTextColor(getResources().getColor(R.color.eggla_selector_homeclass));
            viewFitnesstabitemTvFTitle.setBackground(null);
        }
    }

    public void setTabText(String tabText){
        viewFitnesstabitemTvTitle.setText(tabText);
    }

    /**
     * Writes to the subtitle view, the one whose colour and background change on selection.
     */
    public void setFTitleText(String tabText){
        viewFitnesstabitemTvFTitle.setText(tabText);
    }
}
