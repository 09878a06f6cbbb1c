// Stand-in for com.youth.banner.loader.ImageLoaderInterface (youth banner 1.4): makes a page view and shows
// one image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
