package briridor.apps.cambi.effects;

/**
 * The current blur focus centre (x, y) and radius handed to each effect.
 */
public interface FilterParams {
    float getFocusX();

    float getFocusY();

    float getFocusRadius();
}
