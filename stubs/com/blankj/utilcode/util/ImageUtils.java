// Stand-in for com.blankj.utilcode.util.ImageUtils (AndroidUtilCode): draws a view into a bitmap.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        // Clamped to 1 pixel here; the library passes zero on, which createBitmap rejects.
        Bitmap ret = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Drawable bg = view.getBackground();
        if (bg != null) {
            bg.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return ret;
    }
}
