/*
 * An activity lifecycle hook with empty bodies for onCreate, onActivityStart and onResume; every
 * other ActivityListener callback is inherited unchanged.
 */
package briridor.apps.cambi.lifecycle;

import android.app.Activity;

import ru.sw.billing.BillingClient;

public class TrackingLifecycle extends ActivityLifecycle {

    public TrackingLifecycle(BillingClient tracker) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onActivityStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

}
