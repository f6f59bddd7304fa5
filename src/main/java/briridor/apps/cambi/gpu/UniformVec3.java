/*
 * Sets a three-float uniform at its stored location on the program currently in use.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

public class UniformVec3 extends Uniform {
	
	UniformVec3(int location) {
		super(location);
	}
	
	public void setValue(float x, float y, float z) {
		GLES20.glUniform3f(getLocation(), x, y, z);
	}
}
