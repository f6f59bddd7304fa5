package briridor.apps.cambi.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import briridor.apps.cambi.WatermarkProvider;

/**
 * Takes a photo, adds a watermark and returns the watermarked image.
 */
public class WatermarkTransform extends BitmapTransform {
	private WatermarkProvider watermark;
	
	public WatermarkTransform(WatermarkProvider watermark) {
		this.watermark = watermark;
	}

	@Override
	protected Bitmap transform(Bitmap original) {
		// When the watermark is disabled or "no watermark" is chosen the original passes through
		// untouched.
		Bitmap bitmap = watermark.getWatermark();
		if (watermark.isEnabled() && bitmap != null) {
				
			Matrix matrix = new Matrix();
			
			// The watermark is scaled to 20% of the photo width and set bottom right, with a
			// margin of 0.3 of its scaled height. For example, a 1000-wide photo and a 400x100
			// mark give 200x50 at x 785.
			float width = original.getWidth() * 0.2f;
			float factor = width / bitmap.getWidth();
			
			float scaledWidth = bitmap.getWidth() * factor;
			float scaledHeight = bitmap.getHeight() * factor;
			
			matrix.preScale(factor, factor);
			
			
			matrix.postTranslate(original.getWidth() - scaledWidth - 0.3f * scaledHeight,
					original.getHeight() - 1.3f * scaledHeight);

			// Drawing happens in place, so original must be mutable.
			Canvas canvas = new Canvas(original);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setDither(true);

			canvas.drawBitmap(bitmap, matrix, paint);
		}	
			
		
		return original;
	}
}
