/*
 * Drives an android.hardware.Camera for preview and still capture, with the camera index kept in
 * slot B of the SettingsStore. The usual order is setSurfaceTexture, then open, which picks sizes,
 * binds the texture and fires the ready listener, then startPreview, then takePicture. The
 * takePicture callback decodes the JPEG into the inherited bitmap and sets the processing flag.
 * The released flag keeps releaseCamera from releasing twice, and switchCamera chains release, an
 * index advance and open.
 */
package briridor.apps.cambi;

import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.watermark.SettingsStore;

import ru.sw.common.CollectionUtils;
import ru.sw.common.Fraction;

public class CameraManager extends CameraController {
    /**
     * Target ratio for both preview and picture sizes; a size of another ratio is used only
     * through the pick methods' fallback.
     */
    private static final Fraction ASPECT_RATIO = new Fraction(4, 3);
    private Camera camera;
    /**
     * True until Camera.open succeeds and again after releaseCamera. This flag, not the camera
     * field, decides whether release and hasFlash touch the camera.
     */
    private boolean released = true;
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private int previewWidth;
    private int previewHeight;
    private int pictureWidth;
    private int pictureHeight;
    private SurfaceTexture surfaceTexture;
    private boolean paused = false;
    /**
     * Null until startPreview or takePicture first sets it.
     */
    private CameraState state;
    private SettingsStore settingsStore;

