/*
 * Copies the file into the MediaStore image table under the given title, then broadcasts a scan
 * request for the file itself.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Puts a photo just taken into the phone's album, so the gallery lists it.
 */
public class UpdateAlbume {

    public static void updateAlbume(Context context, File file, String imageName) {
        // A null or missing file is ignored.
        if (file == null || !file.exists()) {
            return;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), imageName, null);
        } catch (FileNotFoundException e) {
            // If the copy fails, no scan broadcast is sent.
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
