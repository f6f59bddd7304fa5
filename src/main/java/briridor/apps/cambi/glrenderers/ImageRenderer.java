package briridor.apps.cambi.glrenderers;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import briridor.apps.cambi.CameraManager;
import briridor.apps.cambi.CameraController.CameraState;
import briridor.apps.cambi.CameraPreview;
import briridor.apps.cambi.capture.ShotInfo;
import briridor.apps.cambi.effects.Effect;
import briridor.apps.cambi.effects.EffectProvider;
import briridor.apps.cambi.gpu.Framebuffer;
import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.gpu.TextureTarget;
import briridor.apps.cambi.shader.ProgramSet;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the active capture processor's viewfinder and manages capture when
 * commanded.
 */
public class ImageRenderer extends BaseRenderer {
	/**
	 * Rotation amounts in degrees for each EXIF orientation value.
	 */
	public static final float[] ROTATIONS = { 0, // unknown orientation
			0, // top left
			0, // top right; mirroring is ignored
			180, // bottom right
			0, // bottom left
			0, // left top
			90, // right top
			0, // right bottom
			270 // left bottom
	};

	/**
	 * Whether the image dimensions are kept as they are for each EXIF
	 * orientation value; otherwise width and height are swapped.
	 */
	public static final boolean[] SWAPS_AXES = { false, // unknown orientation
			false, // top left
			false, // top right; mirroring is ignored
			false, // bottom right
			false, // bottom left
			false, // left top
			true, // right top
			false, // right bottom
			true // left bottom
	};

	/**
	 * The selected source image.
	 */
	private Bitmap sourceBitmap;

	private EffectProvider pipeline;

	private ShaderLoader shaderLoader;

	/**
	 * Camera controller.
	 */
	private CameraPreview controller;

	/**
	 * EXIF interface for the source data.
	 */
	private ExifInterface exif;

	/**
	 * Source image texture.
	 */
	private Texture sourceTexture;
	/**
	 * Texture matrix for the source image.
	 */
	private float[] textureMatrix = new float[16];
	/**
	 * Model-view-projection matrix.
	 */
	private float[] mvpMatrix = new float[16];
	/**
	 * Framebuffer for the effect renderer to draw the preview into; the
	 * default framebuffer.
	 */
	private Framebuffer passTarget = Framebuffer.DEFAULT;
	
	/**
	 * Abstract view size.
	 */
	private ViewSize viewSize;

	/**
	 * Size of the captured output image.
	 */
	private Scale outputScale = new Scale();

	/**
	 * Size of the source image used for preview drawing.
	 */
	private Scale inputScale = new Scale();
	/**
	 * Whether a capture is pending once the camera is idle again.
	 */
	private boolean captureRequested = false;

	/**
	 * Framebuffer for rendering the output effect, before copying into a final
	 * bitmap.
	 */
	private Framebuffer renderTarget;
	/**
	 * Texture for capturing output image data.
	 */
	private Texture outputTexture;

	private ShotInfo shotInfo;

