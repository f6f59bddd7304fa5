/*
 * Reports screen views and events to Google Analytics through one Tracker held in a static field,
 * so every instance shares it. onApplicationCreate must run before onResume or any logEvent call,
 * because they use that field and would hit a null reference otherwise. Each event is sent with
 * category Event and the enum name as action.
 */
package briridor.apps.cambi.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import briridor.apps.cambi.config.AppConfig;

public class GoogleTracker extends AnalyticsTracker {
    private Context context;
    private String trackingId;
    private static Tracker tracker;

    public GoogleTracker(Context context, String trackingId) {
        this.context = context;
        this.trackingId = trackingId;
    }
    
    @Override
    public void onApplicationCreate(Application application) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // The logger level is changed only when AppConfig reports ads as disabled; otherwise the
        // library default stays.
        if (AppConfig.instance.isAdsDisabled()) {
            analytics.getLogger().setLogLevel(0);
        }
        tracker = analytics.newTracker(trackingId);
    }

    @Override
    public void onResume(Activity activity) {
        // The screen name is built from the activity's component name in short form, which holds
        // its package and class.
        String screenName = activity.getComponentName().toShortString();
        Log.d("GoogleAnalytics", "ScreenName: " + screenName);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Event").setAction(analyticsEvent.name()).build());
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, boolean value) {
        // Google events carry a numeric value, so true is sent as 1 and false as 0; the int
        // overload widens its value to long.
        tracker.send(new HitBuilders.EventBuilder().setCategory("Event").setAction(analyticsEvent.name()).setValue(value ? 1L : 0L).build());
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, int value) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Event").setAction(analyticsEvent.name()).setValue(value).build());
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, String value) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Event").setAction(analyticsEvent.name()).set("VALUE", value).build());
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, Map<String, String> params) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Event").setAction(analyticsEvent.name()).setAll(params).build());
    }
}
