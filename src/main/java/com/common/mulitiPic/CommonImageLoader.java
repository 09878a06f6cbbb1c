/*
 * One loader per process, reached through getInstance. displatImage looks the path up in a memory
 * LRU cache; on a miss it queues a decode on a two-thread pool, caches a decoded bitmap and posts
 * the callback to the main looper. The cache is keyed by path alone, so a path decoded once is
 * returned at that size for every later size asked.
 */
package com.common.mulitiPic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local pictures as thumbnails: decoded off the main thread at about the asked size, kept in
 * a memory cache, handed back on the main thread.
 */
public class CommonImageLoader {

    public interface ImageCallBack {
        void onImageLoaded(Bitmap bitmap, String path);
    }

    private static CommonImageLoader instance;

    private final LruCache<String, Bitmap> mCache;
    private final ExecutorService mPool = Executors.newFixedThreadPool(2);
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CommonImageLoader() {
        // Budget is an eighth of the heap limit in KB, e.g. 256 MB gives 32768 KB; sizeOf also
        // counts in KB so the units match.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized CommonImageLoader getInstance() {
        if (instance == null) {
            instance = new CommonImageLoader();
        }
        return instance;
    }

    /**
     * @return the cached thumbnail right away, or null: then it is decoded and handed to callBack
     */
    public Bitmap displatImage(final String path, final Point size, final ImageCallBack callBack) {
        if (path == null) {
            return null;
        }
        Bitmap cached = mCache.get(path);
        if (cached != null) {
            return cached;
        }
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                // A null size means width and height 0, which makes decode skip subsampling.
                final Bitmap bitmap = decode(path, size == null ? 0 : size.x, size == null ? 0 : size.y);
                // A failed decode is not cached, so the next call tries again; the callback still
                // runs, with null.
                if (bitmap != null) {
                    mCache.put(path, bitmap);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onImageLoaded(bitmap, path);
                        }
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample while the halved image still covers both targets: 4000x3000 for
            // 200x200 stops at 8 (500x375), since 16 would give height 187.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
