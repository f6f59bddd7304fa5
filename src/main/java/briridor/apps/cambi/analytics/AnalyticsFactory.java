package briridor.apps.cambi.analytics;

import android.content.Context;

import briridor.apps.cambi.config.AppConfig;

public class AnalyticsFactory {
    /**
     * Trackers receive calls in this order, so the log line comes before any backend call.
     */
    public static AnalyticsTracker createTracker(Context context) {
        // Flurry's API key is the value of AppConfig.instance.getStoreKey(). MetricaTracker takes no key.
        return new CompositeTracker(
                new LogTracker(),
                new GoogleTracker(context, AppConfig.instance.getTrackingId()),
                new FlurryTracker(context, AppConfig.instance.getStoreKey()),
                new MetricaTracker());
    }
}
