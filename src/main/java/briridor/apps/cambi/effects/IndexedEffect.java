/*
 * Renders one effect with the corner-gradient program, passing a fixed integer amount after the
 * shared state that renderFull sets. init must run first to fetch the program. render lets the
 * base class run its optional blur passes and bind the target, then clears and draws a full quad.
 */
package briridor.apps.cambi.effects;

import static android.opengl.GLES20.*;

import briridor.apps.cambi.glrenderers.BaseRenderer.Scale;
import briridor.apps.cambi.gpu.Framebuffer;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.shader.CornerGradProgram;
import briridor.apps.cambi.shader.ProgramSet;

public class IndexedEffect extends ShaderEffect implements Cloneable {
    private final int amount;
    private CornerGradProgram shader;

    public IndexedEffect(String name, FloatSource strength, FloatSource vignStrength, FloatSource blurStrength, FilterParams filterParams, int amount) {
        super(name, strength, vignStrength, blurStrength, filterParams);
        this.amount = amount;
    }

    public void init(ProgramSet programSet, Texture frameA, Texture frameB, Texture accentsTexture, Texture lutTexture, Texture blankTexture) {
        super.init(programSet, frameA, frameB, accentsTexture, lutTexture, blankTexture);
        shader = programSet.getCornerGradProgram();
    }

    @Override
    public void render(Framebuffer fb, Texture source, int width, int height, Texture view, Scale scale, float[] texTransf, float[] vertTransf) {
        super.render(fb, source, width, height, view, scale, texTransf, vertTransf);

        // Output-size viewport again, since the base blur passes leave it at the maximum image
        // size.
        glViewport(0, 0, width, height);
        glClearColor(0.165f, 0.165f, 0.267f, 1f);
        glClear(GL_COLOR_BUFFER_BIT);
        shader.use();
        renderFull(shader, view, scale, texTransf, vertTransf);
        // Set only after renderFull has made this program current.
        shader.numberUniform.setValue(amount);
        glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
        glFinish();
    }

}
