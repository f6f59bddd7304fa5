package briridor.apps.cambi.capture;

import android.graphics.Bitmap;

/**
 * Base for a single bitmap step. apply wraps transform with the optional listener calls.
 */
public abstract class BitmapTransform {
	/**
	 * Interface for classes wanting to receive status updates about bitmap transformation.
	 */
	public interface TransformListener {
		public void onStart();
		public void onFinish();
	}
	
	protected TransformListener listener;

	/**
	 * Method that's applied on the given bitmap and returns the transformed
	 * version.
	 * 
	 * @param original
	 *            image to be used as source
	 * @return transformed image
	 */
	public final Bitmap apply(Bitmap original) {
		if (listener != null) {
			listener.onStart();
		}
		
		// If transform throws, onFinish is never called.
		Bitmap result = transform(original);
		
		if (listener != null) {
			listener.onFinish();
		}
		return result;
	}
	
	protected abstract Bitmap transform(final Bitmap original);

	/**
	 * Sets a transform listener
	 * 
	 * @param l
	 *            listener to notify, or null
	 */
	public void setListener(TransformListener l) {
		listener = l;
	}
}
