/*
 * Scans the device image store off the UI thread for JPEG and PNG files, newest taken first. It
 * then builds ImageItem objects on the UI thread and hands them to the registered callback.
 * doInBackground collects paths and display names into two separate field lists, and onPostExecute
 * pairs them by index. The delivered list always starts with a camera entry, followed by one item
 * per path. Call setCallback before execute so onPostExecute has a listener.
 */
package com.common.mulitiPic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.CompressImage;

import java.util.ArrayList;
import java.util.List;

public class AlbumScanner extends AsyncTask<Void, Void, List<String>> {

    public AlbumScanner(Context context) {
        this.mContext = context;
    }

    Context mContext;
    List<String> mImages = new ArrayList<String>();
    List<String> names = new ArrayList<String>();
    ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();

    public interface ImageCallback {
        /**
         * 扫描任务完成后，回调该方法。
         */
        void onComplete(List<ImageItem> imageList);
    }

    /**
     * Returns this so the call can be chained onto the constructor before execute.
     */
    public AlbumScanner setCallback(ImageCallback mCallback) {
        this.mCallback = mCallback;
        return this;
    }

    ImageCallback mCallback;

    @Override
    protected void onPreExecute() {
        // 首先判断存储卡是否存在
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(mContext, "no sdcard", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * AsyncTask异步方法，在Android UI线程之外执行。 在执行扫描操作
     */
    @Override
    protected List<String> doInBackground(Void... params) {

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = mContext.getContentResolver();
        // 只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{
                        MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME},
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                // 以拍摄时间倒叙排序
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // A null cursor returns the empty mImages list, so onPostExecute then delivers only the
        // camera item.
        if (mCursor == null) {
            return mImages;
        }

        while (mCursor.moveToNext()) {
            // 获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            String name = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            // Empty paths and empty names are skipped independently, so the two lists can end up
            // with different lengths.
            if (!TextUtils.isEmpty(path)) {
                mImages.add(path);
            }
            if (!TextUtils.isEmpty(name)) {
                names.add(name);
            }
        }

        // 关闭游标
        mCursor.close();
        return mImages;
    }

    /**
     * UI线程执行方法
     */
    @Override
    protected void onPostExecute(List<String> result) {
        // The camera entry goes first, so scanned image i ends up at index i + 1 of the delivered
        // list.
        ImageItem cameraItem = new ImageItem();
        cameraItem.setCameraPhoto(R.drawable.icon_select_pic_camera);
        imageList.add(cameraItem);
        // result is the same list as mImages, which is read here through the field.
        for (int i = 0; i < mImages.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.setOriginalPath(mImages.get(i));
            imageItem.setDegree(CompressImage.readPictureDegree(mImages
                    .get(i)));// 获取旋转角度

            // Names are paired with paths by index only when there are at least as many names as
            // paths. For example, 3 paths and 2 names gives every item a fallback name built from
            // its index, such as jiaxiaotong_myphoto0.jpg.
            if (names.size() >= mImages.size()) {
                imageItem.setName(names.get(i));
            } else {
                imageItem.setName("jiaxiaotong_myphoto" + i + ".jpg");
            }
            imageList.add(imageItem);
        }
        // Without a callback the built list stays in imageList and is not delivered.
        if (mCallback != null) {
            mCallback.onComplete(imageList);
        }
    }

}
