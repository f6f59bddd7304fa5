package briridor.apps.cambi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric lacks, for the tests: a camera that returns a JPEG, the media
 * provider, and the GL thread's callbacks.
 */
public class Host {

    /**
     * Robolectric's camera that focuses at once and returns a picture: use with
     * @Config(shadows = Host.JpegCamera.class).
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        public static byte[] jpeg;
        @RealObject
        private Camera camera;

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            callback.onAutoFocus(true, camera);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            if (shutter != null) {
                shutter.onShutter();
            }
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    /** One back camera mounted at 90 degrees, and the media provider. */
    public static void setUpDevice() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Starts the camera screen and runs the GL thread's surface callbacks and one frame. */
    public static CameraActivity start(Intent intent) {
        if (intent == null) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        activity.renderer.onSurfaceCreated(null, null);
        activity.renderer.onSurfaceChanged(null, 480, 640);
        drawFrame(activity);
        return activity;
    }

    /** One frame on the GL thread, then what it posted to the UI thread. */
    public static void drawFrame(CameraActivity activity) {
        activity.renderer.onDrawFrame(null);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static byte[] jpeg(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    public static File writeJpeg(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(jpeg(width, height, color));
        out.close();
        return file;
    }
}
