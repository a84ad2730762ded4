/*
 * Stand-in for the analytics event builder, which no registry serves: it holds an event's fields
 * as the map that the tracker is sent.
 */
package com.google.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class au {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static au a(String category, String action, String label, Long value) {
        au event = new au();
        event.fields.put("category", category);
        event.fields.put("action", action);
        event.fields.put("label", label);
        if (value != null) event.fields.put("value", value.toString());
        return event;
    }

    public Map<String, String> a() {
        return fields;
    }
}
