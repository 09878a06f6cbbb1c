/*
 * Shrinks images in two stages: sampleSize picks an integer down-sampling factor from the pixel
 * size, then compressImage re-encodes as JPEG at falling quality. getimage applies both to a file,
 * and comp to a bitmap in memory.
 */
package com.melladex.yunsong.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Shrinks pictures before upload: at most 800x480 pixels and about 100 KB of JPEG.
 */
public class ImageCompress {

	private static final float MAX_HEIGHT = 800f;
	private static final float MAX_WIDTH = 480f;

	/** Lowers the JPEG quality until the picture is under 100 KB. */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// size/1024 gives whole kilobytes, so anything under 101 KB stops the loop. Quality falls
		// 100, 90, ... down to 10 and stops there even if the image is still larger.
		while (baos.toByteArray().length / 1024 > 100 && options > 10) {
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
	}

	/** Reads the picture at path scaled down to the maximum size, then compresses it. */
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, opts);
		// Must be cleared before the second decode, which would otherwise return no bitmap.
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight);
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
		// For an unreadable file both decodes fail: sampleSize sees -1 sizes and returns 1, and
		// null comes back.
		return bitmap == null ? null : compressImage(bitmap);
	}

	/** Scales the bitmap down to the maximum size, then compresses it. */
	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bytes = baos.toByteArray();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
		return compressImage(bitmap == null ? image : bitmap);
	}

	private static int sampleSize(int w, int h) {
		int scale = 1;
		// Landscape is bounded by 480 on the width, portrait by 800 on the height: 1920x1080 gives
		// 4, and 1080x1920 gives 2 (2.4 truncated).
		if (w >= h && w > MAX_WIDTH) {
			scale = (int) (w / MAX_WIDTH);
		} else if (w < h && h > MAX_HEIGHT) {
			scale = (int) (h / MAX_HEIGHT);
		}
		return scale <= 0 ? 1 : scale;
	}
}
