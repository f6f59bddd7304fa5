/*
 * Bundles the FrameSource, CameraManager and OrientationSensor passed in at construction, holding
 * them in private fields without exposing any of them.
 */
package briridor.apps.cambi;

import ru.sw.common.OrientationSensor;

public class CameraSession {
    private FrameSource frameSource;
    private CameraManager camera;
    private OrientationSensor orientationSensor;

    public CameraSession(FrameSource frameSource, CameraManager camera, OrientationSensor orientationSensor) {
        this.frameSource = frameSource;
        this.camera = camera;
        this.orientationSensor = orientationSensor;
    }


}
