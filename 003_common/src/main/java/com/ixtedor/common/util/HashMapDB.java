package com.ixtedor.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A row read from the database: column name to value. Databases differ in the case
 * they give to column names, so a key not found as written is looked up ignoring case.
 */
public class HashMapDB extends HashMap<String, String> {

    @Override
    public String get(Object key) {
        String value = super.get(key);
        if (value == null && key instanceof String && !super.containsKey(key)) {
            String realKey = findKey((String) key);
            if (realKey != null) {
                value = super.get(realKey);
            }
        }
        return value;
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key) || (key instanceof String && findKey((String) key) != null);
    }

    private String findKey(String key) {
        for (Map.Entry<String, String> entry : entrySet()) {
            if (key.equalsIgnoreCase(entry.getKey())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
