// Stand-in for Baidu Map SDK (com.baidu.mapapi; not served on Maven Central, and its renderer needs
// native libraries); the image of a marker, loaded from a drawable resource when first drawn.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resourceId;
    Bitmap bitmap;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
