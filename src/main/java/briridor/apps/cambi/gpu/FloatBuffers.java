/*
 * Copies a float array into a direct, native-order buffer that GL vertex calls can read from
 * client memory.
 */
package briridor.apps.cambi.gpu;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FloatBuffers {

	public static FloatBuffer toFloatBuffer(float... vertexData) {
		ByteBuffer vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4); // 4 bytes per float
		vertexBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = vertexBuffer.asFloatBuffer();
		floatBuffer.put(vertexData);
		// Rewound to 0 so GL reads from the first float.
		floatBuffer.position(0);
		return floatBuffer;
	}
}
