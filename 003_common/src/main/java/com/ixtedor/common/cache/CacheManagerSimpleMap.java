package com.ixtedor.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache manager that stores maps by key.
 */
public class CacheManagerSimpleMap<E, T> {

    private Map<String, Map<E, T>> mapCache;

    public CacheManagerSimpleMap() {
        mapCache = new HashMap<String, Map<E, T>>();
    }

    public CacheManagerSimpleMap(String key, Map<E, T> map) {
        this();
        add(key, map);
    }

    /**
     * Adds a map into the cache
     */
    public void add(String key, Map<E, T> map) {
        // A null key or map is ignored without an error.
        if (key != null && map != null) {
            mapCache.put(key, map);
        }
    }

    /**
     * Fetch the map stored in the cache
     */
    public Map<E, T> fetchValues(String key) {
        // Returns the stored map itself, not a copy, so changes made by callers alter the cache.
        return mapCache.get(key);
    }

}
