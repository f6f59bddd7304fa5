/*
 * A GLSurfaceView that passes each surface create, change and destroy event on to one extra
 * SurfaceHolder.Callback after its own handling, so outside code can follow the surface lifecycle
 * without replacing GLSurfaceView's renderer setup.
 */
package briridor.apps.cambi.glrenderers;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class AdvancedGLSurfaceView extends GLSurfaceView {

    /**
     * At most one listener is held; while it is null, events reach only GLSurfaceView.
     */
    private SurfaceHolder.Callback callback;

    public AdvancedGLSurfaceView(Context context) {
        super(context);
    }

    public AdvancedGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier callback, and passing null stops the forwarding.
     */
    public void setCallback(SurfaceHolder.Callback cb) {
        callback = cb;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // super runs first, so GLSurfaceView has handled the event before the listener sees it.
        super.surfaceCreated(holder);
        if (callback != null)
            callback.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        if (callback != null)
            callback.surfaceDestroyed(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
        if (callback != null)
            callback.surfaceChanged(holder, format, w, h);
    }
}