    public CameraManager(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void open() {
        if (AppConfig.instance.isPremiumDisabled()) {
            throw new CameraException("Emultated crash on camera open");
        }

        long start = System.currentTimeMillis();
        try {
            Log.e("CameraManager", "opening camera " + settingsStore.getSlotBValue());
            camera = Camera.open(settingsStore.getSlotBValue());
        } catch (RuntimeException e) {
            Log.e("CameraManager", "Failed to connect to camera");
            // Resets the stored index to 0 before rethrowing, so the next open tries camera 0
            // instead of the index that just failed.
            settingsStore.setSlotBValue(0);
            throw new CameraException("Failed to connect to camera. " + e.getMessage(), e);
        }
        // Set only after a successful open, so releaseCamera skips the release when Camera.open
        // threw.
        released = false;
        List<Camera.Size> pictureSizes = camera.getParameters().getSupportedPictureSizes();
        List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();

        for (Camera.Size ps : previewSizes) {
            Log.d("CameraManager", "previewSize: " + ps.width + "x" + ps.height + " aspectRatio: " + getAspectRatio(ps));
        }
        for (Camera.Size ps : pictureSizes) {
            Log.d("CameraManager", "pictureSize: " + ps.width + "x" + ps.height + " aspectRatio: " + getAspectRatio(ps));
        }

        Camera.Size previewSize = pickPreviewSize(previewSizes);
        Camera.Size pictureSize = pickPictureSize(pictureSizes);

        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        // Both sizes are applied in one setParameters call, before the preview texture is bound.
        camera.setParameters(parameters);
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        pictureWidth = pictureSize.width;
        pictureHeight = pictureSize.height;

        try {
            // surfaceTexture must be set through setSurfaceTexture beforehand; an IOException here
            // is only printed, and open still completes and reports ready.
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.e("CameraManager", "camera opened in " + (System.currentTimeMillis() - start) + " ms");
        Log.e("CameraManager", "previewSize: " + previewWidth + "x" + previewHeight);
        Log.e("CameraManager", "pictureSize: " + pictureWidth + "x" + pictureHeight);

        // Fires only after the sizes and the texture are set.
        getListener().onReady();
    }

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public void startPreview() {
        Log.e("CameraManager", "startPreview" + settingsStore.getSlotBValue());
        camera.startPreview();
        state = CameraState.PREVIEW;
        Log.e("CameraManager", "state changed to" + CameraState.PREVIEW);
    }

    @Override
    public void releaseCamera() {
        if (!released) {
            Log.e("CameraManager", "camera not released - releasing");
            // The preview is stopped before release, and both run at most once per open because
            // released is set to true below.
            camera.stopPreview();
            camera.release();
        }
        else {
            Log.e("CameraManager", "camera already released - NOT releasing");
        }
        released = true;
    }

    public int getOrientation() {
        // Refills the shared cameraInfo object for the camera index in slot B on each call.
        Camera.getCameraInfo(settingsStore.getSlotBValue(), cameraInfo);
        return cameraInfo.orientation;
    }

    public boolean isFrontFacing() {
        Camera.getCameraInfo(settingsStore.getSlotBValue(), cameraInfo);
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isTorchOn() {
        return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    @Override
    public boolean hasFlash() {
        if (camera == null) {
            return false;
        }
        if (released) {
            return false;
        }

        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getFlashMode() == null) {
            return false;
        }

        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // False when no modes are listed or the only mode is off; for example [off] gives false
        // and [off, torch] gives true.
        return supportedFlashModes != null && !supportedFlashModes.isEmpty() && !(supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF));
    }

    @Override
    public void turnTorchOn() {
        Camera.Parameters p = camera.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(p);
    }

    @Override
    public void turnTorchOff() {
        Camera.Parameters p = camera.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(p);
    }

    @Override
    public void zoomIn() {
        int zoom = camera.getParameters().getZoom();
        int maxZoom = camera.getParameters().getMaxZoom();
        Camera.Parameters p = camera.getParameters();
        // Steps by 10 zoom units, capped at the maximum; for example zoom 25 with a maximum of 30
        // becomes 30.
        p.setZoom(Math.min(zoom + 10, maxZoom));
        camera.setParameters(p);
    }

    @Override
    public void zoomOut() {
        int zoom = camera.getParameters().getZoom();
        Camera.Parameters p = camera.getParameters();
        // Steps down by 10 with a floor of 0; for example zoom 5 becomes 0.
        p.setZoom(Math.max(zoom - 10, 0));
        camera.setParameters(p);
    }

    @Override
    public void switchCamera() {
        releaseCamera();
        // Advances the index cyclically; with 2 cameras, index 1 wraps to 0.
        settingsStore.setSlotBValue((settingsStore.getSlotBValue() + 1) % Camera.getNumberOfCameras());
        if (AppConfig.instance.isDebugMode()) {
            throw new CameraException("Emultated crash on camera switch");
        }
        // Reopens with the new index; if that camera fails, open resets the index to 0 and throws.
        open();
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    @Override
    public void autoFocus() {
        // Starts a focus pass, and the empty callback ignores its result.
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
    }

    @Override
    public void takePicture(final ShutterCallback shutter) {
        // The state stays AUTOFOCUSING until the picture callback sets IDLE, even when no focus
        // pass runs.
        state = CameraState.AUTOFOCUSING;
        Log.e("CameraManager", "State changed to: " + CameraState.AUTOFOCUSING);
        final String focusMode = camera.getParameters().getFocusMode();
        Log.d("CameraManager", "focusMode " + focusMode);

        Camera.AutoFocusCallback autofocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // Shoots whether or not focusing succeeded, because the success flag is never
                // checked. The raw callback is null, so only the JPEG callback receives data.
                camera.takePicture(new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {
                        if (shutter != null) {
                            shutter.onShutter();
                        }
                    }
                }, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // Decodes the JPEG bytes into the inherited bitmap field that getBitmap
                        // returns.
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // The processing flag is set only after the bitmap has been stored.
                        setProcessing(true);
                        state = CameraState.IDLE;
                        Log.e("CameraManager", "State changed to: " + CameraState.IDLE);
                    }
                });
            }
        };

        // Cancels any focus pass in progress before starting a new one or shooting.
        camera.cancelAutoFocus();
        // Only the auto and macro modes run a focus pass first. Other modes call the callback
        // directly with success true and shoot at once.
        if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)) {
            camera.autoFocus(autofocusCallback);
        }
        else {
            autofocusCallback.onAutoFocus(true, camera);
        }
    }

    @Override
    public CameraState getState() {
        return state;
    }

    @Override
    public boolean isOpen() {
        // True once a camera has been opened, because releaseCamera leaves the field set.
        return camera != null;
    }

    private Camera.Size pickPictureSize(List<Camera.Size> sizes) {
        sortSizes(sizes);
        for (Camera.Size s : sizes) {
            // Sizes arrive largest first, so the first match is the largest size within 1600x1200
            // whose ratio equals ASPECT_RATIO; for example 1920x1440 is skipped for its width.
            if (s.width <= 1600 && s.height <= 1200 && ASPECT_RATIO.equals(toRatio(s))) {
                return s;
            }
        }

        // Reached when no size meets both the bound and the ratio.
        return CollectionUtils.pickFrom(sizes);
    }


    private Camera.Size pickPreviewSize(List<Camera.Size> sizes) {
        sortSizes(sizes);
        for (Camera.Size s : sizes) {
            // Uses the same rule as pickPictureSize, with a 640x480 bound.
            if (s.width <= 640 && s.height <= 480 && ASPECT_RATIO.equals(toRatio(s))) {
                return s;
            }
        }
        return CollectionUtils.pickFrom(sizes);
    }

    // Sorts by width, then by height, largest first.
    public void sortSizes(List<Camera.Size> sizes) {
        Collections.sort(sizes, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareSizes((Camera.Size) o, (Camera.Size) o1);
            }

            public int compareSizes(Camera.Size one, Camera.Size two) {
                // The factor of 10000 makes width dominate, height breaks ties, and negation puts
                // larger sizes first; for example 1600x1200 comes before 1600x900, which comes
                // before 640x480.
                return -((one.width - two.width) * 10000 + (one.height - two.height));
            }
        });
    }

    private static Fraction toRatio(Camera.Size s) {
        return new Fraction(s.width, s.height);
    }
}
