/*
 * Compiles GLSL source as a fragment shader, logs the compile time, and throws with the driver's
 * info log if compilation fails.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;
import android.util.Log;

public class FragmentShader {

	/**
	 * GL shader object name, ready to attach to a program once construction returns.
	 */
	private int shaderId;

	public FragmentShader(String source) {
		long t = System.currentTimeMillis();

		shaderId = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
		GLES20.glShaderSource(shaderId, source);
		GLES20.glCompileShader(shaderId);
		Log.e("FragmentShader", "fragment shader compiled in: "
				+ (System.currentTimeMillis() - t));
		int[] status = new int[1];
		GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, status, 0);

		if (status[0] == GLES20.GL_FALSE) {
			String errorMessage = GLES20.glGetShaderInfoLog(shaderId);
			throw new RuntimeException("Fragment shader compilation failed:\n"
					+ errorMessage);
		}
	}

	public int getShaderId() {
		return shaderId;
	}
}
