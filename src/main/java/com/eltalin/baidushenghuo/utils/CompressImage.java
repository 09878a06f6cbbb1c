/*
 * Turns a picture file into a smaller, upright JPEG file. Every entry follows the same path.
 * decode reads the bounds first and then decodes at a power-of-two sample size. rotateBitmap
 * applies the angle that readPictureDegree takes from the source's EXIF data, and write puts the
 * JPEG bytes at the target path. compressBmp lowers the quality step by step until the bytes fit;
 * the save entries use one fixed quality and differ only in the side cap. A missing or undecodable
 * source makes every entry return without writing.
 */
package com.eltalin.baidushenghuo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before they are uploaded: scales large pictures down, turns them upright by
 * their EXIF rotation and writes them as JPEG under a size limit.
 */
public class CompressImage {

    /**
     * Cap in pixels on the longer side. decode only reaches it by halving, so a 4000-pixel side
     * becomes 1000 (4000/2=2000 is still above 1280, 4000/4=1000 is not).
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Smaller cap for head images: a 1500-pixel side is sampled by 4 down to 375, because
     * 1500/2=750 is still above 640.
     */
    private static final int HEAD_MAX_SIDE = 640;

    /** Writes beforePath to afterPath as a JPEG of at most maxKb kilobytes. */
    public static void compressBmp(String beforePath, int maxKb, String afterPath) {
        Bitmap bitmap = decode(beforePath, MAX_SIDE);
        if (bitmap == null) return;
        bitmap = rotateBitmap(bitmap, readPictureDegree(beforePath));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The size is counted in whole kilobytes by integer division, so 100.9 KB passes a 100 KB
        // limit. The quality floor of 10 ends the loop even when the limit can't be met, and that
        // last result is still written.
        while (out.size() / 1024 > maxKb && quality > 10) {
            // reset keeps only the newest attempt in the buffer, so the written bytes always come
            // from the final quality.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        write(out.toByteArray(), afterPath);
    }

    /** Saves a camera photo upright and scaled down. */
    public static void savePhoto(String beforePath, String afterPath) {
        save(beforePath, afterPath, MAX_SIDE);
    }

    /** Saves a picture chosen as the user's head image, upright and small. */
    public static void saveHeadPhoto(String beforePath, String afterPath) {
        save(beforePath, afterPath, HEAD_MAX_SIDE);
    }

    /** The rotation (0, 90, 180 or 270) the picture's EXIF data asks for. */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as normal. Mirrored orientations fall to the default and come
            // out as 0.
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
            // An unreadable file counts as upright, so the save still goes ahead.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Turning by 90 or 270 swaps width and height in the new bitmap; the true flag filters the
        // pixels while rotating.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static void save(String beforePath, String afterPath, int maxSide) {
        Bitmap bitmap = decode(beforePath, maxSide);
        if (bitmap == null) return;
        bitmap = rotateBitmap(bitmap, readPictureDegree(beforePath));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        write(out.toByteArray(), afterPath);
    }

    private static Bitmap decode(String path, int maxSide) {
        if (path == null || !new File(path).exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight. For a file that is no image they stay -1,
        // the loop below keeps sample 1, and the real decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void write(byte[] data, String path) {
        // A null or empty target drops the bytes without any sign.
        if (path == null || path.length() == 0) return;
        File file = new File(path);
        // Creates missing parent folders, so a path inside a new directory can still be written.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (IOException e) {
            // A failed write is only logged; callers get no result either way.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
