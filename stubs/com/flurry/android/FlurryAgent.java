// Stand-in for the Flurry SDK (an outside analytics service, not rebuilt here): keeps its
// settings and session count and logs events locally instead of sending them.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean logEvents;
    private static boolean logEnabled;
    private static int logLevel = Log.WARN;
    private static String apiKey;
    private static int sessions;

    private FlurryAgent() {
    }

    public static void setLogEvents(boolean enabled) {
        logEvents = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static synchronized void init(Context context, String key) {
        apiKey = key;
        log(Log.INFO, "init " + key);
    }

    public static synchronized void onStartSession(Context context) {
        sessions++;
        log(Log.DEBUG, "session start, open " + sessions);
    }

    public static synchronized void onEndSession(Context context) {
        if (sessions > 0) {
            sessions--;
        }
        log(Log.DEBUG, "session end, open " + sessions);
    }

    public static void logEvent(String event) {
        logEvent(event, null);
    }

    public static void logEvent(String event, Map<String, String> params) {
        // In this stub an event goes only to the Android log, and only when setLogEvents and
        // setLogEnabled are both true at INFO level or lower. The real agent sends events to its
        // service.
        if (logEvents) {
            log(Log.INFO, "event " + event + (params == null ? "" : " " + params) + " for " + apiKey);
        }
    }

    private static void log(int priority, String message) {
        if (logEnabled && priority >= logLevel) {
            Log.println(priority, TAG, message);
        }
    }
}
