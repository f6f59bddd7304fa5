/*
 * Yields a float that moves at 2.5 units per second within 0 to 1, advancing on each call by the
 * time since the last one; reverse flips the direction.
 */
package briridor.apps.cambi;

import briridor.apps.cambi.effects.FloatSource;

public class Oscillator implements FloatSource {
    private long lastTime;
    private float minValue = 0;
    private float maxValue = 1;
    private float speed = 2.5f;
    private float direction = -1f;

    private float value = 0f;


    @Override
    public synchronized float getValue() {
        long now = System.currentTimeMillis();
        long delta = now - lastTime;
        lastTime = now;
        // For example, 200 ms at direction 1 adds 0.5. The first call uses lastTime 0, so its step
        // is huge and gets clamped to a bound.
        value += direction * speed * (delta) * 0.001f;
        if (value > maxValue) {
            value = maxValue;
        }
        if (value < minValue) {
            value = minValue;
        }
        return value;
    }

    public synchronized void reverse() {
        direction = direction > 0 ? -1 : 1;
    }
}
