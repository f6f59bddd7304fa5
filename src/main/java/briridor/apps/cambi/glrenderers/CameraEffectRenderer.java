/*
 * Draws the live camera preview through the current effect and, when a shot finishes, renders the
 * captured bitmap through the same effect off-screen and reads it back. onSurfaceCreated builds
 * the external OES input texture and its SurfaceTexture, loads shaders and opens the camera. Each
 * onDrawFrame copies the latest camera frame into a 640x480 texture, then scales it to keep the
 * frame's aspect in the view and lets the effect draw it to the screen. A capture runs on the
 * first frame where the camera is back in IDLE after any other state. The GL work must run on the
 * thread that owns the context.
 */
package briridor.apps.cambi.glrenderers;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.util.Log;

import briridor.apps.cambi.CameraController;
import briridor.apps.cambi.CameraManager;
import briridor.apps.cambi.FrameSource;
import briridor.apps.cambi.capture.ShotInfo;
import briridor.apps.cambi.effects.Effect;
import briridor.apps.cambi.effects.EffectProvider;
import briridor.apps.cambi.gpu.Framebuffer;
import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.gpu.TextureTarget;
import briridor.apps.cambi.shader.IdentityOesProgram;
import briridor.apps.cambi.shader.ProgramSet;
import briridor.apps.cambi.watermark.SettingsStore;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraEffectRenderer extends BaseRenderer {

    private CameraManager camera;
    private EffectProvider renderPipeline;
    /**
     * Texture-coordinate transform from the SurfaceTexture plus the display rotation; it is reused
     * by every preview frame until a new camera frame replaces it.
     */
    private float[] texMatrix = new float[16];
    /**
     * Rebuilt by renderScene as an aspect scale each frame and rewritten by captureFrame for the
     * shot.
     */
    private float[] mvpMatrix = new float[16];
    private ViewSize viewSize;
    /**
     * Frame dimensions handed to the effect, kept apart from the Scale returned by getScale, which
     * holds the mvp factors.
     */
    private Scale scaleFactors = new Scale();
    /**
     * Wraps framebuffer id 0, the window surface.
     */
    private Framebuffer defaultFramebuffer = Framebuffer.DEFAULT;
    private Framebuffer captureFramebuffer, framebuffer;
    private Texture captureTexture, cameraTexture, inputTexture;
    private SurfaceTexture surfaceTexture;
    private ShaderLoader shaderLoader;
    private Handler handler;
    private ShotInfo shotInfo;
    private FrameSource frameSource;
    private SettingsStore settingsStore;
    /**
     * Set from the SurfaceTexture listener, which may run on a thread other than the GL thread, so
     * it is atomic.
     */
    private AtomicBoolean frameAvailable = new AtomicBoolean(false);
    private ProgramSet programs = new ProgramSet();
    /**
     * Becomes true while the camera is in any non-IDLE state and is cleared at the start of
     * captureFrame.
     */
    private boolean captureRequested = false;


    public CameraEffectRenderer(CameraManager cam,
                                FrameSource source,
                                EffectProvider pipeline,
                                ShaderLoader loader,
                                Handler handler,
                                SettingsStore settingsStore) {
        this.camera = cam;
        this.renderPipeline = pipeline;
        this.shaderLoader = loader;
        this.handler = handler;
        this.settingsStore = settingsStore;
        this.frameSource = source;
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        super.onSurfaceCreated(glUnused, config);
        Log.d("CameraEffectRenderer", "max GL texture size: " + GlInfo.getMaxTextureSize());
        settingsStore.setMaxTextureSize(GlInfo.getMaxTextureSize());
        Matrix.setIdentityM(texMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);
        // inputTexture must exist first, because the SurfaceTexture streams camera frames into its
        // OES texture id.
        inputTexture = new Texture(TextureTarget.TEXTURE_EXTERNAL_OES);
        surfaceTexture = new SurfaceTexture(inputTexture.getTextureId());
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                frameAvailable.set(true);
            }
        });
        // Programs are loaded before initAll so every effect can find its shaders in the set.
        programs.load(shaderLoader);
        renderPipeline.initAll(programs);

        // The camera gets the SurfaceTexture before it is opened and before the preview starts.
        camera.setSurfaceTexture(surfaceTexture);
        try {
            camera.open();
        } catch (CameraController.CameraException ex) {
            // On failure nothing below runs: the framebuffers and cameraTexture stay null, which
            // is why onDrawFrame returns early while the camera is not open.
            handler.sendEmptyMessage(103528);
            return;
        }
        defaultFramebuffer = Framebuffer.DEFAULT;
        // Each new Framebuffer binds itself on creation, so after these two lines framebuffer is
        // the bound one.
        captureFramebuffer = new Framebuffer();
        framebuffer = new Framebuffer();
        cameraTexture = new Texture(TextureTarget.TEXTURE_2D);
        // Fixed 640x480 intermediate; every preview frame is drawn at this size whatever the
        // preview or view size.
        cameraTexture.allocate(640, 480);
        camera.startPreview();
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        super.onSurfaceChanged(glUnused, width, height);
        // viewSize is first set here, so renderScene needs onSurfaceChanged to have run.
        viewSize = new ViewSize(width, height);
    }

    /**
     * Must be set before a capture runs; captureFrame reads its rotations and mirror flag without
     * a null check.
     */
    public void setShotInfo(ShotInfo shotInfo) {
        this.shotInfo = shotInfo;
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        // A camera that failed to open has nothing to draw; the activity is closing.
        if (!camera.isOpen()) {
            return;
        }
        renderScene();
        // Any non-IDLE state marks a shot in progress, and the capture waits for the return to
        // IDLE: IDLE, then other states, then IDLE again triggers one captureFrame on that frame.
        if (!camera.getState().equals(CameraController.CameraState.IDLE)) {
            captureRequested = true;
        }
        if (camera.getState().equals(CameraController.CameraState.IDLE) && captureRequested) {
            captureFrame();
            // Clears the controller's processing flag once the captured frame has been handed on.
            CameraController.setProcessing(false);
        }
    }


    /**
     * Two passes per frame: the OES camera image is copied into cameraTexture through an
     * off-screen framebuffer, then the current effect draws cameraTexture to the screen. mirror is
     * +1 for the front camera and -1 otherwise, so the camera orientation is added to or
     * subtracted from the display rotation.
     */
    public void renderScene() {
        int displayRotation = frameSource.getDisplayRotation();
        int camRotation = camera.getOrientation();
        int mirror = camera.isFrontFacing() ? 1 : -1;
        // Adding 3600 keeps the sum non-negative before % 360, e.g. display 90, back camera (mirror
        // -1) at 270: 90 - 270 + 3600 = 3420, and 3420 % 360 = 180.
        int texRotation = (((displayRotation + (mirror * camRotation)) + 3600) % 360);
        // prettifying: rotate texture to its actual direction
        boolean flip = (texRotation == 90 || texRotation == 270);
        // compareAndSet consumes the flag, so updateTexImage runs once per new frame even if
        // several arrived; with no new frame the previous image and texMatrix are drawn again.
        if (frameAvailable.compareAndSet(true, false)) {
            surfaceTexture.updateTexImage();
            // getTransformMatrix overwrites texMatrix, so the rotation below is applied fresh each
            // time instead of stacking on the last frame's.
            surfaceTexture.getTransformMatrix(texMatrix);
            // Translating, rotating and translating back turns the coordinates about the texture
            // centre (0.5, 0.5) rather than the origin.
            Matrix.translateM(texMatrix, 0, .5f, .5f, 0f);
            Matrix.rotateM(texMatrix, 0, texRotation, 0f, 0f, -1f);
            Matrix.translateM(texMatrix, 0, -.5f, -.5f, 0f);
        }
        // draw to framebuffer
        {
            // The framebuffer is bound first because attachTexture targets whichever framebuffer
            // is currently bound.
            framebuffer.bind();
            framebuffer.attachTexture(cameraTexture);
            cameraTexture.bind();

            GLES20.glClearColor(0.6f, 0.6f, 0.6f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The viewport matches the 640x480 target, not the view.
            GLES20.glViewport(0, 0, cameraTexture.getWidth(), cameraTexture.getHeight());
            IdentityOesProgram program = programs.getIdentOesProgram();
            program.use();
            program.vertAttribute.bindData(3, Effect.quadVertices);
            program.texCoordAttribute.bindData(2, Effect.quadTexCoords);
            // The external camera texture goes to the program's sampler, and the four-vertex fan
            // covers the whole target.
            program.texSampler.bind(inputTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
            GLES20.glFinish(); // wait before drawing to screen
        }
        // render and scale to screen
        {
            float viewWidth = viewSize.width;
            float viewHeight = viewSize.height;
            // that's how should the frame look like
            float frameRatioWidth = camera.getPreviewWidth();
            float frameRatioHeight = camera.getPreviewHeight();
            // Width and height are swapped only when the texture is not turned 90 or 270; e.g.
            // texRotation 0 with a 640x480 preview gives width 480 and height 640, so frameAspect
            // = 640/480 ≈ 1.333.
            if (!flip) {
                float tmp = frameRatioHeight;
                frameRatioHeight = frameRatioWidth;
                frameRatioWidth = tmp;
            }
            // For a 640x480 preview turned 90 in a 1080x1920 view: frameAspect = 0.75,
            // viewAspect = 0.5625, so x scales by 1.333 and y by 1, giving the drawn quad the
            // frame's 0.75 aspect. One scale is always 1 and the other at least 1.
            float frameAspect = frameRatioHeight / frameRatioWidth;
            float viewAspect = viewWidth / viewHeight;
            // Written into the Scale shared through getScale, so other holders see this frame's
            // factors.
            Scale scale = getScale();

            if (viewAspect < frameAspect) {
                scale.x = (frameAspect / viewAspect);
                scale.y = 1;
            } else {
                scale.x = 1f;
                scale.y = (viewAspect / frameAspect);
            }
            // Reset each frame because captureFrame overwrites mvpMatrix with its own rotation.
            Matrix.setIdentityM(mvpMatrix, 0);
            Matrix.scaleM(mvpMatrix, 0,
                    scale.x,
                    scale.y,
                    1f);
            // The effect receives the oriented frame size, height as x and width as y, separately
            // from the mvp scale.
            scaleFactors.x = frameRatioHeight;
            scaleFactors.y = frameRatioWidth;

            Effect effect = renderPipeline.getCurrent();
            // Drawn into the window framebuffer at the view's size, with no target texture.
            effect.render(defaultFramebuffer, null,
                    (int) viewSize.width, (int) viewSize.height,
                    cameraTexture, scaleFactors, texMatrix, mvpMatrix);
        }
    }

    /**
     * Needs setShotInfo first. Renders camera.getBitmap() through the current effect
     * off-screen, reads it back and passes it to the picture listener.
     */
    public void captureFrame() {
        // Cleared first so the following onDrawFrame does not capture again.
        captureRequested = false;
        Effect effect = renderPipeline.getCurrent();
        Bitmap frame = camera.getBitmap();
        int sensorRotation = shotInfo.getSensorRotation();
        int deviceRotation = shotInfo.getDeviceRotation();
        boolean mirror = shotInfo.isMirrored();

        // Example: sensor 90 and device 270 give 90 + 270 + 3600 = 3960, and 3960 % 360 = 0, so
        // width and height stay as they are.
        int rotation = (sensorRotation + deviceRotation + 3600) % 360;
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        int captureWidth, captureHeight;

        // At 90 or 270 the output is the frame turned on its side, e.g. a 1600x1200 bitmap yields
        // a 1200x1600 capture.
        if (rotation == 90 || rotation == 270) {
            captureWidth = frameHeight;
            captureHeight = frameWidth;
        } else {
            captureWidth = frameWidth;
            captureHeight = frameHeight;
        }

        // Rotates by the sensor angle about +z and flips y; scaling z by 0 flattens every vertex
        // to z = 0.
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.rotateM(mvpMatrix, 0, sensorRotation, 0f, 0f, 1f);
        Matrix.scaleM(mvpMatrix, 0, 1f, -1f, 0f);

        // Its own matrix, so the preview frame shown after the shot keeps texMatrix.
        float[] captureTexMatrix = new float[16];
        // Read in reverse, coordinates are moved so the centre is at the origin, flipped in y (and
        // in x when mirrored), rotated by the device angle, then moved back.
        Matrix.setIdentityM(captureTexMatrix, 0);
        Matrix.translateM(captureTexMatrix, 0, .5f, .5f, 0f);
        Matrix.rotateM(captureTexMatrix, 0, deviceRotation, 0f, 0f, -1f);
        Matrix.scaleM(captureTexMatrix, 0, mirror ? -1f : 1f, -1f, 1f);
        Matrix.translateM(captureTexMatrix, 0, -.5f, -.5f, 0f);

        // A fresh texture holding the captured bitmap; upload sizes it from the bitmap, and it is
        // deleted after readback.
        Texture captureCamFrame = new Texture(TextureTarget.TEXTURE_2D);
        captureCamFrame.upload(frame);
        scaleFactors.x = captureWidth;
        scaleFactors.y = captureHeight;
        // Swapped again for sensor 90 or 270, e.g. sensor 90 with a 1200x1600 capture gives x =
        // 1600 and y = 1200.
        if (sensorRotation == 90 || sensorRotation == 270) {
            scaleFactors.x = captureHeight;
            scaleFactors.y = captureWidth;
        }

        // The output texture is allocated fresh for each shot at the capture size.
        captureTexture = new Texture(TextureTarget.TEXTURE_2D);
        captureTexture.allocate(captureWidth, captureHeight);
        effect.render(captureFramebuffer, captureTexture,
                captureWidth, captureHeight,
                captureCamFrame, scaleFactors,
                captureTexMatrix, mvpMatrix);

        // Rebound with captureTexture attached so glReadPixels reads the effect's output.
        captureFramebuffer.bind();
        captureFramebuffer.attachTexture(captureTexture);
        long start = System.currentTimeMillis();
        // One int per pixel: glReadPixels writes four RGBA bytes per pixel, which
        // copyPixelsFromBuffer copies unchanged into the 4-byte-per-pixel ARGB_8888 bitmap.
        IntBuffer pixelBuffer = IntBuffer.allocate(captureWidth * captureHeight);
        long allocated = System.currentTimeMillis();
        GLES20.glReadPixels(0, 0, captureWidth, captureHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        long read = System.currentTimeMillis();
        Bitmap processed = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888);
        long created = System.currentTimeMillis();
        processed.copyPixelsFromBuffer(pixelBuffer);
        Log.e("CameraManager", "glPixelRead: " + (read - allocated) + " copyPixel: " + (System.currentTimeMillis() - created));
        // The read-back bitmap goes to the camera's transform, and the camera bitmap is recycled
        // only after that.
        camera.getTransform().apply(processed);
        Log.e("CameraManager", "total finish time:" + (System.currentTimeMillis() - start));
        // Both per-shot textures are freed, and unbind detaches the texture and returns to the
        // window framebuffer for the next preview frame.
        captureCamFrame.delete();
        captureTexture.delete();
        camera.recycleBitmap();
        captureFramebuffer.unbind();

    }

}
