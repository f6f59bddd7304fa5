/*
 * Effect program for the lut fragment shader; besides the shared handles it adds a second texture
 * sampler "lutTexture", a float "number" and a float "lutSize" uniform.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformFloat;
import briridor.apps.cambi.gpu.UniformSampler;

public class LutProgram extends EffectProgram {

	public final UniformSampler lutTextureSampler;
	public final UniformFloat numberUniform;
	public final UniformFloat lutSizeUniform;

	LutProgram(ShaderLoader loader) {
		super(loader, "vertex.vsh", "lut.fsh");
		lutTextureSampler = program.uniformSampler("lutTexture");
		numberUniform = program.uniformFloat("number");
		lutSizeUniform = program.uniformFloat("lutSize");
	}

}
