/*
 * Converts the default display's Surface rotation constant into degrees, asking the WindowManager
 * again on every call, so a rotation that happens after construction is still seen.
 */
package briridor.apps.cambi;

import android.view.Surface;
import android.view.WindowManager;

/**
 * Reads the display's rotation on each call.
 */
public class FrameSource {
    private WindowManager windowManager;

    public FrameSource(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /**
     * The display rotation in degrees: 0, 90, 180 or 270.
     */
    public int getDisplayRotation() {
        // ROTATION_0, and any value outside the three listed cases, falls to the default and gives
        // 0.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
