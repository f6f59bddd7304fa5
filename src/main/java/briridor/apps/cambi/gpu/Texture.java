/*
 * Owns one GL texture name for a 2D or external OES target, created with linear filtering and edge
 * clamping. Storage comes from a bitmap through upload or as an empty RGBA buffer through
 * allocate, both of which record width and height. bind and activate make it current on a texture
 * unit for sampling or framebuffer attachment.
 */
package briridor.apps.cambi.gpu;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class Texture {

    private int[] textureIds = new int[1];
    private int width, height;
    private TextureTarget target;

    public Texture(TextureTarget tgt) {
        target = tgt;
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(target.glTarget, textureIds[0]);
        GLES20.glTexParameteri(target.glTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target.glTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target.glTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target.glTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Zero until upload or allocate has set the size.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void upload(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        bind();
        // GLUtils takes the format and type from the bitmap itself.
        GLUtils.texImage2D(target.glTarget, 0, bitmap, 0);
    }

    /**
     * Always uses GL_TEXTURE_2D whatever the target, so only 2D textures get storage this way.
     */
    public void allocate(int w, int h) {
        width = w;
        height = h;
        bind();
        // attach empty buffer
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    }

    public void bind() {
        GLES20.glBindTexture(target.glTarget, 0);
        GLES20.glBindTexture(target.glTarget, getTextureId());
    }

    /**
     * slot counts from 0, e.g. slot 2 selects GL_TEXTURE2, and the texture is then bound on that
     * unit.
     */
    public void activate(int slot) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + slot);
        bind();
    }

    public int getTextureId() {
        return textureIds[0];
    }

    /**
     * Frees the GL name; the id field keeps its old value, so the object must not be used
     * afterwards.
     */
    public void delete() {
        GLES20.glDeleteTextures(1, textureIds, 0);
    }
}
