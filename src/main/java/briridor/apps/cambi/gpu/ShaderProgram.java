/*
 * Links a vertex and fragment shader into a GL program, throwing with the link log on failure, and
 * hands out wrappers for its uniforms and attributes. Locations are looked up by name at each
 * call. Uniform values are written to the program in use, so callers call use() first.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

public class ShaderProgram {

    private int programId;
    /**
     * Counts the samplers created so far; each new one takes the next unit, starting at 0.
     */
    private int nextTextureUnit;

    public ShaderProgram(VertexShader vertexShader, FragmentShader fragmentShader) {
        programId = GLES20.glCreateProgram();

        GLES20.glAttachShader(programId, vertexShader.getShaderId());
        GLES20.glAttachShader(programId, fragmentShader.getShaderId());
        GLES20.glLinkProgram(programId);

        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);

        if (status[0] == GLES20.GL_FALSE) {
            String errorMessage = GLES20.glGetProgramInfoLog(programId);
            throw new RuntimeException("Shader program linking failed:\n" + errorMessage);
        }
    }

    public void use() {
        GLES20.glUseProgram(programId);
    }

    public int getProgramId() {
        return programId;
    }

    public UniformFloat uniformFloat(String name) {
        // An unknown or inactive name gives location -1, and GL silently ignores uniform writes to
        // -1.
        int location = GLES20.glGetUniformLocation(programId, name);
        return new UniformFloat(location);
    }

    public UniformVec2 uniformVec2(String name) {
        int location = GLES20.glGetUniformLocation(programId, name);
        return new UniformVec2(location);
    }

    public UniformVec3 uniformVec3(String name) {
        int location = GLES20.glGetUniformLocation(programId, name);
        return new UniformVec3(location);
    }

    public UniformMatrix4 uniformMatrix4(String name) {
        int location = GLES20.glGetUniformLocation(programId, name);
        return new UniformMatrix4(location);
    }

    // each sampler gets the next free texture unit
    public UniformSampler uniformSampler(String name) {
        int location = GLES20.glGetUniformLocation(programId, name);
        // The first sampler gets unit 0 and the second unit 1; asking twice for the same name
        // gives two different units.
        return new UniformSampler(location, nextTextureUnit++);
    }

    public VertexAttribute attribute(String name) {
        return new VertexAttribute(this, name);
    }
}
