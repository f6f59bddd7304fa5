/*
 * Makes a view act as an on/off toggle that starts off. Each click flips the state, tells the
 * listener onOn or onOff for the new state, and then calls the inherited reverse.
 */
package briridor.apps.cambi;

import android.view.View;

public class ToggleController extends Oscillator {
    private View view;

    private ToggleListener listener;
    private boolean enabled = false;

    public ToggleController(View view) {
        this.view = view;
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enabled = !enabled;
                if (listener != null) {
                    if (enabled) {
                        listener.onOn();
                    } else {
                        listener.onOff();
                    }
                }
                // reverse runs on every click after the listener, even when no listener is set.
                reverse();
            }
        });
    }

    public static interface ToggleListener {
        void onOn();

        void onOff();
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }
}
