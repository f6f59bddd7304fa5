/*
 * Looks up a named vertex attribute once and feeds it float data from a client-side buffer for
 * each draw.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class VertexAttribute {

	private int location;

	public VertexAttribute(ShaderProgram program, String name) {
		location = GLES20.glGetAttribLocation(program.getProgramId(), name);
	}

	public void bindData(int size, FloatBuffer buffer) {
		GLES20.glEnableVertexAttribArray(location);
		// Stride 0 means tightly packed, with size floats per vertex, e.g. 3 for positions and 2
		// for texture coordinates.
		GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, buffer);
	}
}
