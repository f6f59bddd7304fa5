/*
 * Base for the effect programs. It compiles the given shader pair through the loader and looks up
 * a fixed set of handles shared by the effect shaders: transform matrices, position and
 * texture-coordinate attributes, three texture samplers, and size, strength, touch and aspect
 * uniforms. Subclasses pass "vertex.vsh" plus their own fragment shader, then look up extra
 * uniforms on the public program field.
 */
package briridor.apps.cambi.shader;

import briridor.apps.cambi.gpu.ShaderLoader;
import briridor.apps.cambi.gpu.UniformMatrix4;
import briridor.apps.cambi.gpu.UniformSampler;
import briridor.apps.cambi.gpu.UniformFloat;
import briridor.apps.cambi.gpu.UniformVec2;
import briridor.apps.cambi.gpu.VertexAttribute;

public class EffectProgram {

	/**
	 * Public so subclass constructors can fetch their own uniforms; it is always set before
	 * subclass code runs, because super() completes first.
	 */
	public final briridor.apps.cambi.gpu.ShaderProgram program;

	public final UniformMatrix4 vertTransformMatrix;
	public final UniformMatrix4 texTransformMatrix;
	public final VertexAttribute positionAttribute;
	public final VertexAttribute texCoordAttribute;
	public final UniformSampler texGradSampler;
	public final UniformSampler textureSampler;
	public final UniformSampler blurredTextureSampler;
	public final UniformFloat widthUniform;
	public final UniformFloat heightUniform;
	public final UniformFloat strengthUniform;
	public final UniformFloat vignStrengthUniform;
	public final UniformFloat blurStrengthUniform;
	public final UniformVec2 touchUniform;
	public final UniformFloat touchRUniform;
	public final UniformVec2 aspectUniform;


	EffectProgram(ShaderLoader loader, String vertexShaderFileName, String fragmentShaderFileName) {

		program = loader.loadProgram(vertexShaderFileName, fragmentShaderFileName);
		// Made current right after loading, but every effect constructor does this, so callers
		// still need use() to pick a program before drawing.
		program.use();

		vertTransformMatrix = program.uniformMatrix4("vertTransformMatrix");
		texTransformMatrix = program.uniformMatrix4("texTransformMatrix");
		positionAttribute = program.attribute("vPosition");
		texCoordAttribute = program.attribute("vTexCoord");
		texGradSampler = program.uniformSampler("texGrad");
		textureSampler = program.uniformSampler("texture");
		blurredTextureSampler = program.uniformSampler("blurredTexture");
		widthUniform = program.uniformFloat("width");
		heightUniform = program.uniformFloat("height");
		strengthUniform = program.uniformFloat("strength");
		vignStrengthUniform = program.uniformFloat("vignStrength");
		blurStrengthUniform = program.uniformFloat("blurStrength");
		touchUniform = program.uniformVec2("touch");
		touchRUniform = program.uniformFloat("touchR");
		aspectUniform = program.uniformVec2("aspect");
	}

	public void use() {
		program.use();
	}

}
