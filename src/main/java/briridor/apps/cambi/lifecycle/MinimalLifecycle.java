/*
 * An ActivityLifecycle whose onCreate and onActivityStart do nothing; other callbacks stay as
 * ActivityListener defines them.
 */
package briridor.apps.cambi.lifecycle;

import android.app.Activity;

public class MinimalLifecycle extends ActivityLifecycle {
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }
}
