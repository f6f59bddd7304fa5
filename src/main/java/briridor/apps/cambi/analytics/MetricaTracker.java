/*
 * Reports events to Yandex Metrica through the static YandexMetrica API and overrides no activity
 * callbacks; activation happens in MetricaInitializer, not here. Single values go into a one-entry
 * map under the lowercase key value, keeping their boolean, int or string type.
 */
package briridor.apps.cambi.analytics;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MetricaTracker extends AnalyticsTracker {
    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent) {
        YandexMetrica.reportEvent(analyticsEvent.name());
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, boolean value) {
        YandexMetrica.reportEvent(analyticsEvent.name(), Collections.<String, Object>singletonMap("value", value));
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, int value) {
        YandexMetrica.reportEvent(analyticsEvent.name(), Collections.<String, Object>singletonMap("value", value));
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, String value) {
        YandexMetrica.reportEvent(analyticsEvent.name(), Collections.<String, Object>singletonMap("value", value));
    }

    @Override
    public void logEvent(AnalyticsEvent analyticsEvent, Map<String, String> params) {
        // The strings are copied into a Map<String, Object> because the reporting call takes that
        // type and a Map<String, String> cannot be passed as one; params must not be null.
        Map<String, Object> map = new HashMap<String,Object>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        YandexMetrica.reportEvent(analyticsEvent.name(), map);
    }
}
