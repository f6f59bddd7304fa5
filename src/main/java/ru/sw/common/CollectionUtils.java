package ru.sw.common;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    /**
     * A map holding the one given entry.
     */
    public static Map<String, String> mapOf(String key, String value) {
        return Collections.singletonMap(key, value);
    }

    /**
     * The fallback pick from a list sorted best first: its first element.
     */
    public static <T> T pickFrom(List<T> list) {
        return list.get(0);
    }
}
