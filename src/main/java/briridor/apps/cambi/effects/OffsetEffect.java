/*
 * Renders one effect with the gradient-overlay program, passing a fixed integer amount after the
 * shared state that renderFull sets. init must run first, because render uses the program that
 * init fetches. The base render runs any blur passes and binds the target before this class clears
 * and draws a full quad.
 */
package briridor.apps.cambi.effects;

import static android.opengl.GLES20.*;

import briridor.apps.cambi.glrenderers.BaseRenderer.Scale;
import briridor.apps.cambi.gpu.Framebuffer;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.shader.GradOverlayProgram;
import briridor.apps.cambi.shader.ProgramSet;

public class OffsetEffect extends ShaderEffect implements Cloneable {
    private final int amount;
    private GradOverlayProgram shader;

    public OffsetEffect(String name, FloatSource strength, FloatSource vignStrength, FloatSource blurStrength, FilterParams filterParams, int amount) {
        super(name, strength, vignStrength, blurStrength, filterParams);
        this.amount = amount;
    }

    @Override
    public void init(ProgramSet programSet, Texture frameA, Texture frameB, Texture accentsTexture, Texture lutTexture, Texture blankTexture) {
        super.init(programSet, frameA, frameB, accentsTexture, lutTexture, blankTexture);
        shader = programSet.getGradOverlayProgram();
    }

    @Override
    public void render(Framebuffer fb, Texture source, int width, int height, Texture view, Scale scale, float[] texTransf, float[] vertTransf) {
        super.render(fb, source, width, height, view, scale, texTransf, vertTransf);
        // The viewport goes back to the output size, since the blur passes set it to the maximum
        // image size.
        glViewport(0, 0, width, height);
        glClearColor(0.165f, 0.165f, 0.267f, 1f);
        glClear(GL_COLOR_BUFFER_BIT);
        shader.use();
        renderFull(shader, view, scale, texTransf, vertTransf);
        // renderFull has already made this program current, so the uniform lands on it.
        shader.numberUniform.setValue(amount);
        glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
        glFinish();
    }


}
