/*
 * Sets one float uniform at its stored location on the program currently in use.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

public class UniformFloat extends Uniform {
	
	UniformFloat(int location) {
		super(location);
	}
	
	public void setValue(float value) {
        GLES20.glUniform1f(getLocation(), value);
	}
}
