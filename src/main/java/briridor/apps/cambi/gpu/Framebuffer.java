/*
 * Wraps a GL framebuffer object, with DEFAULT standing for id 0, the window surface. Callers bind
 * it, attach a 2D texture as color attachment 0, render, and unbind to return to the window.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

public class Framebuffer {

    public static Framebuffer DEFAULT = new Framebuffer(0);

    private int[] framebufferIds = new int[1];

    public Framebuffer() {
        // Generating also binds the new framebuffer, so creating one changes the current binding.
        GLES20.glGenFramebuffers(1, framebufferIds, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
    }

    private Framebuffer(int id) {
        framebufferIds[0] = id;
    }

    /**
     * Attaches to whichever framebuffer is bound, not necessarily this one, so bind first; the
     * texture is always treated as GL_TEXTURE_2D.
     */
    public void attachTexture(Texture texture2d) {
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture2d.getTextureId(), 0);
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
    }

    /**
     * Detaches the color attachment from the bound framebuffer and then binds 0, whichever
     * instance it is called on.
     */
    public void unbind() {
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
