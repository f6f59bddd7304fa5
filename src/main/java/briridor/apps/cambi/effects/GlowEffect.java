/*
 * Renders one effect with the LUT program. On top of the shared state that renderFull sets, it
 * passes a fixed integer amount, the luts.png texture and a fixed size value. init must run first,
 * since it fetches the program and keeps the LUT texture that render binds. render lets the base
 * class run its optional blur passes and bind the target before clearing and drawing.
 */
package briridor.apps.cambi.effects;

import static android.opengl.GLES20.*;

import briridor.apps.cambi.glrenderers.BaseRenderer.Scale;
import briridor.apps.cambi.gpu.Framebuffer;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.shader.LutProgram;
import briridor.apps.cambi.shader.ProgramSet;

public class GlowEffect extends ShaderEffect implements Cloneable{
    private int amount;
    /**
     * This class's own field, because the parent's lutTexture is private. It comes from the
     * fifth init argument, which initAll fills with the luts.png texture.
     */
    private Texture lutTexture;
    private LutProgram shader;

    public GlowEffect(String name, FloatSource strength, FloatSource vignStrength, FloatSource blurStrength, FilterParams filterParams, int amount) {
        super(name, strength, vignStrength, blurStrength, filterParams);
        this.amount = amount;
    }

    @Override
    public void init(ProgramSet programSet, Texture frameA, Texture frameB, Texture accentsTexture, Texture lutTexture, Texture blankTexture) {
        super.init(programSet, frameA, frameB, accentsTexture, lutTexture, blankTexture);
        shader = programSet.getLutProgram();
        this.lutTexture = lutTexture;
    }

    @Override
    public void render(Framebuffer fb, Texture source, int width, int height, Texture view, Scale scale, float[] texTransf, float[] vertTransf) {
        super.render(fb, source, width, height, view, scale, texTransf, vertTransf);
        // Restores the output-size viewport that the base blur passes replace with the maximum
        // image size.
        glViewport(0, 0, width, height);
        glClearColor(0.165f, 0.165f, 0.267f, 1f);
        glClear(GL_COLOR_BUFFER_BIT);
        shader.use();
        renderFull(shader, view, scale, texTransf, vertTransf);
        shader.numberUniform.setValue(amount);
        // Bound after renderFull, so this sampler joins the ones renderFull has already set on the
        // same current program.
        shader.lutTextureSampler.bind(lutTexture);
        shader.lutSizeUniform.setValue(64f);
        glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
        glFinish();
    }

}
