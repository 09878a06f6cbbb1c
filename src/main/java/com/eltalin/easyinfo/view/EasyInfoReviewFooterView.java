/*
 * A review-list footer with two independent parts: an empty-state block switched by isEmpty, and a
 * block that shows a name, note and image from an EasyInfoMZBean.DataBean. Callers drive both
 * parts through the two public methods after construction, because the view loads nothing by
 * itself.
 */
package com.eltalin.easyinfo.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoMZBean;

public class EasyInfoReviewFooterView extends FrameLayout {
    private LinearLayout easyinfoViewReviewfooterLayoutEmpty;
    private TextView easyinfoViewReviewfooterTvMianzeTitle;
    private TextView easyinfoViewReviewfooterTvMianzeContent;
    private ImageView easyinfoViewReviewfooterImgMianze;
    private FrameLayout easyinfoViewReviewfooterLayoutMianze;

    public EasyInfoReviewFooterView(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoReviewFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoReviewFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated before initView, because the lookups by id need the children
        // already attached.
        inflate(context, R.layout.easyinfo_view_reviewfooter, this);
        initView();
    }

    private void initView() {
        easyinfoViewReviewfooterLayoutEmpty = (LinearLayout) findViewById(R.id.easyinfo_view_reviewfooter_layout_empty);
        easyinfoViewReviewfooterTvMianzeTitle = (TextView) findViewById(R.id.easyinfo_view_reviewfooter_tv_mianze_title);
        easyinfoViewReviewfooterTvMianzeContent = (TextView) findViewById(R.id.easyinfo_view_reviewfooter_tv_mianze_content);
        easyinfoViewReviewfooterImgMianze = (ImageView) findViewById(R.id.easyinfo_view_reviewfooter_img_mianze);
        easyinfoViewReviewfooterLayoutMianze = (FrameLayout) findViewById(R.id.easyinfo_view_reviewfooter_layout_mianze);
    }

    /**
     * 是否是空的评论
     * @param isEmpty
     */
    public void isEmpty(boolean isEmpty){
        // true shows the empty-state layout. false sets it to GONE, so it takes no space in the
        // layout.
        if(isEmpty){
            easyinfoViewReviewfooterLayoutEmpty.setVisibility(VISIBLE);
        }else {
            easyinfoViewReviewfooterLayoutEmpty.setVisibility(GONE);
        }
    }

    /**
     * 设置免责声明数据
     * @param data
     */
    public void setMZData(EasyInfoMZBean.DataBean data){
        if(data!=null){
            // The name is wrapped in 【 】 brackets, so a name X is shown as 【X】.
            easyinfoViewReviewfooterTvMianzeTitle.setText("【"+data.getName()+"】");
            easyinfoViewReviewfooterTvMianzeContent.setText(data.getNote());
            // Glide loads the placeholder value into the image. If that load fails, the local
            // photo icon is shown instead.
            Glide.with(getContext())
                    .load(data.getPlaceholder())
                    .error(R.drawable.easyinfo_icon_photo)
                    .into(easyinfoViewReviewfooterImgMianze);
            easyinfoViewReviewfooterLayoutMianze.setVisibility(VISIBLE);
        }else {
            // A null data hides the whole block, including content shown by an earlier call.
            easyinfoViewReviewfooterLayoutMianze.setVisibility(GONE);
        }
    }
}
