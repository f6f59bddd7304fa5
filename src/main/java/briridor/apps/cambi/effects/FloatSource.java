/*
 * Supplies a float that effects read afresh each time they render.
 */
package briridor.apps.cambi.effects;

public interface FloatSource {
    public float getValue();
}
