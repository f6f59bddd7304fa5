/*
 * Abstract base for analytics backends. It is an ActivityListener that also gets an
 * application-start hook and five logEvent overloads, which carry no value, a boolean, an int, a
 * string or a string map along with the event.
 */
package briridor.apps.cambi.analytics;

import android.app.Application;

import java.util.Map;

import ru.sw.common.ActivityListener;

public abstract class AnalyticsTracker extends ActivityListener {
    public abstract void onApplicationCreate(Application application);

    public abstract void logEvent(AnalyticsEvent analyticsEvent);

    public abstract void logEvent(AnalyticsEvent analyticsEvent, boolean value);

    public abstract void logEvent(AnalyticsEvent analyticsEvent, int value);

    public abstract void logEvent(AnalyticsEvent analyticsEvent, String value);

    public abstract void logEvent(AnalyticsEvent analyticsEvent, Map<String, String> params);
}
