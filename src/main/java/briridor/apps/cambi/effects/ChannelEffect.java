/*
 * Renders one effect with the three-accent program and sends it three fixed integers as one
 * three-component value. init must run first to fetch the program. render lets the base class run
 * its optional blur passes and bind the target, then resizes the viewport, clears it and draws a
 * full quad.
 */
package briridor.apps.cambi.effects;

import static android.opengl.GLES20.*;

import briridor.apps.cambi.glrenderers.BaseRenderer.Scale;
import briridor.apps.cambi.gpu.Framebuffer;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.shader.ProgramSet;
import briridor.apps.cambi.shader.TriAccentProgram;

public class ChannelEffect extends ShaderEffect implements Cloneable {
    /**
     * The three values are fixed at construction and sent in this order, first to third.
     */
    private int channelOne;
    private int channelTwo;
    private int channelThree;
    private TriAccentProgram shader;

    public ChannelEffect(String name, FloatSource strength, FloatSource vignStrength, FloatSource blurStrength, FilterParams filterParams, int firstChan, int secondChan, int thirdChan) {
        super(name, strength, vignStrength, blurStrength, filterParams);
        this.channelOne = firstChan;
        this.channelTwo = secondChan;
        this.channelThree = thirdChan;
    }

    public void init(ProgramSet programs, Texture frameA, Texture frameB, Texture accentsTexture, Texture lutTexture, Texture blankTexture) {
        super.init(programs, frameA, frameB, accentsTexture, lutTexture, blankTexture);
        shader = programs.getTriAccentProgram();
    }

    @Override
    public void render(Framebuffer fb, Texture source, int width, int height, Texture view, Scale scale, float[] texTransf, float[] vertTransf) {
        super.render(fb, source, width, height, view, scale, texTransf, vertTransf);

        // Back to the output size, because the base blur passes leave the viewport at the maximum
        // image size.
        glViewport(0, 0, width, height);
        glClearColor(0.165f, 0.165f, 0.267f, 1f);
        glClear(GL_COLOR_BUFFER_BIT);
        shader.use();
        renderFull(shader, view, scale, texTransf, vertTransf);
        shader.numberUniform.setValue(channelOne, channelTwo, channelThree);
        glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
        glFinish();
    }
}
