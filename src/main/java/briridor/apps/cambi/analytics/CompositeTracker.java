/*
 * Fans out every application, activity lifecycle and event call to a fixed array of trackers,
 * calling them one after another in array order, so the order given to the constructor decides
 * which backend sees a call first. No tracker is skipped or filtered, and an exception thrown by
 * one stops the call from reaching the trackers after it.
 */
package briridor.apps.cambi.analytics;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

public class CompositeTracker extends AnalyticsTracker {
    /**
     * Set once by the constructor; with an empty array every method does nothing beyond the super
     * call in onCreate.
     */
    private AnalyticsTracker[] trackers;

    public CompositeTracker(AnalyticsTracker... trackers) {
        this.trackers = trackers;
    }

    @Override
    public void onApplicationCreate(Application application) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // onCreate is the only override here that also calls the inherited ActivityListener
        // method, and it does so before any child tracker runs.
        super.onCreate(activity);
        for (AnalyticsTracker tracker : trackers) {
            tracker.onCreate(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.onDestroy(activity);
        }
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEvent(analyticsEvent);
        }
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, boolean value) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEvent(analyticsEvent, value);
        }
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, int value) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEvent(analyticsEvent, value);
        }
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, String value) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEvent(analyticsEvent, value);
        }
    }

    /**
     * The same params map is handed to each tracker, so a tracker that changed it would change
     * what the later trackers receive.
     */
    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, Map<String, String> params) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEvent(analyticsEvent, params);
        }
    }
}
