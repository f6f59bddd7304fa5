package briridor.apps.cambi.capture;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class ThumbnailTransform extends BitmapTransform {
	/** Target width of the thumbnail. */
	private int width;
	/** Target height of the thumbnail. */
	private int height;
	
	/**
	 * New transform to create a thumbnail of the given size.
	 * @param width	target width
	 * @param height	target height
	 */
	public ThumbnailTransform(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	@Override
	protected Bitmap transform(Bitmap original) {
		// extractThumbnail scales and centre-crops to exactly width x height, keeping the aspect
		// ratio, and returns a new bitmap.
		return ThumbnailUtils.extractThumbnail(original, width, height);
	}
}
