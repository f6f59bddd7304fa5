/*
 * Effect program for the accent fragment shader, adding one float "number" uniform to the shared
 * effect handles.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformFloat;

public class AccentProgram extends EffectProgram {

	public final UniformFloat numberUniform;

	AccentProgram(ShaderLoader loader) {
		super(loader, "vertex.vsh", "accent.fsh");
		numberUniform = program.uniformFloat("number");
	}

}
