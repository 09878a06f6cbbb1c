/*
 * Turns a bitmap into text: it is compressed to JPEG at quality 90 in memory, and the bytes are
 * base64-encoded with no line breaks.
 */
package com.melladex.yunsong.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class FileUtil {

	/**
	 * The bitmap as a base64 JPEG, for upload in a data URI.
	 */
	public static String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bit.compress(Bitmap.CompressFormat.JPEG, 90, bos);
		return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
	}
}
