/*
 * Reuses the common GridPhotoView unchanged and adds only a listener type under its own name; all
 * three constructors pass straight through.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eltalin.common.widget.GridPhotoView;

/**
 * Picture grid of a city-info post: the common nine-cell grid (three to a row), with the click
 * listener type the city-info screens name.
 */
public class EasyInfoGridPhotoView extends GridPhotoView {

    /**
     * Declares no methods, so any implementation of it is also a GridPhotoView.OnItemClickListener
     * and can be used wherever the parent listener is taken.
     */
    public interface OnItemClickListener extends GridPhotoView.OnItemClickListener {
    }

    public EasyInfoGridPhotoView(Context context) {
        super(context);
    }

    public EasyInfoGridPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyInfoGridPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
