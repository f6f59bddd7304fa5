/*
 * Wraps the blur shader pair directly, not through EffectProgram, exposing the "vert" and
 * "texCoord" attributes, the "tex" sampler and the two-component "blurDir" uniform; use() makes it
 * current again before a draw.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformSampler;
import briridor.apps.cambi.gpu.UniformVec2;
import briridor.apps.cambi.gpu.VertexAttribute;

public class BlurProgram {
	private briridor.apps.cambi.gpu.ShaderProgram program;

	public final VertexAttribute vertAttribute;
	public final VertexAttribute texCoordAttribute;
	public final UniformSampler texSampler;
	public final UniformVec2 blurDirUniform;


	BlurProgram(ShaderLoader loader) {
		program = loader.loadProgram("blur.vsh", "blur.fsh");
		program.use();
		vertAttribute = program.attribute("vert");
		texCoordAttribute = program.attribute("texCoord");
		texSampler = program.uniformSampler("tex");
		blurDirUniform = program.uniformVec2("blurDir");
	}

	public void use() {
		program.use();
	}

}
