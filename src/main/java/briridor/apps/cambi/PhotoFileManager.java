/*
 * Maps a photo path to thumbnail and original-copy file names by hashing the path. A photo is
 * deleted by removing its MediaStore row and its thumbnail file.
 */
package briridor.apps.cambi;

import android.content.ContentResolver;
import android.provider.MediaStore;

import briridor.apps.cambi.config.AppConfig;

import java.io.File;

import ru.sw.common.FileDeleter;
import ru.sw.common.GalleryManager;

public class PhotoFileManager {
    private FileDeleter storage;
    private ContentResolver resolver;
    private GalleryManager registry;

    public PhotoFileManager(FileDeleter storage, ContentResolver resolver, GalleryManager registry) {
        this.storage = storage;
        this.resolver = resolver;
        this.registry = registry;
    }


    public void deletePhoto(String path) {
        // Removes the MediaStore row whose DATA column equals the path exactly.
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path});
        storage.deleteFile(getThumbnailPath(path));
    }

    private String buildPath(String dir, String path) {
        // The file name is the hex of the path's String.hashCode; for example, hash 255 gives
        // ff.jpg, and a negative hash gives eight hex digits.
        String hash = Integer.toHexString(new File(path).getPath().hashCode());
        return new File(dir + "/" + hash + ".jpg").getPath();
    }

    public String getThumbnailPath(String path) {
        return buildPath(AppConfig.instance.getThumbnailsDir(), path);
    }

    public String getOriginalPath(String path) {
        return buildPath(AppConfig.instance.getOriginalsDir(), path);
    }
}
