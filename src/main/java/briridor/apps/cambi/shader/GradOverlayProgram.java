/*
 * Effect program for the gradoverlay fragment shader, adding one float "number" uniform to the
 * shared effect handles.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformFloat;

public class GradOverlayProgram extends EffectProgram {

	public final UniformFloat numberUniform;

	GradOverlayProgram(ShaderLoader loader) {
		super(loader, "vertex.vsh", "gradoverlay.fsh");
		numberUniform = program.uniformFloat("number");
	}

}
