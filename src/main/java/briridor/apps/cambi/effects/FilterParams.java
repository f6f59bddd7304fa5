package briridor.apps.cambi.effects;

/**
 * The current warmth, tint and intensity values handed to each effect.
 */
public interface FilterParams {
    float getWarmth();

    float getTint();

    float getIntensity();
}
