/*
 * Sets a two-float uniform at its stored location on the program currently in use.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

public class UniformVec2 extends Uniform {
	
	UniformVec2(int location) {
		super(location);
	}
	
	public void setValue(float x, float y) {
        GLES20.glUniform2f(getLocation(), x, y);
	}
}
