/*
 * Queries the current GL context for its texture size limit, extension list and version string;
 * each call needs a context current on the calling thread.
 */
package briridor.apps.cambi.glrenderers;

import android.opengl.GLES20;

public class GlInfo {

    public static int getMaxTextureSize() {
        int[] buffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, buffer, 0);
        return buffer[0];
    }

    public static boolean hasExtension(String name) {
        // Padding both sides with spaces makes only whole names match, so "GL_OES_EGL_image" does
        // not match inside "GL_OES_EGL_image_external".
        String extensions = " " + GLES20.glGetString(GLES20.GL_EXTENSIONS) + " ";
        return extensions.contains(" " + name + " ");
    }

    public static String getVersion() {
        return GLES20.glGetString(GLES20.GL_VERSION);
    }

}
