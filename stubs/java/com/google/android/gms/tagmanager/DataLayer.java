// Stands for the tag manager's data layer: keeps every pushed update in memory, in order.
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {
    final List<Map<String, Object>> pushed = new ArrayList<>();

    /** A map of the given keys and values, in turn. */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public void push(Map<String, Object> update) {
        pushed.add(update);
    }

    public void push(String key, Object value) {
        push(mapOf(key, value));
    }
}
