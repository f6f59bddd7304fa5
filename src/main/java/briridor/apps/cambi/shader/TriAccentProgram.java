/*
 * Effect program for the triaccent fragment shader, whose "number" uniform is a three-component
 * vector rather than a float.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformVec3;

public class TriAccentProgram extends EffectProgram {

	public final UniformVec3 numberUniform;

	TriAccentProgram(ShaderLoader loader) {
		super(loader, "vertex.vsh", "triaccent.fsh");
		numberUniform = program.uniformVec3("number");
	}

}
