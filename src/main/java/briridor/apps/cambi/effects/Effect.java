/*
 * Defines the contract for an effect: init once with shared programs and textures, then render
 * into a framebuffer, with copy() producing a shallow clone. It also holds the full-screen quad
 * geometry that subclasses draw as a four-vertex triangle fan.
 */
package briridor.apps.cambi.effects;

import briridor.apps.cambi.gpu.FloatBuffers;
import briridor.apps.cambi.gpu.Framebuffer;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.glrenderers.BaseRenderer.Scale;
import briridor.apps.cambi.shader.ProgramSet;
import java.nio.FloatBuffer;

public abstract class Effect {
    /**
     * Corners of the clip-space square at z 0, each lining up with the same-index entry of
     * quadTexCoords; for example, vertex (1,1,0) takes texture coordinate (1,1).
     */
    public final static FloatBuffer quadVertices = FloatBuffers.toFloatBuffer(
            1f, 1f, 0f,
            -1f, 1f, 0f,
            -1f, -1f, 0f,
            1f, -1f, 0f
    );

    public final static FloatBuffer quadTexCoords = FloatBuffers.toFloatBuffer(
            1f, 1f,
            0f, 1f,
            0f, 0f,
            1f, 0f
    );

    private int iconResId;
    private EffectGroup group;

    public Effect() {

    }

    public abstract void init(ProgramSet programSet, Texture frameA, Texture frameB, Texture accentsTexture, Texture lutTexture, Texture blankTexture);

    public final Effect copy() {
        try {
            // Object.clone is shallow, so the copy shares textures, programs and group, and a
            // subclass not marked Cloneable ends in the RuntimeException below.
            return (Effect) clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract void render(Framebuffer fb, Texture source, int width, int height, Texture view, Scale scale, float[] texTransf, float[] vertTransf);

    public void setGroup(EffectGroup group) {
        this.group = group;
    }

    public EffectGroup getGroup() {
        return group;
    }

    public abstract String getName();

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
