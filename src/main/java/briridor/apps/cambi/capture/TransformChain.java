package briridor.apps.cambi.capture;

import android.graphics.Bitmap;

/**
 * Takes a series of transformations to apply to one bitmap. Each one will operate on
 * the output of the previous transform (and the original bitmap in case of the first one).
 */
public class TransformChain extends BitmapTransform {
	/** Set of transformations to apply in sequence. */
	private BitmapTransform[] transforms;

	public TransformChain(BitmapTransform... transforms) {
		super();
		this.transforms = transforms;
	}
	
	@Override
	public Bitmap transform(Bitmap original) {
		Bitmap result = original;
		// Each step goes through apply, so its own listener fires. An empty chain returns the
		// original bitmap.
		for (BitmapTransform t: transforms) {
			result = t.apply(result);
		}
		return result;
	}
}
