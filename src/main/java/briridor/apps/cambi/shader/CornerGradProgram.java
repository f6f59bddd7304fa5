/*
 * Effect program for the cornergrad fragment shader, adding one float "number" uniform to the
 * shared effect handles.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformFloat;

public class CornerGradProgram extends EffectProgram {

	public final UniformFloat numberUniform;

	CornerGradProgram(ShaderLoader loader) {
		super(loader, "vertex.vsh", "cornergrad.fsh");
		numberUniform = program.uniformFloat("number");
	}

}
