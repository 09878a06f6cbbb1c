/*
 * Picks a BitmapFactory sample size from bounds already decoded into the options, so pictures load
 * at roughly view size.
 */
package com.melladex.yunsong.util;

import android.graphics.BitmapFactory;

public class NativeImageLoader {

	/**
	 * The sample size that brings a picture of the decoded bounds in options down to about
	 * viewWidth x viewHeight (1 when a size is unknown).
	 */
	public static int computeScale(BitmapFactory.Options options, int viewWidth, int viewHeight) {
		int inSampleSize = 1;
		if (viewWidth <= 0 || viewHeight <= 0) {
			return inSampleSize;
		}
		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;
		if (bitmapWidth > viewWidth || bitmapHeight > viewHeight) {
			int widthScale = Math.round((float) bitmapWidth / (float) viewWidth);
			int heightScale = Math.round((float) bitmapHeight / (float) viewHeight);
			// The smaller ratio wins. For 1000x500 into 200x200 the ratios are 5 and 2.5, which
			// rounds to 3, so the sample size is 3.
			inSampleSize = widthScale < heightScale ? widthScale : heightScale;
		}
		return inSampleSize < 1 ? 1 : inSampleSize;
	}
}
