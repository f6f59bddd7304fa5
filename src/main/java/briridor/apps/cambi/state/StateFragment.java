/*
 * A DialogFragment that restores every SavedValue in its list during onCreate and writes each one
 * out during onSaveInstanceState, after the superclass call in both. On a first creation the
 * bundle is null, so each value takes its default.
 */
package briridor.apps.cambi.state;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

public class StateFragment extends DialogFragment {
    private ArrayList<SavedValue> states = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (SavedValue savedValue : states) {
            savedValue.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (SavedValue savedValue : states) {
            savedValue.saveState(outState);
        }
    }
}
