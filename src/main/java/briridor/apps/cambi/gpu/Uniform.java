/*
 * Base for uniform wrappers, holding the location found by ShaderProgram.
 */
package briridor.apps.cambi.gpu;

public abstract class Uniform {

	private int location;
	
	Uniform(int location) {
		this.location = location;
	}
	
	public int getLocation() {
		return location;
	}
}
