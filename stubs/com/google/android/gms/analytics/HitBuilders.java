// Stand-in for the Google Analytics SDK hit builders (outside SDK, not rebuilt): build() returns
// the hit's parameter map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    static class HitBuilder {
        final Map<String, String> map = new HashMap<String, String>();

        HitBuilder(String hitType) {
            map.put("&t", hitType);
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(map);
        }
    }

    /**
     * In the real SDK every hit builder has set and setAll. Here only EventBuilder has them, so a
     * screen view hit holds just "&t".
     */
    public static class ScreenViewBuilder extends HitBuilder {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }

        public EventBuilder set(String key, String value) {
            map.put(key, value);
            return this;
        }

        public EventBuilder setAll(Map<String, String> params) {
            map.putAll(params);
            return this;
        }
    }
}
