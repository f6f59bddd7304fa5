/*
 * Camera controller backed by one bitmap instead of camera hardware. open reads the bitmap's size
 * and reports ready, and there is one camera with no flash, torch, zoom or focus. takePicture
 * fires the shutter callback and then marks processing on a new thread.
 */
package briridor.apps.cambi;

import android.graphics.Bitmap;

public class CameraPreview extends CameraController {
    private Bitmap sourceBitmap;

    /**
     * volatile because the thread started by takePicture writes IDLE while getState may read it
     * from another thread. It is null until startPreview or takePicture runs.
     */
    private volatile CameraState focusState;
    private int width;
    private int height;

    public CameraPreview(Bitmap bitmap) {
        // A null bitmap is replaced by an 8x8 ARGB_8888 bitmap, so open can still read a width and
        // height.
        this.sourceBitmap = bitmap != null ? bitmap : Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        this.bitmap = bitmap;
    }

    @Override
    public void open() {
        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();
        getListener().onReady();
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    @Override
    public int getCameraCount() {
        return 1;
    }

    @Override
    public void startPreview() {
        focusState = CameraState.PREVIEW;
    }

    @Override
    public void releaseCamera() {

    }

    @Override
    public boolean isTorchOn() {
        return false;
    }

    @Override
    public boolean hasFlash() {
        return false;
    }

    @Override
    public void turnTorchOn() {

    }

    @Override
    public void turnTorchOff() {

    }

    @Override
    public void zoomIn() {

    }

    @Override
    public void zoomOut() {

    }

    @Override
    public void switchCamera() {
        // Switching re-reads the same bitmap's size and calls the listener's onReady again.
        open();
    }

    @Override
    public void autoFocus() {

    }

    @Override
    public void takePicture(final ShutterCallback callback) {
        // The state goes to AUTOFOCUSING here and back to IDLE on the new thread once processing
        // is flagged.
        focusState = CameraState.AUTOFOCUSING;
        if (callback != null)
            callback.onShutter();
        new Thread() {
            @Override
            public void run() {
                CameraController.setProcessing(true);
                focusState = CameraState.IDLE;
            }
        }.start();
    }

    @Override
    public CameraState getState() {
        return focusState;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void recycleBitmap() {
        // Resets the inherited bitmap to the source bitmap rather than releasing anything.
        bitmap = sourceBitmap;
    }
}
