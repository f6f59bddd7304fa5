/*
 * Writes each lifecycle callback and event to the Android debug log under the tag
 * LoggingAnalytics, and sends nothing anywhere else. It overrides every callback the composite
 * forwards, so the log shows the full sequence of calls the other trackers receive.
 */
package briridor.apps.cambi.analytics;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Map;

public class LogTracker extends AnalyticsTracker {
    /**
     * Uses the simple class name, so an activity class named MainActivity is logged as "onResume
     * MainActivity"; unlike the Google tracker, no package is included.
     */
    private String getScreenName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    @Override
    public void onApplicationCreate(Application application) {
        Log.d("LoggingAnalytics", "onApplicationCreate " + application);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d("LoggingAnalytics", "onCreate " + getScreenName(activity));
    }

    @Override
    public void onStart(Activity activity) {
        Log.d("LoggingAnalytics", "onStart " + getScreenName(activity));
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("LoggingAnalytics", "onResume " + getScreenName(activity));
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("LoggingAnalytics", "onPause " + getScreenName(activity));
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("LoggingAnalytics", "onStop " + getScreenName(activity));
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("LoggingAnalytics", "onDestroy " + getScreenName(activity));
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent) {
        Log.d("LoggingAnalytics", "logEvent: " + analyticsEvent.name());
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, boolean value) {
        Log.d("LoggingAnalytics", "logEvent: " + analyticsEvent.name() + " " + value);
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, int value) {
        Log.d("LoggingAnalytics", "logEvent: " + analyticsEvent.name() + " " + value);
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, String value) {
        Log.d("LoggingAnalytics", "logEvent: " + analyticsEvent.name() + " " + value);
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, Map<String, String> params) {
        // The map is printed with its own toString, so an event named X with params {a=1} logs as
        // "logEvent: X {a=1}".
        Log.d("LoggingAnalytics", "logEvent: " + analyticsEvent.name() + " " + params);
    }
}
