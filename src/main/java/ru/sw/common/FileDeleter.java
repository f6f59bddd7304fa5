/*
 * Deletes the file at a path and logs whether File.delete succeeded; a failure is only logged and
 * never reported to the caller.
 */
package ru.sw.common;

import android.util.Log;

import java.io.File;

/**
 * removes files and logs the result
 */
public class FileDeleter {

    public void deleteFile(String path) {
        File file = new File(path);
        if (file.delete()) {
            Log.i("FileSystem", "file " + file.getAbsolutePath() + " was deleted");
        } else {
            Log.w("FileSystem", "file " + file.getAbsolutePath() + " was not deleted");
        }
    }
}
