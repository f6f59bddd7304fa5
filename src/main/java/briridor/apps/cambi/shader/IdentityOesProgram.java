/*
 * Standalone wrapper for the identOES shader pair, with the same "vert", "texCoord" and "tex"
 * handles as IdentityProgram but its own shader files; the constructor makes it current for the
 * lookups and use() reselects it later.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformSampler;
import briridor.apps.cambi.gpu.VertexAttribute;

public class IdentityOesProgram {

	private briridor.apps.cambi.gpu.ShaderProgram program;

	public final VertexAttribute vertAttribute;
	public final VertexAttribute texCoordAttribute;
	public final UniformSampler texSampler;


	IdentityOesProgram(ShaderLoader loader) {
		program = loader.loadProgram("identOES.vsh", "identOES.fsh");
		program.use();
		vertAttribute = program.attribute("vert");
		texCoordAttribute = program.attribute("texCoord");
		texSampler = program.uniformSampler("tex");
	}

	public void use() {
		program.use();
	}

}
