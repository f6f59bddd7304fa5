/*
 * A single no-argument callback that a provider calls after its current effect changes.
 */
package briridor.apps.cambi.effects;

public interface ChangeListener {
    void onChanged();
}
