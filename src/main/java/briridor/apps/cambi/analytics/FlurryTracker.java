/*
 * Sends events and sessions to Flurry through the static FlurryAgent API. The agent is initialized
 * in onCreate of each activity, sessions open in onStart and close in onStop, and all of these
 * calls use the context given to the constructor rather than the activity. Single values are
 * wrapped into a one-entry map under the key VALUE.
 */
package briridor.apps.cambi.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.Map;

import briridor.apps.cambi.config.AppConfig;

public class FlurryTracker extends AnalyticsTracker {
    private Context context;
    private String apiKey;

    public FlurryTracker(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }
    
    /**
     * Left empty; Flurry is set up per activity in onCreate instead.
     */
    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
        // Verbose Flurry logging is switched on only when AppConfig.instance.isAdsDisabled() is true, and
        // it is set before init.
        if (AppConfig.instance.isAdsDisabled()) {
            FlurryAgent.setLogEvents(true);
            FlurryAgent.setLogEnabled(true);
            FlurryAgent.setLogLevel(Log.VERBOSE);
        }
        FlurryAgent.init(context, apiKey);
    }

    @Override
    public void onStart(Activity activity) {
        FlurryAgent.onStartSession(context);
    }

    @Override
    public void onStop(Activity activity) {
        FlurryAgent.onEndSession(context);
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent) {
        FlurryAgent.logEvent(analyticsEvent.name());
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, boolean value) {
        // The boolean becomes text, so true is sent as {VALUE=true}; the int overload does the
        // same, turning 42 into "42".
        FlurryAgent.logEvent(analyticsEvent.name(), Collections.singletonMap("VALUE", Boolean.toString(value)));
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, int value) {
        FlurryAgent.logEvent(analyticsEvent.name(), Collections.singletonMap("VALUE", Integer.toString(value)));
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, String value) {
        FlurryAgent.logEvent(analyticsEvent.name(), Collections.singletonMap("VALUE", value));
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, Map<String, String> params) {
        // The caller's map is passed as is, with no VALUE key added.
        FlurryAgent.logEvent(analyticsEvent.name(), params);
    }
}
