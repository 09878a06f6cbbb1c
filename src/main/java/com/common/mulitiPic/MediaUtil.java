/*
 * Gives callers one shared folder path, o2o/photo under the external storage root.
 */
package com.common.mulitiPic;

import android.os.Environment;

import java.io.File;

/**
 * Folder for photos taken by the camera and for compressed copies.
 */
public class MediaUtil {

    /** Creates (if needed) and returns the photo folder on external storage. */
    public static String createPhotoFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "o2o/photo");
        if (!dir.exists()) {
            // Also creates missing parents; the path is returned whatever mkdirs reports.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
