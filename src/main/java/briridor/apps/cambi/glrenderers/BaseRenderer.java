/*
 * Base renderer that tells a listener when the GL surface is created and holds one shared, mutable
 * Scale. Subclasses that override onSurfaceCreated must call super to keep the ready notification.
 */
package briridor.apps.cambi.glrenderers;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseRenderer implements GLSurfaceView.Renderer {

    private ReadyListener listener;

    private Scale scale = new Scale();

    public void setListener(ReadyListener l) {
        listener = l;
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        // Called on the GL thread, so onReady runs there with the context current.
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
    }

    public static class Scale {
        public float x = 1f;
        public float y = 1f;
    }

    public static interface ReadyListener {
        public void onReady();
    }

    /**
     * Returns the same instance each time, so writes to it are seen by every holder.
     */
    public Scale getScale() {
        return scale;
    }
}
