/*
 * Binds a texture to the sampler's fixed unit and points the sampler uniform at that unit, so each
 * sampler of a program reads from its own unit.
 */
package briridor.apps.cambi.gpu;

import android.opengl.GLES20;

public class UniformSampler extends Uniform {
    
    private int unit;

    UniformSampler(int location, int unit) {
        super(location);
        this.unit = unit;
    }

    public void bind(Texture texture) {
        texture.activate(unit);
        GLES20.glUniform1i(getLocation(), unit);
    }
}
