/*
 * Pairs each supported texture kind with the GL target constant used when binding it and setting
 * its parameters.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public enum TextureTarget {
    TEXTURE_2D(GLES20.GL_TEXTURE_2D),
    TEXTURE_EXTERNAL_OES(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);

    public final int glTarget;

    TextureTarget(int glTarget) {
        this.glTarget = glTarget;
    }
}
