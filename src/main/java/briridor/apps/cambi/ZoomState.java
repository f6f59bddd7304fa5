/*
 * Holds a float zoom level, read by getZoom, and a ZoomListener that takes integer zoom values.
 */
package briridor.apps.cambi;

public class ZoomState {
    private float zoom;
    private ZoomListener listener;

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    public interface ZoomListener {
        void onZoom(int zoom);

    }

    public float getZoom() {
        return zoom;
    }
}
