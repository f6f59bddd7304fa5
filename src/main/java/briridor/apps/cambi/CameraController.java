/*
 * Defines the camera operations a concrete controller implements, plus shared pieces: the last
 * captured Bitmap, a BitmapTransform slot, a ReadyListener and a static processing flag.
 * Subclasses fill the protected bitmap field and call the listener. Callers read getBitmap and
 * call recycleBitmap when they are done with the image.
 */
package briridor.apps.cambi;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;

import briridor.apps.cambi.capture.BitmapTransform;

public abstract class CameraController {
    protected Bitmap bitmap = null;
    /**
     * Static, so one flag is shared by every controller instance and is read and written only
     * through the static accessors.
     */
    private static boolean processing = false;
    private String photoPath = "/mnt/sdcard/photo.jpg";
    protected BitmapTransform transform;
    /**
     * Defaults to a no-op, so getListener().onReady() can be called before any listener has been
     * set.
     */
    private ReadyListener listener = new ReadyListener() {
        @Override
        public void onReady() {
        }
    };

    public static boolean isProcessing() {
        return processing;
    }

    public static void setProcessing(boolean processing) {
        Log.e("CameraActivity", "processing set to: " + processing);
        CameraController.processing = processing;
    }

    public void setListener(ReadyListener listener) {
        this.listener = listener;
    }

    public ReadyListener getListener() {
        return listener;
    }

    public abstract void open();

    public abstract int getCameraCount();

    public abstract void takePicture(ShutterCallback shutterCallback);

    public abstract void startPreview();

    public abstract void releaseCamera();

    public abstract boolean isTorchOn();

    public abstract boolean hasFlash();

    public abstract void turnTorchOn();

    public abstract void turnTorchOff();

    public abstract void zoomIn();

    public abstract void zoomOut();

    public abstract void switchCamera();

    public abstract void autoFocus();

    public abstract CameraState getState();

    public abstract boolean isOpen();

    protected static float getAspectRatio(Camera.Size s) {
        // Multiplying by 1f forces float division, so a 1600x1200 size gives 1.3333 rather than
        // the integer 1.
        return (1f * s.width) / s.height;
    }

    public void setTransform(BitmapTransform transform) {
        this.transform = transform;
    }

    public BitmapTransform getTransform() {
        return transform;
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycleBitmap() {
        // Needs a held bitmap; a second call in a row finds the field already null and throws
        // NullPointerException.
        bitmap.recycle();
        bitmap = null;
    }

    public static interface ShutterCallback {
        void onShutter();
    }

    public static interface ReadyListener {
        void onReady();
    }

    public enum CameraState {
        PREVIEW, IDLE, AUTOFOCUSING
    }

    public static class CameraException extends RuntimeException {
        public CameraException(String s) {
            super(s);
        }

        public CameraException(String s, Throwable throwable) {
            super(s, throwable);
        }
    }
}
