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
    private FloatSource paramOne;
    private FloatSource paramTwo;
    private FloatSource paramThree;
    private FilterParams paramFour;
    private Texture sourceTexture;
    private Texture lutTexture;
    private Texture overlayTexture;
    private Texture frameA;
    private Texture frameB;
    private BlurProgram chainShader;
    private Framebuffer framebuffer;
    private IdentityProgram finalShader;
    private String name;

    public ShaderEffect(String name, FloatSource amount, FloatSource amountTwo, FloatSource blurAmount, FilterParams blendParams) {
        this.name = name;
        this.paramOne = amount;
        this.paramTwo = amountTwo;
        this.paramThree = blurAmount;
        this.paramFour = blendParams;
    }

    @Override
    public void init(ProgramSet programSet, Texture frameA, Texture frameB, Texture edges, Texture accent, Texture lut) {
        this.frameA = frameA;
        this.frameB = frameB;
        this.lutTexture = lut;

        framebuffer = new Framebuffer();

        sourceTexture = edges;
        this.overlayTexture = accent;
        chainShader = programSet.getBlurProgram();
        finalShader = programSet.getIdentProgram();
    }

    @Override
    public void render(Framebuffer fb, Texture source, int width, int height, Texture view, Scale scale, float[] texTransf, float[] vertTransf) {
        // Blur runs only above 1e-06. renderFull uses the same test to decide whether to sample
        // frameA, so the two thresholds must stay equal.
        if (paramThree.getValue() > 1e-06) {
            framebuffer.bind();
            framebuffer.attachTexture(frameA);
            frameA.bind();
            // The viewport matches the square size of the frames allocated in initAll; a smaller
            // one would leave part of the frame in the gray clear colour.
            glViewport(0, 0, AppConfig.instance.getMaxImageSize(), AppConfig.instance.getMaxImageSize());
            glClearColor(0.6f, 0.6f, 0.6f, 1.0f);
            glClear(GL_COLOR_BUFFER_BIT);

            // First copy the view unchanged into frameA, so the blur passes read a source of frame
            // size.
            finalShader.use();
            finalShader.vertAttribute.bindData(3, quadVertices);
            finalShader.texCoordAttribute.bindData(2, quadTexCoords);
            finalShader.texSampler.bind(view);
            glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
            glFinish();

            // One vertical pass into frameB, then one horizontal pass back into frameA. The result
            // must end in frameA because renderFull samples it from there.
            for (int i = 0; i < 1; i++) {
                framebuffer.bind();
                framebuffer.attachTexture(frameB);
                frameB.bind();
                glViewport(0, 0, AppConfig.instance.getMaxImageSize(), AppConfig.instance.getMaxImageSize());
                glClearColor(0.6f, 0.6f, 0.6f, 1.0f);
                glClear(GL_COLOR_BUFFER_BIT);

                chainShader.use();
                chainShader.vertAttribute.bindData(3, quadVertices);
                chainShader.texCoordAttribute.bindData(2, quadTexCoords);
                chainShader.texSampler.bind(frameA);
                chainShader.blurDirUniform.setValue(0f, 1f);
                glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
                glFinish();

                framebuffer.attachTexture(frameA);
                frameA.bind();
                glViewport(0, 0, AppConfig.instance.getMaxImageSize(), AppConfig.instance.getMaxImageSize());
                glClearColor(0.6f, 0.6f, 0.6f, 1.0f);
                glClear(GL_COLOR_BUFFER_BIT);

                chainShader.use();
                chainShader.vertAttribute.bindData(3, quadVertices);
                chainShader.texCoordAttribute.bindData(2, quadTexCoords);
                chainShader.texSampler.bind(frameB);
                chainShader.blurDirUniform.setValue(1f, 0f);
                glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
                glFinish();
            }
            framebuffer.unbind();
        }
        // Leaves fb bound with source attached, so the subclass's final draw lands in source. With
        // a null source, fb keeps whatever it already had attached.
        fb.bind();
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
        // With blur off, the blurred sampler gets lutTexture, which initAll fills with the 2x2
        // white texture, so a stale frameA is never read.
        if (paramThree.getValue() > 1e-06) {
            prog.blurredTextureSampler.bind(frameA);
        } else {
            prog.blurredTextureSampler.bind(lutTexture);
        }
        prog.texGradSampler.bind(sourceTexture);
        prog.strengthUniform.setValue(paramOne.getValue());
        prog.vignStrengthUniform.setValue(paramTwo.getValue());
        prog.blurStrengthUniform.setValue(paramThree.getValue());
        prog.touchUniform.setValue(paramFour.getWarmth(), paramFour.getTint());
        prog.touchRUniform.setValue(paramFour.getIntensity());
        // Width and height come from sourceTexture, not from the output size passed to render.
        prog.widthUniform.setValue(sourceTexture.getWidth());
        prog.heightUniform.setValue(sourceTexture.getHeight());
        // Only y is scaled: a scale of (2, 1) gives an aspect of (1, 0.5).
        prog.aspectUniform.setValue(1f, scale.y / scale.x);
    }

    public String getName() {
        return name;
    }
}
