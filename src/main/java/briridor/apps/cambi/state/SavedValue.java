/*
 * Holds one string under a Bundle key. saveState writes it, and restoreState reads it back, using
 * defaultValue when the bundle is null or has no entry for the key.
 */
package briridor.apps.cambi.state;

import android.os.Bundle;

public class SavedValue {
    public String key;
    public String value;
    public String defaultValue;

    public void saveState(Bundle outState) {
        outState.putString(key, value);
    }

    public void restoreState (Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            value = defaultValue;
        } else {
            value = savedInstanceState.getString(key);
            if (value == null) {
                value = defaultValue;
            }
        }
    }
}
