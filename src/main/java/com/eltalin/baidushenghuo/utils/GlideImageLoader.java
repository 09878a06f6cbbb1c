/*
 * Connects the banner library's image-loading hook to Glide, which fetches the image and sets it
 * into the banner's view for the given context.
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image with Glide; the path is the image URL that was given to Banner.setImages.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
