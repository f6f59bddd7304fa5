/*
 * Makes an image file at an absolute path known to the Android media store, either by broadcasting
 * a media-scanner request for it or by inserting a row with its path and modification time
 * directly.
 */
package ru.sw.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public class GalleryManager {

    private Context context;

    public GalleryManager(Context context) {
        this.context = context;
    }

    public void scanFile(String absolutePath) {
        Log.d("GalleryManager", "scanning" + absolutePath);
        // sendBroadcast returns without waiting for the scan to finish.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(absolutePath))));
    }

    public void insertImage(String absolutePath) {
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Images.Media.DATA, absolutePath);
        // DATE_MODIFIED is in seconds. lastModified() gives 0 when the file does not exist.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, new File(absolutePath).lastModified() / 1000);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
