/*
 * Resolves a picked image's Uri to a filesystem path. getImageAbsolutePath sorts the Uri by kind.
 * A document Uri is handled by its provider authority and becomes either a direct path or a
 * MediaStore query, while plain content and file Uris take the shorter branches below. Every query
 * goes through getDataColumn, which reads the DATA column of the first matching row. Nothing is
 * cached, so each call may query a content provider on the calling thread.
 */
package com.eltalin.easyinfo.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Image helpers of the classified-info screens.
 */
public class EasyInfoImageUtil {

    /**
     * The file path of a picked image: a file Uri gives its path, a content Uri (the gallery, or
     * a document of the media, download or external storage providers) the path the provider
     * keeps in its data column. Null when the Uri names no file.
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        // The KITKAT check guards DocumentsContract.isDocumentUri, which exists from that level
        // on; older releases go straight to the scheme checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            // A document id such as "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"].
            // For external storage that gives the external storage directory + "/DCIM/a.jpg"; any
            // volume other than primary falls through to null.
            String[] split = docId.split(":");
            String authority = imageUri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The download provider's document id is used as a row number of
                    // public_downloads; an id that parseLong rejects gives null instead of a
                    // query.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri;
                // An id such as "image:42" queries the Images table with _ID = "42"; any prefix
                // other than video or audio also goes to Images.
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            // A document Uri of any other authority, or an id without a colon, ends here with
            // null.
            return null;
        }
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            return getDataColumn(context, imageUri, null, null);
        }
        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    /**
     * Only the first row counts; a null cursor, an empty result or a missing DATA column all give
     * null. The finally block closes the cursor on every return, but exceptions from query() are
     * not caught and reach the caller.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return column >= 0 ? cursor.getString(column) : null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
