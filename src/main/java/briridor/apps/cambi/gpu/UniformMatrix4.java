/*
 * Uploads one 4x4 column-major float matrix, untransposed, to its uniform on the current program.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

public class UniformMatrix4 extends Uniform {
	
	UniformMatrix4(int location) {
		super(location);
	}
	
	public void setMatrix(float[] mat4) {
		GLES20.glUniformMatrix4fv(getLocation(), 1, false, mat4, 0);
	}
}
