// Stand-in for the Google Analytics SDK tracker (outside service, not rebuilt): adds the tracking
// id and screen name to each hit and logs it instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<String, String>();
    private final Logger logger;

    Tracker(String trackingId, Logger logger) {
        this.logger = logger;
        params.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        params.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<String, String>(params);
        all.putAll(hit);
        if (logger.level <= 1) {
            Log.i("GAv4", "Hit: " + all);
        }
    }
}
