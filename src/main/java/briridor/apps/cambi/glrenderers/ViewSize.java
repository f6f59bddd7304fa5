package briridor.apps.cambi.glrenderers;

/**
 * View dimensions.
 */
public class ViewSize {
	/**
	 * The view width.
	 */
	public final float width;
	/**
	 * The view height.
	 */
	public final float height;

	/**
	 * Create a view size with the given parameters.
	 */
	public ViewSize(float width, float height) {
		// Stored as floats so aspect ratios divide without integer truncation.
		this.width = width;
		this.height = height;
	}
}
