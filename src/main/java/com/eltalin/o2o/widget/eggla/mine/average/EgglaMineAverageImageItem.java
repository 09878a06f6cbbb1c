/*
 * Shows an image above a line of text, inflated from a layout into this frame. The image comes
 * either from a resource id loaded through Glide or from a ready Drawable.
 */
package com.eltalin.o2o.widget.eggla.mine.average;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;

public class EgglaMineAverageImageItem extends FrameLayout {
    private ImageView imgTop;
    private TextView tvBottom;

    public EgglaMineAverageImageItem(@NonNull Context context) {
        this(context, null);
    }

    public EgglaMineAverageImageItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaMineAverageImageItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout as children of this frame, so initView can only look up the two
        // views after this call.
        inflate(context, R.layout.eggla_item_average_image, this);
        initView();

    }

    private void initView() {
        imgTop = (ImageView) findViewById(R.id.eggla_item_average_image_img_top);
        tvBottom = (TextView) findViewById(R.id.eggla_item_average_image_tv_bottom);


    }

    public void setTextAndImg(int topImgRes,String bottomText){

        // Glide loads the resource asynchronously, bound to the view's context. If loading fails,
        // the fallback drawable is shown instead.
        Glide.with(getContext()).load(topImgRes).error(R.drawable.landfront_70).into(imgTop);

        tvBottom.setText(bottomText);
    }

    public void setTextAndImg(Drawable topImgDrawable,String bottomText){

        // Applied at once with no loading step; a null drawable clears the image.
        imgTop.setImageDrawable(topImgDrawable);

        tvBottom.setText(bottomText);
    }
}
