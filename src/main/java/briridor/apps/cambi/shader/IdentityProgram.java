/*
 * Standalone wrapper for the ident shader pair, exposing the "vert" and "texCoord" attributes and
 * the "tex" sampler; it is made current while the handles are looked up, and use() selects it
 * again for later draws.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformSampler;
import briridor.apps.cambi.gpu.VertexAttribute;

public class IdentityProgram {

	private briridor.apps.cambi.gpu.ShaderProgram program;

	public final VertexAttribute vertAttribute;
	public final VertexAttribute texCoordAttribute;
	public final UniformSampler texSampler;

	IdentityProgram(ShaderLoader loader) {
		program = loader.loadProgram("ident.vsh", "ident.fsh");
		program.use();
		vertAttribute = program.attribute("vert");
		texCoordAttribute = program.attribute("texCoord");
		texSampler = program.uniformSampler("tex");
	}

	public void use() {
		program.use();
	}

}
