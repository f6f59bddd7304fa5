package briridor.apps.cambi.metrica;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;

import briridor.apps.cambi.config.AppConfig;

public class MetricaInitializer {
    /**
     * Activation uses the application context and AppConfig.instance.getAnalyticsId(), and it comes before
     * auto tracking is enabled.
     */
    public static void initialize(Application application) {
        YandexMetrica.activate(application.getApplicationContext(), AppConfig.instance.getAnalyticsId());
        YandexMetrica.enableActivityAutoTracking(application);
    }
}
