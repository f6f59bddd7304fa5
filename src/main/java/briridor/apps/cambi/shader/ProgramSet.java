/*
 * Builds and holds one instance of each shader program so renderers fetch them by getter instead
 * of compiling their own. load constructs all eight in a fixed order through the same loader;
 * every getter returns null until load has run, and a second load replaces each reference with a
 * freshly built program.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;

public class ProgramSet {

	private IdentityProgram identProgram;
	private IdentityOesProgram identOesProgram;
	private AccentProgram accentProgram;
	private BlurProgram blurProgram;
	private LutProgram lutProgram;
	private TriAccentProgram triAccentProgram;
	private GradOverlayProgram gradOverlayProgram;
	private CornerGradProgram cornerGradProgram;

	/**
	 * The program constructors are package-private, so instances come from here; each one calls
	 * use() as it is built, so select the wanted program before drawing.
	 */
	public void load(ShaderLoader loader) {

		identProgram =  new IdentityProgram(loader);
		identOesProgram = new IdentityOesProgram(loader);
		accentProgram = new AccentProgram(loader);
		blurProgram = new BlurProgram(loader);
		lutProgram = new LutProgram(loader);
		triAccentProgram = new TriAccentProgram(loader);
		gradOverlayProgram = new GradOverlayProgram(loader);
		cornerGradProgram = new CornerGradProgram(loader);
	}

	public AccentProgram getAccentProgram() {
		return accentProgram;
	}

	public BlurProgram getBlurProgram() {
		return blurProgram;
	}

	public IdentityProgram getIdentProgram() {
		return identProgram;
	}

	public LutProgram getLutProgram() {
		return lutProgram;
	}

	public TriAccentProgram getTriAccentProgram() {
		return triAccentProgram;
	}

	public GradOverlayProgram getGradOverlayProgram() {
		return gradOverlayProgram;
	}

	public CornerGradProgram getCornerGradProgram() {
		return cornerGradProgram;
	}

	public IdentityOesProgram getIdentOesProgram() {
		return identOesProgram;
	}

}