	/**
	 * Create a capture processor with the given inputs.
	 */
	public ImageRenderer(Bitmap bitmap, ExifInterface exifData,
			EffectProvider effectPipeline, ShaderLoader shaderLoader,
			CameraPreview controller) {
		// A null bitmap is replaced by an 8x8 ARGB_8888 bitmap, so the texture upload and the
		// width and height reads later always have a source.
		if (bitmap == null) {
			// NPE-proofing
			bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		}
		this.sourceBitmap = bitmap;
		this.pipeline = effectPipeline;
		this.shaderLoader = shaderLoader;
		this.exif = exifData;
		this.controller = controller;
	}

	
	public void setShotInfo(ShotInfo shotInfo) {
		this.shotInfo = shotInfo;
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.onSurfaceChanged(gl, width, height);
		// Set the new abstract view size
		viewSize = new ViewSize(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// Initialize the draw matrices to identity
		Matrix.setIdentityM(textureMatrix, 0);
		Matrix.setIdentityM(mvpMatrix, 0);
		// Create and set up the image texture
		sourceTexture = new Texture(TextureTarget.TEXTURE_2D);
		sourceTexture.upload(sourceBitmap);
		// Load shaders
		ProgramSet shaders = new ProgramSet();
		shaders.load(shaderLoader);
		// A missing orientation tag, or no EXIF, reads as ORIENTATION_NORMAL. The value indexes ROTATIONS, so
		// it must lie in 0..8.
		int exifOrientation = exif == null ? ExifInterface.ORIENTATION_NORMAL
				: exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		// Start effects
		pipeline.initAll(shaders);
		// Initialize source texture matrix for current EXIF orientation
		Matrix.setIdentityM(textureMatrix, 0);
		// These steps act about the texture centre (0.5, 0.5): the vertical flip and the EXIF
		// rotation turn the image in place instead of swinging it around the corner origin.
		Matrix.translateM(textureMatrix, 0, 0.5f, 0.5f, 0);
		Matrix.scaleM(textureMatrix, 0, 1, -1, 1);
		Matrix.rotateM(textureMatrix, 0, ROTATIONS[exifOrientation], 0, 0, 1);
		Matrix.translateM(textureMatrix, 0, -0.5f, -0.5f, 0);
		// Create frame buffer to render the image
		renderTarget = new Framebuffer();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		drawPreview();

		// Any non-idle camera state marks a capture. It then runs on the first frame drawn after
		// the state returns to IDLE, with the processing flag set around it.
		if (!controller.getState().equals(CameraState.IDLE)) {
			captureRequested = true;
		}
		if(controller.getState().equals(CameraState.IDLE) && captureRequested == true) {
			CameraManager.setProcessing(true);
			captureFrame();
			CameraManager.setProcessing(false);
		}
	}

	/**
	 * Render the image for live preview.
	 */
	private void drawPreview() {
		float vw = viewSize.width;
		float vh = viewSize.height;

		float dw = sourceBitmap.getWidth();
		float dh = sourceBitmap.getHeight();
		int exifOrientation = exif == null ? ExifInterface.ORIENTATION_NORMAL
				: exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		if (!SWAPS_AXES[exifOrientation]) {
			float tmp = dw;
			dw = dh;
			dh = tmp;
		}
		// Fit the image to view (so all is visible)
		float displayScale = dh / dw;
		float viewScale = vw / vh;
		Scale size = getScale();
		// Letterboxing keeps the whole image visible. For example, a 1080x1920 view gives
		// viewScale 0.5625, and dw 3000, dh 4000 give displayScale 1.333. The else branch then
		// yields width 1 and height 0.42.
		if (viewScale > displayScale) {
			size.x = displayScale / viewScale;
			size.y = 1;
		} else {
			size.x = 1;
			size.y = viewScale / displayScale;
		}
		// Take scaling into account with the MVP
		Matrix.setIdentityM(mvpMatrix, 0);
		Matrix.scaleM(mvpMatrix, 0, size.x, size.y, 1);

		// Draw
		inputScale.x = dh;
		inputScale.y = dw;
		Effect currentEffect;
		
			currentEffect = pipeline.getCurrent();

		// Draw image
		// The preview goes to the default framebuffer with no output texture.
		currentEffect.render(passTarget, null, (int) viewSize.width,
				(int) viewSize.height, sourceTexture, inputScale, textureMatrix, mvpMatrix);
	}

	/**
	 * Render the effect to the output target and capture its content in a
	 * bitmap, then hand it to the controller.
	 */
	private void captureFrame() {
		// The flag is cleared first so one request produces exactly one capture.
		captureRequested = false;
		Effect effect = pipeline.getCurrent();
		// Rotate and mirror shot according to the shot info
		int sensorRotation = shotInfo.getSensorRotation();
		int deviceRotation = shotInfo.getDeviceRotation();
		boolean mirror = shotInfo.isMirrored();
		// Adding 3600 keeps the sum non-negative before %, because Java's % keeps the sign of the
		// dividend. For example, 90 + (-180) becomes 270, not -90. This holds for sums down to
		// -3600.
		int rotation = (sensorRotation + deviceRotation + 3600) % 360;
		int fullWidth = controller.getSourceBitmap().getWidth();
		int fullHeight = controller.getSourceBitmap().getHeight();
		// Handle sideways device
		int shotWidth = 0;
		int shotHeight = 0;
		// At a total rotation of 90 or 270 the preview view's sides are exchanged. For example, a
		// 1080x1920 view gives a 1920x1080 shot.
		if (rotation == 90 || rotation == 270) {
			shotHeight = fullWidth;
			shotWidth = fullHeight;
		} else {
			shotWidth = fullWidth;
			shotHeight = fullHeight;
		}
		// Matrix used to rotate and mirror before screenshot
		Matrix.setIdentityM(mvpMatrix, 0);
		Matrix.rotateM(mvpMatrix, 0, sensorRotation, 0, 0, 1);
		Matrix.scaleM(mvpMatrix, 0, 1, -1, 0);
		// Matrix used to rotate and mirror transformations relative to
		// the input texture; its own, so the preview keeps the EXIF one
		float[] captureTextureMatrix = new float[16];
		Matrix.setIdentityM(captureTextureMatrix, 0);
		// The device rotation turns about -z, which is opposite to a positive rotateM angle, and x
		// is negated only when the shot is mirrored.
		Matrix.translateM(captureTextureMatrix, 0, 0.5f, 0.5f, 0);
		Matrix.rotateM(captureTextureMatrix, 0, deviceRotation, 0, 0, -1);
		Matrix.scaleM(captureTextureMatrix, 0, mirror ? -1 : 1, -1, 1);
		Matrix.translateM(captureTextureMatrix, 0, -0.5f, -0.5f, 0);

		// Draw
		outputScale.x = shotWidth;
		outputScale.y = shotHeight;
		// With a sideways sensor the output scale is exchanged once more. For example, sensor 90
		// and device 0 give a 1920x1080 shot with an outputScale of 1080x1920.
		if (sensorRotation == 90 || sensorRotation == 270){
			outputScale.x = shotHeight;
			outputScale.y = shotWidth;
		}
		outputTexture = new Texture(TextureTarget.TEXTURE_2D);
		// Allocate texture to be full size at our current level
		outputTexture.allocate(shotWidth, shotHeight);
		effect.render(renderTarget, outputTexture, shotWidth, shotHeight, sourceTexture,
				outputScale, captureTextureMatrix, mvpMatrix);
		// Capture the image
		renderTarget.bind();
		renderTarget.attachTexture(outputTexture);
		long start = System.currentTimeMillis();
		// One int per RGBA pixel. For example, 1920x1080 needs 2,073,600 ints, about 8 MB.
		IntBuffer pixels = IntBuffer.allocate(shotWidth * shotHeight);
		long allocated = System.currentTimeMillis();
		// The RGBA byte order read here matches the in-memory layout of ARGB_8888, so
		// copyPixelsFromBuffer needs no conversion.
		GLES20.glReadPixels(0, 0, shotWidth, shotHeight, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, pixels);
		long read = System.currentTimeMillis();
		Bitmap result = Bitmap.createBitmap(shotWidth, shotHeight, Bitmap.Config.ARGB_8888);
		long copyStart = System.currentTimeMillis();
		result.copyPixelsFromBuffer(pixels);
		Log.e("CameraManager", "glPixelRead: " + (read - allocated) + " copyPixel: "
				+ (System.currentTimeMillis() - copyStart));
		
		// The transform chain and recycleBitmap both run while renderTarget is still bound.
		controller.getTransform().apply(result);
		Log.e("CameraManager", "total finish time:" + (System.currentTimeMillis() - start));
		controller.recycleBitmap();
		// Clean up
		outputTexture.delete();
		renderTarget.unbind();
	}
}
