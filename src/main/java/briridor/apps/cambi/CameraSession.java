package briridor.apps.cambi;

import ru.sw.common.OrientationSensor;

/**
 * Holds the frame source, camera and orientation sensor; it has no behaviour of its own.
 */
public class CameraSession {
    private FrameSource surface;
    private CameraManager camera;
    private OrientationSensor clock;

    public CameraSession(FrameSource surface, CameraManager camera, OrientationSensor clock) {
        this.surface = surface;
        this.camera = camera;
        this.clock = clock;
    }


}
