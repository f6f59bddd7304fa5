// Stand-in for the AppMetrica SDK (an outside analytics service, not rebuilt here): keeps the
// key it is activated with and logs events locally instead of sending them.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";
    private static String apiKey;

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, String key) {
        apiKey = key;
        Log.i(TAG, "activated with " + key);
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto tracking on");
    }

    public static void reportEvent(String event) {
        reportEvent(event, null);
    }

    public static void reportEvent(String event, Map<String, Object> params) {
        if (apiKey == null) {
            Log.w(TAG, "not activated, event dropped: " + event);
            return;
        }
        Log.i(TAG, "event " + event + (params == null ? "" : " " + params));
    }
}
