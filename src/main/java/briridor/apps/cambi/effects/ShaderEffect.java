/*
 * Subclasses call render first and renderFull next, then set their own uniforms and draw. init
 * must run before either, since it stores the shared textures and programs and creates this
 * effect's own framebuffer. render uses frameA and frameB as scratch targets, and renderFull binds
 * frameA as the blurred input. Both methods test the blur strength against the same threshold, so
 * the blurred sampler gets frameA only when render has just refreshed it.
 */
package briridor.apps.cambi.effects;

import static android.opengl.GLES20.*;

import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.glrenderers.BaseRenderer.Scale;
import briridor.apps.cambi.gpu.Framebuffer;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.shader.BlurProgram;
import briridor.apps.cambi.shader.IdentityProgram;
import briridor.apps.cambi.shader.ProgramSet;
import briridor.apps.cambi.shader.EffectProgram;

// Base effect: when the blur amount is set, it renders a blurred copy of the view into offscreen frames
// before the final pass, and it feeds the shared attributes, samplers and uniforms to the final program.
public class ShaderEffect extends Effect implements Cloneable {
    /**
     * The three sources are read on every render, so changes to their values show on the next
     * frame without rebuilding the effect.
     */
    private FloatSource strength;
    private FloatSource vignStrength;
    private FloatSource blurStrength;
    private FilterParams filterParams;
    private Texture accentsTexture;
    private Texture blankTexture;
    private Texture lutTexture;
    /**
     * Shared by all effects from the same initAll call, so frameA holds the blur of whichever
     * effect rendered last.
     */
    private Texture frameA;
    private Texture frameB;
    private BlurProgram blurShader;
    private Framebuffer framebuffer;
    private IdentityProgram copyShader;
    private String name;

    public ShaderEffect(String name, FloatSource strength, FloatSource vignStrength, FloatSource blurStrength, FilterParams filterParams) {
        this.name = name;
        this.strength = strength;
        this.vignStrength = vignStrength;
        this.blurStrength = blurStrength;
        this.filterParams = filterParams;
    }

    @Override
    public void init(ProgramSet programSet, Texture frameA, Texture frameB, Texture accentsTexture, Texture lutTexture, Texture blankTexture) {
        this.frameA = frameA;
        this.frameB = frameB;
        this.blankTexture = blankTexture;

        // Created on each init call; a copy made with copy() after init shares this framebuffer
        // with its original.
        framebuffer = new Framebuffer();

        this.accentsTexture = accentsTexture;
        this.lutTexture = lutTexture;
        blurShader = programSet.getBlurProgram();
        copyShader = programSet.getIdentProgram();
    }

    @Override
    public void render(Framebuffer fb, Texture source, int width, int height, Texture view, Scale scale, float[] texTransf, float[] vertTransf) {
        // Blur runs only for strengths above 1e-06; zero or negative values skip straight to
        // binding the target.
        if (blurStrength.getValue() > 1e-06) {
            framebuffer.bind();
            framebuffer.attachTexture(frameA);
            frameA.bind();
            glViewport(0, 0, AppConfig.instance.getMaxImageSize(), AppConfig.instance.getMaxImageSize());
            glClearColor(0.6f, 0.6f, 0.6f, 1.0f);
            glClear(GL_COLOR_BUFFER_BIT);

            // The first pass copies the view into frameA; the copy program gets no transform
            // matrices, only quad geometry and the view sampler.
            copyShader.use();
            copyShader.vertAttribute.bindData(3, quadVertices);
            copyShader.texCoordAttribute.bindData(2, quadTexCoords);
            copyShader.texSampler.bind(view);
            glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
            glFinish();

            // The bound of 1 runs the two-pass blur once. Each round blurs frameA into frameB
            // along (0,1), then frameB back into frameA along (1,0), so the result always ends in
            // frameA for renderFull.
            for (int i = 0; i < 1; i++) {
                framebuffer.bind();
                framebuffer.attachTexture(frameB);
                frameB.bind();
                glViewport(0, 0, AppConfig.instance.getMaxImageSize(), AppConfig.instance.getMaxImageSize());
                glClearColor(0.6f, 0.6f, 0.6f, 1.0f);
                glClear(GL_COLOR_BUFFER_BIT);

                blurShader.use();
                blurShader.vertAttribute.bindData(3, quadVertices);
                blurShader.texCoordAttribute.bindData(2, quadTexCoords);
                blurShader.texSampler.bind(frameA);
                blurShader.blurDirUniform.setValue(0f, 1f);
                glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
                glFinish();

                // The framebuffer is still bound from the top of the round, so attaching frameA
                // only retargets it.
                framebuffer.attachTexture(frameA);
                frameA.bind();
                glViewport(0, 0, AppConfig.instance.getMaxImageSize(), AppConfig.instance.getMaxImageSize());
                glClearColor(0.6f, 0.6f, 0.6f, 1.0f);
                glClear(GL_COLOR_BUFFER_BIT);

                blurShader.use();
                blurShader.vertAttribute.bindData(3, quadVertices);
                blurShader.texCoordAttribute.bindData(2, quadTexCoords);
                blurShader.texSampler.bind(frameB);
                blurShader.blurDirUniform.setValue(1f, 0f);
                glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
                glFinish();
            }
            // Reached only after blur, with the viewport still at the maximum image size, which
            // subclasses reset to the output size.
            framebuffer.unbind();
        }
        fb.bind();
        // With a null source, fb is bound with whatever attachment it already has.
        if (source != null) {
            fb.attachTexture(source);
            source.bind();
        }
    }

    // Activates the program and sets its transforms, quad geometry, samplers and effect uniforms.
    public void renderFull(EffectProgram prog, Texture view, Scale scale, float[] texTransf, float[] vertTransf) {
        prog.use();
        prog.texTransformMatrix.setMatrix(texTransf);
        prog.vertTransformMatrix.setMatrix(vertTransf);
        prog.positionAttribute.bindData(3, quadVertices);
        prog.texCoordAttribute.bindData(2, quadTexCoords);
        prog.textureSampler.bind(view);
        // With blur off, the blurred sampler gets blankTexture, which initAll fills with the 2x2
        // white texture, so a stale frameA is never read.
        if (blurStrength.getValue() > 1e-06) {
            prog.blurredTextureSampler.bind(frameA);
        } else {
            prog.blurredTextureSampler.bind(blankTexture);
        }
        prog.texGradSampler.bind(accentsTexture);
        prog.strengthUniform.setValue(strength.getValue());
        prog.vignStrengthUniform.setValue(vignStrength.getValue());
        prog.blurStrengthUniform.setValue(blurStrength.getValue());
        // Focus position and radius are read from filterParams on each call.
        prog.touchUniform.setValue(filterParams.getFocusX(), filterParams.getFocusY());
        prog.touchRUniform.setValue(filterParams.getFocusRadius());
        // Width and height come from accentsTexture, not from the output size passed to render.
        prog.widthUniform.setValue(accentsTexture.getWidth());
        prog.heightUniform.setValue(accentsTexture.getHeight());
        // Aspect is scale.y over scale.x, with x fixed at 1; for example, scale x 2 and y 1 gives
        // (1, 0.5).
        prog.aspectUniform.setValue(1f, scale.y / scale.x);
    }

    public String getName() {
        return name;
    }
}
