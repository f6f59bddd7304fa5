/*
 * Extends ActivityListener with one abstract onActivityStart callback that each concrete lifecycle
 * must implement.
 */
package briridor.apps.cambi.lifecycle;

import android.app.Activity;

import ru.sw.common.ActivityListener;

public abstract class ActivityLifecycle extends ActivityListener {
    public abstract void onActivityStart(Activity activity);
}
