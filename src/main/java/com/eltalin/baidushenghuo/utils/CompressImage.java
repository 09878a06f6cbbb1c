package com.eltalin.baidushenghuo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files for upload: reads the EXIF rotation, turns bitmaps upright, and writes smaller
 * JPEG copies (longest side at most {@link #MAX_SIDE} px; compressBmp also brings the file under a
 * size in KB).
 */
public class CompressImage {

    private static final int MAX_SIDE = 1280;

    /** The rotation in degrees recorded in the picture's EXIF (0, 90, 180, 270). */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes an upright, scaled-down JPEG of the picture at srcPath to dstPath (may be the same). */
    public static void savePhoto(String srcPath, String dstPath) {
        write(load(srcPath), dstPath, 90);
    }

    /** Same as {@link #savePhoto} (head portraits and pictures chosen for upload). */
    public static void saveHeadPhoto(String srcPath, String dstPath) {
        savePhoto(srcPath, dstPath);
    }

    /**
     * Writes a JPEG of the picture at srcPath to dstPath, lowering the quality until it is at most
     * maxKb KB. Nothing is written when dstPath is empty.
     */
    public static void compressBmp(String srcPath, int maxKb, String dstPath) {
        if (TextUtils.isEmpty(dstPath)) {
            return;
        }
        Bitmap bitmap = load(srcPath);
        if (bitmap == null) {
            return;
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(dstPath)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap load(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return rotateBitmap(bitmap, readPictureDegree(path));
    }

    private static void write(Bitmap bitmap, String dstPath, int quality) {
        if (bitmap == null || TextUtils.isEmpty(dstPath)) {
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(dstPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
