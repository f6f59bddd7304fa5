/*
 * Compiles GLSL source as a vertex shader and throws with the driver's info log if compilation
 * fails; ShaderProgram then attaches the id and links it.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

public class VertexShader {

	private int shaderId;
	
	public VertexShader(String source) {
		shaderId = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
		
		GLES20.glShaderSource(shaderId, source);
		GLES20.glCompileShader(shaderId);

		int[] status = new int[1];
		GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, status, 0);
		
		if (status[0] == GLES20.GL_FALSE) {
			String errorMessage = GLES20.glGetShaderInfoLog(shaderId);
			throw new RuntimeException("Vertex shader compilation failed:\n" + errorMessage);
		}
	}

	public int getShaderId() {
		return shaderId;
	}
}
